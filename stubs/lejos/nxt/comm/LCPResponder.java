package lejos.nxt.comm;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the leJOS NXJ firmware's LCP responder, which is not to be had here. Each packet
 * and reply is a 2-byte length, low byte first, then that many bytes. No LCP command is emulated.
 */
public class LCPResponder extends Thread {
	private final NXTCommConnector connector;

	public LCPResponder(NXTCommConnector connector) {
		this.connector = connector;
	}

	// answers every command with status 0xBE, unknown command opcode
	protected int command(byte[] inBuf, int inLen, byte[] outBuf) {
		outBuf[0] = 0x02;
		outBuf[1] = inBuf[1];
		outBuf[2] = (byte) 0xBE;
		return 3;
	}

	protected void postCommand(byte[] inBuf, int inLen, byte[] outBuf, int outLen) {
	}

	// reads packets until the input ends; a reply is sent when bit 0x80 of byte 0 is clear
	@Override
	public void run() {
		DataInputStream in = new DataInputStream(connector.in);
		byte[] inBuf = new byte[0xFFFF], outBuf = new byte[64];
		try {
			while(true) {
				int low = in.read();
				if(low < 0) return;
				int len = low | in.readUnsignedByte() << 8;
				in.readFully(inBuf, 0, len);
				int outLen = command(inBuf, len, outBuf);
				if((inBuf[0] & 0x80) == 0) {
					connector.out.write(outLen);
					connector.out.write(outLen >> 8);
					connector.out.write(outBuf, 0, outLen);
					connector.out.flush();
				}
				postCommand(inBuf, len, outBuf, outLen);
			}
		}
		catch(IOException ex) {
			// the link is closed
		}
	}
}
