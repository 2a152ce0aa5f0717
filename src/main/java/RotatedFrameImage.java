/*
 * Builds the frames of a sprite turned through a full circle from one raw pixel grid, and paints
 * the current frame. Each frame is a square whose side is the source's diagonal, so no angle is
 * clipped. With device rotation on, only the first quarter of the angles is rendered. Paint
 * reaches the rest by drawing that quarter turned 90, 180 or 270 degrees through the Nokia
 * graphics extension.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RotatedFrameImage extends FrameImage{
	public RotatedFrameImage(){
	}

	public void paint(Graphics g){
		if(isVisible() == false)
			return;

		if(SpinFun.useDeviceRotation){
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);

			// With rotationFrameCount 32 the quarter is 8, so frame index 13 draws stored frame 5
			// turned 90 degrees.
			if(getFrameIndex() < SpinFun.rotationFrameCount/4)
				g.drawImage(frames[getFrameIndex()%(SpinFun.rotationFrameCount/4)], x, y, Graphics.LEFT | Graphics.TOP);
			else if(getFrameIndex() >= SpinFun.rotationFrameCount/4 && getFrameIndex() < (SpinFun.rotationFrameCount/4)*2)
				dg.drawImage(frames[getFrameIndex()%(SpinFun.rotationFrameCount/4)], x, y, 0, DirectGraphics.ROTATE_90);
			else if(getFrameIndex() >= (SpinFun.rotationFrameCount/4)*2 && getFrameIndex() < (SpinFun.rotationFrameCount/4)*3){
				dg.drawImage(frames[getFrameIndex()%(SpinFun.rotationFrameCount/4)], x, y, 0, DirectGraphics.ROTATE_180);
			}
			else if(getFrameIndex() >= (SpinFun.rotationFrameCount/4)*3 && getFrameIndex() < (SpinFun.rotationFrameCount/4)*4){
				dg.drawImage(frames[getFrameIndex()%(SpinFun.rotationFrameCount/4)], x, y, 0, DirectGraphics.ROTATE_270);
			}
		}
		else
			g.drawImage(frames[getFrameIndex()], x, y, Graphics.LEFT | Graphics.TOP);
	}

	public RotatedFrameImage(byte[] bytes, byte[] ents, int resizeX, int resizeY, int frameCount){
		int width1;
		int count;
		int a;
		byte buffer[];

		count = frameCount;
		// Fewer frames are stored here, but rotateFrame still divides the circle by the full
		// frameCount, so they span the first quarter turn.
		if(SpinFun.useDeviceRotation)
			count /= 4;

		//Get the maximum width needed for rotation.
		width1 = (int)ResourceLoader.integerSqrt(resizeX*resizeX + resizeY*resizeY);
		width = width1/2;
		height = width1/2;
		this.frameCount = count;
		frames = new Image[count];

		for(a=0; a<count; a++){
			// Each built frame advances the splash bar and yields so the splash screen can
			// repaint.
			if(SpinFun.splash != null && SpinFun.splash.running){
				try{
					SpinFun.splash.barValue++;
					SpinFun.splash.repaint();
					Thread.yield();
					SpinFun.collectGarbage();
				}catch(Exception e){}
			}
			buffer = rotateFrame(a, frameCount, resizeX, resizeY, width1, bytes);
			frames[a] = ResourceLoader.buildImage(width1/2, width1/2, buffer, ents, true, width1, width1);
			buffer = null;
		}

		bytes = null;
		ents = null;
	}

	public byte[] rotateFrame(int n, int ra, int width1, int height1, int len2, byte[] bytes){
		byte[] original = new byte[len2*len2];
		int count = 0;
		int a, b;
		// Angle steps are whole degrees from integer division: 32 frames give steps of 11, so
		// frame 5 sits at 55 degrees.
		int rotation = n*(360/ra);
		int x1 = len2/2;
		int y1 = len2/2;
		int x2 = width1/2;
		int y2 = height1/2;
		// cw holds the table sine of the angle and sw the sine 90 degrees on, both shifted left by
		// 8. The >>16 below turns their products back into whole pixels.
		int cw = ResourceLoader.sineTable[rotation%360]<<8;
		int sw = ResourceLoader.sineTable[(rotation+90)%360]<<8;
		int y;
		int x;
		int x3, y3;
		int dx = -(x1*sw);
		int dy = -(y1*cw);

		for(a=0; a<original.length; a++)
			original[a] = 0;

		for(a=0; a<len2; a++){
			y = -(y1*cw);
			x = -(x1*sw);

			for(b=0; b<len2; b++){
				// Maps each output pixel, stored row by row, back to a source pixel about the two
				// centers; points that fall outside the source stay 0.
				x3 = ((x-dy)>>16)+x2;
				y3 = ((y+dx)>>16)+y2;

				if(x3 >= 0 && y3 >= 0 && y3 < height1 && x3 < width1)
					original[count] = bytes[y3*width1 + x3];

				x += sw;
				y += cw;
				count++;
			}

			dx = dx+sw;
			dy = dy+cw;
		}

		bytes = null;

		return original;
	}
}
