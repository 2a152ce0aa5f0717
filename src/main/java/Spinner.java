public class Spinner{
	public int m_aI = -1;
	public int m_bI = 2;
	public int m_cI = 0;
	public int m_dI = 0;
	public int m_eI = 0;

	public int posX, posY;
	public int gapX, gapY;

	public int homeX = SpinFun.screenWidth/2-30;
	public int delay = homeX;
	public int m_lI = 1; //For the spinner
	public int mode = 0;
	public boolean m_nZ = false;
	public int m_oI, spin, m_qI;
	public int velY;
	public int velX = 0;
	public boolean stopped = false;
	public boolean launched = false;

	public void _dvV(){
		m_cI = 0;
		m_aI = -1;
		launched = false;

		posX = 0;
		posY = 0;
		m_nZ = false;
		m_oI = 0;
		spin = 0;
		m_qI = 0;
		delay = homeX-SpinFun.game.launcherOffsetX;
		velX = 0;
		velY = 0;
		stopped = false;
		m_lI = 1;
	}

	public void _aIIIV(int x, int y, int power2, int spin2){
		if(launched == false){
			if(m_bI == 5 && SpinFun.game.screen != 104)
				m_lI = -1;
			launched = true;
			SpinFun.replayPower = power2;
			SpinFun.replayDirection = m_lI;
			SpinFun.replayLaunchPos[0] = x;
			SpinFun.replayLaunchPos[1] = y;
		}
		stopped = false;
		posX = x;
		posY = y;
		m_oI = power2;

		if(m_oI < 10 && m_nZ == false)
			m_oI = 10;

		velX = ((m_oI + m_oI/2) << 8) >> 4;
		velY = ((m_oI*3) << 8) >> 5;
	}

	public void _avV(){
		if(velX != 0){
			if(m_lI > 0)
				posX -= (velX >> 8);
			else
				posX += (velX >> 8);

			if(velY >= 200 && !stopped){
				posY -= (velY >> 8);
				velY -= velY/6;
			}
			else if(velY < 200 && !stopped)
				stopped = true;
			else if(posY < SpinFun.game.level.horizonY + 30 + 0){
				posY += (velY >> 8);
				velY += velY/6;
			}
			else{
				stopped = false;
				m_nZ = true;
				posY = SpinFun.game.level.horizonY + 30 + 0; //0 is the offset when the thing lands.
				if(SpinFun.game.child.m_jI > 0)
					SpinFun.game.level.addPuff();
				if(Math.abs(velX>>8) > 1)
					_aIIIV(posX, SpinFun.game.level.horizonY + 30 + 0, m_oI-(m_oI/3), spin);
				else{
					velX = 0;
					velY = 0;
				}
			}
		}
		else{
			velX = 0;
			velY = 0;
		}

		if(posY > SpinFun.game.level.horizonY + 30 + 0){
			stopped = false;
			m_nZ = true;
			posY = SpinFun.game.level.horizonY + 30 + 0;
			if(SpinFun.game.child.m_jI > 0)
				SpinFun.game.level.addPuff();
			if(Math.abs(velX>>8) > 1)
				_aIIIV(posX, SpinFun.game.level.horizonY + 30 + 0, m_oI-(m_oI/3), spin);
			else{
				velX = 0;
				velY = 0;
			}
		}

		if(posX == 0 && m_oI > 0) //Don't stall.
			posX = 1;

		updateTarget();
	}

	private void updateTarget(){
		if(posX == 0)
			Level.cameraX = -posX;
		else{
			if(delay > 0)
				delay--;

			Level.cameraX = -((posX)-SpinFun.screenWidth/2); //The -((posX...)) centers on the spinner.
		}
		Level.cameraY = 0;
	}
}
