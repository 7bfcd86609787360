package javax.microedition.lcdui;

/**
 * Stand-in for the leJOS NXJ graphics of the brick's LCD, which is not to be had here: a 100 x 64
 * screen of one-bit pixels held in memory, all clear at first. x,y is always the top-left corner.
 */
public class Graphics {
	public static final int TOP = 16, LEFT = 4;
	private final boolean[][] screen = new boolean[64][100];

	// copies the image's pixels: set gives (and 0, xor 1), clear gives (and 0, xor 0)
	public void drawImage(Image img, int x, int y, int anchor) {
		drawRegionRop(img, 0, 0, img.getWidth(), img.getHeight(), x, y, anchor, 0x00FF0000);
	}

	/**
	 * A set source pixel takes the rop's two high bytes, a clear one its two low bytes, each pair
	 * read as (and, xor) of one bit: screen = (screen & and) ^ xor. Pixels off the screen are
	 * skipped.
	 */
	public void drawRegionRop(Image src, int sx, int sy, int w, int h, int x, int y, int anchor, int rop) {
		for(int j=0;j<h;j++)
			for(int i=0;i<w;i++) {
				int px = x + i, py = y + j;
				if(px<0 || py<0 || px>=100 || py>=64) continue;
				int pair = src.isSet(sx + i, sy + j) ? rop >>> 16 : rop & 0xFFFF;
				boolean and = (pair & 0x100) != 0, xor = (pair & 1) != 0;
				screen[py][px] = (screen[py][px] & and) ^ xor;
			}
	}

	// the screen as 64 lines of 100 characters, '#' set and '.' clear
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(boolean[] row : screen) {
			for(boolean pixel : row) sb.append(pixel ? '#' : '.');
			sb.append('\n');
		}
		return sb.toString();
	}
}
