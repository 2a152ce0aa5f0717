import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//**************************************************
//* A class to store, organize and paint frames    *
//* images.  Keeps track of all frames for one     *
//* object.  Also keeps track of pivot, position,  *
//* and current frame info.                        *
//**************************************************

public class FrameImage{
	public Image frames[];          //All of the images
	public int x,y;
	public int frameIndex = 0;    //Current frame to be displayed
	public int width;            //For rotating
	public int height;
	public int frameCount;  //Total frames
	public boolean visible = true;
	public Bouncer bounds = new Bouncer(0, 0, 0, 0);
	public int extra = 0;

	/**
	 * One empty frame slot, so frameCount starts at 1.
	 */
	public FrameImage(){
		frames = new Image[1];
		frameCount = 1;
	}

	public void setVisible(boolean flag){
		visible = flag;
	}

	public boolean isVisible(){
		return visible;
	}

	public int getFrameIndex(){
		return frameIndex;
	}

	public int getWidth(){
		return width;
	}
	public int getHeight(){
		return height;
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}

	public int getFrameCount(){
		return frameCount;
	}

	/**
	 * Shares the source's frames array. Position, frame index and visibility are not copied, and
	 * bounds is a new box.
	 */
	public FrameImage(FrameImage i){
		frames = i.frames;
		frameCount = i.frameCount;
		width = i.width;
		height = i.height;
	}

	/**
	 * Bounds take width and height only here, so a size change shows in bounds only after the next
	 * setPosition.
	 */
	public void setPosition(int x2, int y2){
		x = x2;
		y = y2;
		bounds.x = x2;
		bounds.y = y2;
		bounds.width = width;
		bounds.height = height;
	}

	public void setFrameIndex(int fi){
		frameIndex = fi;
	}

	public void paint(Graphics g){
		if(visible == false)
			return;

		// frameIndex is not range-checked and must be below frames.length.
		g.drawImage(frames[frameIndex], x, y, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Unlike paint, this draws even when visible is false.
	 */
	public void paintRotated90(Graphics g){
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		dg.drawImage(frames[frameIndex], x, y, Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);
	}

	public void paintMirrored(Graphics g){
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		dg.drawImage(frames[frameIndex], x, y, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
	}
}
