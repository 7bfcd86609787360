/*
 * Holds a sprite image, an optional mask and a center offset, and draws or measures them at an
 * anchor point. loadCostume reads from one stream in this order: a short version (1 or 2), two
 * shorts for the center, the mask image (version 2 only), then the main image. Any IOException or
 * unknown version clears both images, so isInvalid then reports true, while the center keeps
 * whatever was already read. Drawing and bounds subtract the center from the anchor to find the
 * top-left corner.
 */
package enchanting;

import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Costume {// represents the costume of an enchanting object
	
	float center_x, center_y;// offset of the costume's center within the image
	
	Image mask;				// The background mask of the costume
	Image image;			// The main image of the costume

	public Costume(float a_x, float a_y, Image a_mask, Image an_image) {
		center_x = a_x;
		center_y = a_y;
		mask = a_mask;
		image = an_image;
	}
	public Costume() {
		this(0,0,null,null);// creates a blank costume
	}

	public boolean loadCostume(String file_path, int offset) {
		try(FileInputStream fis = new FileInputStream(new File(file_path))){
			fis.skip(offset);
			return loadCostume(fis);
		}
		catch(IOException ex) {
			setToInvalidCostume();
			return false;
		}
	}
	public boolean loadCostume(InputStream is) {//loads the costume from an input stream
		try {
			DataInputStream dis = new DataInputStream(is);
			short version = dis.readShort();

			// The version is rejected before the center is read, so a bad version leaves the old
			// center in place.
			if(version!=1  && version!=2){
				setToInvalidCostume();
				return false;
			}
			center_x = dis.readShort();
			center_y = dis.readShort();
			if(version==1) mask = null;
			else mask = Image.createImage(is);
			image = Image.createImage(is);
			return true;
		}
		catch(IOException ex) {
			setToInvalidCostume();
			return false;
		}
	}
	public void setToInvalidCostume() {
		mask = null;
		image = null;
	}
	public boolean isInvalid() {return image==null;}

	public float getCenterX() {return center_x;}
	public float getCenterY() {return center_y;}
	public Image getMask() {return mask;}
	public Image getImage() {return image;}

	public int getBubbleXOffset() {// where to place the left side of the speech bubble
		if(image == null) return 0;
		// A width of 40 with center_x 10 gives 30, the image's right edge measured from the
		// anchor.
		return image.getWidth() - (int)center_x;
	}
	public int getBubbleYOffset() {// where to place the top of the speech bubble
		if(image == null) return 0;
		return -(int)center_y;
	}

	public Rectangle getBounds(int x, int y) {
		// A missing image yields an empty rectangle at the origin rather than one at the anchor.
		if(image == null) return new Rectangle(0,0,0,0);
		int x0 = x-(int)center_x,
			y0 = y-(int)center_y,
			w = image.getWidth(),
			h = image.getHeight();
		return new Rectangle(x0,y0,w,h);
	}
	public void drawOn(Graphics g, int x, int y) {
		if(image == null) return;
		int x0 = x-(int)center_x,
			y0 = y-(int)center_y,
			w = image.getWidth(),
			h = image.getHeight();
		if(mask!=null) {
			g.drawRegionRop(mask, 0,0,w,h,x0,y0,Graphics.TOP|Graphics.LEFT, 0xFF000000);
			g.drawRegionRop(image,0,0,w,h,x0,y0,Graphics.TOP|Graphics.LEFT, 0xFFFFFF00);
		}
		else g.drawImage(image, x0, y0, Graphics.TOP|Graphics.LEFT);
	}
	public void drawMaskOn(Graphics g, int x, int y, int rop) {
		if(mask==null)return;
		g.drawRegionRop(mask,0,0,mask.getWidth(),mask.getHeight(),
				x-(int)center_x,y-(int)center_y, Graphics.TOP|Graphics.LEFT, rop);
	}
	public void drawImageOn(Graphics g, int x, int y, int rop) {
		if(image == null) return;
		g.drawRegionRop(image,0,0,image.getWidth(),image.getHeight(),
				x-(int)center_x,y-(int)center_y, Graphics.TOP|Graphics.LEFT, rop);
	}
}
