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
	public int m_cI,m_dI;
	public int frameIndex = 0;    //Current frame to be displayed
	public int m_aI;            //For rotating
	public int m_bI;
	public int m_fI;  //Total frames
	public boolean visible = true;
	public Bouncer bounds = new Bouncer(0, 0, 0, 0);
	public int extra = 0;

	public FrameImage(){
		frames = new Image[1];
		m_fI = 1;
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

	public int _cvI(){
		return m_aI;
	}
	public int _dvI(){
		return m_bI;
	}
	public int _evI(){
		return m_cI;
	}
	public int _fvI(){
		return m_dI;
	}

	public int _gvI(){
		return m_fI;
	}

	public FrameImage(FrameImage i){
		frames = i.frames;
		m_fI = i.m_fI;
		m_aI = i.m_aI;
		m_bI = i.m_bI;
	}

	public void _aIIV(int x2, int y2){
		m_cI = x2;
		m_dI = y2;
		bounds.x = x2;
		bounds.y = y2;
		bounds.width = m_aI;
		bounds.height = m_bI;
	}

	public void _aIV(int fi){
		frameIndex = fi;
	}

	public void _aGraphicsV(Graphics g){
		if(visible == false)
			return;

		g.drawImage(frames[frameIndex], m_cI, m_dI, Graphics.LEFT | Graphics.TOP);
	}

	public void _bGraphicsV(Graphics g){
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		dg.drawImage(frames[frameIndex], m_cI, m_dI, Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);
	}

	public void _cGraphicsV(Graphics g){
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		dg.drawImage(frames[frameIndex], m_cI, m_dI, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
	}
}
