/*
 * Loads costumes built in memory or from a file, draws them on the stub Graphics and reads back
 * its text screen, checking masking, clipping, bounds, bubble offsets and that failed loads leave
 * the costume invalid.
 */
package enchanting;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class CostumeTest {
	// version, center x, center y, then images of 8 x 1 pixels, one byte each
	private static byte[] costume(int version, int cx, int cy, int... rows) {
		// Six header bytes, then five per image in Image.createImage's layout: two rows give 16
		// bytes.
		byte[] bytes = new byte[6 + 5 * rows.length];
		bytes[1] = (byte)version;
		bytes[3] = (byte)cx;
		bytes[5] = (byte)cy;
		for(int i=0;i<rows.length;i++) {
			// Width 8, height 1: one pixel byte per image, the leftmost pixel in the high bit.
			bytes[6 + 5 * i + 1] = 8;
			bytes[6 + 5 * i + 3] = 1;
			bytes[6 + 5 * i + 4] = (byte)rows[i];
		}
		return bytes;
	}

	private static String firstLine(Graphics g) {
		return g.toString().substring(0, 10);
	}

	@Test
	public void drawsVersionOneAndMaskedVersionTwo() {
		Costume bar = new Costume(), masked = new Costume();
		assertTrue(bar.loadCostume(new ByteArrayInputStream(costume(1, 1, 0, 0xFF))));
		assertNull(bar.getMask());
		assertTrue(masked.loadCostume(new ByteArrayInputStream(costume(2, 0, 0, 0xF0, 0xC0))));
		Graphics g = new Graphics();
		bar.drawOn(g, 2, 0);
		assertEquals(".########.", firstLine(g));
		// the mask clears what it leaves out, then the image is XORed on
		masked.drawOn(g, 1, 0);
		// Drawn at x=1 over the bar, the two images span x=1..4 and x=1..2, and only pixels 3 and
		// 4 end set.
		assertEquals("...##.....", firstLine(g));
		bar.drawOn(g, 96, 0);
		// At x=96 the bar spans 95..102; characters 90 to 99 of row 0 show 95..99 set, and the
		// rest is clipped.
		assertTrue(g.toString().startsWith(".....#####\n", 90));
	}

	@Test
	public void boundsAndBubbleOffsets() {
		Costume c = new Costume();
		c.loadCostume(new ByteArrayInputStream(costume(1, 2, 1, 0xFF)));
		// The rectangle starts at the draw point less the centre: 50-2=48, 32-1=31.
		assertEquals(new Rectangle(48, 31, 8, 1), c.getBounds(50, 32));
		assertEquals(6, c.getBubbleXOffset());
		assertEquals(-1, c.getBubbleYOffset());
		c.setToInvalidCostume();
		assertEquals(new Rectangle(0, 0, 0, 0), c.getBounds(50, 32));
		assertEquals(0, c.getBubbleXOffset());
	}

	@Test
	public void loadsFromAFileAtAnOffset() throws Exception {
		File file = File.createTempFile("costume", ".bin");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[3]);
		out.write(costume(1, 0, 0, 0xFF));
		out.close();
		Costume c = new Costume();
		assertTrue(c.loadCostume(file.getPath(), 3));
		assertFalse(c.isInvalid());
		assertEquals(8, c.getImage().getWidth());
		// each load closes its file
		int open = new File("/proc/self/fd").list().length;
		for(int i=0;i<20;i++) c.loadCostume(file.getPath(), 3);
		assertTrue(new File("/proc/self/fd").list().length < open + 20);
	}

	@Test
	public void badStreamsLeaveItInvalid() {
		Costume c = new Costume();
		assertFalse(c.loadCostume(new ByteArrayInputStream(costume(3, 0, 0, 0xFF))));
		assertTrue(c.isInvalid());
		// Version 2 needs a second image; with only one, the stream ends early.
		assertFalse(c.loadCostume(new ByteArrayInputStream(costume(2, 0, 0, 0xFF))));
		assertTrue(c.isInvalid());
		assertFalse(c.loadCostume("no/such/costume", 0));
		assertTrue(c.isInvalid());
	}
}
