/*
 * Drives CustomLCPResponder over in-memory streams: one whole packet through run(), and one
 * command called directly.
 */
package enchanting;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import lejos.nxt.comm.NXTCommConnector;

import org.junit.Test;

public class CustomLCPResponderTest {
	@Test
	public void repliesWithTheFirmwareStatus() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Length 2, low byte first; byte 0 has bit 0x80 clear, so run() sends a reply.
		byte[] getBatteryLevel = {2, 0, 0x00, 0x0b};
		new CustomLCPResponder(new NXTCommConnector(new ByteArrayInputStream(getBatteryLevel), out)).run();
		assertArrayEquals(new byte[]{3, 0, 0x02, 0x0b, (byte)0xBE}, out.toByteArray());
	}

	@Test
	public void stopProgramGivesStatusZero() {
		// The streams go unused because command() is called without run().
		CustomLCPResponder responder = new CustomLCPResponder(new NXTCommConnector(null, null));
		byte[] outBuf = new byte[64];
		assertEquals(3, responder.command(new byte[]{0x00, 0x01}, 2, outBuf));
		assertEquals(0, outBuf[2]);
		assertEquals(0x01, outBuf[1]);
	}
}
