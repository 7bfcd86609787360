package javax.microedition.lcdui;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the leJOS NXJ monochrome image of the brick, which is not to be had here.
 * Stream layout: short width, short height, then height rows of (width+7)/8 bytes, the leftmost
 * pixel in the high bit.
 */
public class Image {
	private final int width, height;
	private final byte[] rows;

	private Image(int width, int height, byte[] rows) {
		this.width = width;
		this.height = height;
		this.rows = rows;
	}

	// reads one image and not a byte past it; a stream that ends early throws EOFException
	public static Image createImage(InputStream is) throws IOException {
		DataInputStream dis = new DataInputStream(is);
		int w = dis.readShort(), h = dis.readShort();
		byte[] rows = new byte[h * ((w + 7) / 8)];
		dis.readFully(rows);
		return new Image(w, h, rows);
	}

	public int getWidth() {return width;}
	public int getHeight() {return height;}

	boolean isSet(int x, int y) {
		return (rows[y * ((width + 7) / 8) + x / 8] & (0x80 >> (x % 8))) != 0;
	}
}
