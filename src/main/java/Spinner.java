public class Spinner{
	public int lastSide = -1;
	public int state = 2;
	public int steps = 0;
	public int hits = 0;
	public int score = 0;

	public int posX, posY;
	public int gapX, gapY;

	public int homeX = SpinFun.m_aI/2-30;
	public int delay = homeX;
	public int dir = 1; //For the spinner
	public int mode = 0;
	public boolean landed = false;
	public int power, spin, spinRate;
	public int velY;
	public int velX = 0;
	public boolean stopped = false;
	public boolean launched = false;

	public void reset(){
		steps = 0;
		lastSide = -1;
		launched = false;

		posX = 0;
		posY = 0;
		landed = false;
		power = 0;
		spin = 0;
		spinRate = 0;
		delay = homeX-SpinFun.m_gi.m_ckI;
		velX = 0;
		velY = 0;
		stopped = false;
		dir = 1;
	}

	public void launch(int x, int y, int power2, int spin2){
		if(launched == false){
			if(state == 5 && SpinFun.m_gi.m_a6I != 104)
				dir = -1;
			launched = true;
			SpinFun.m_qI = power2;
			SpinFun.m_sI = dir;
			SpinFun.m_raI[0] = x;
			SpinFun.m_raI[1] = y;
		}
		stopped = false;
		posX = x;
		posY = y;
		power = power2;

		if(power < 10 && landed == false)
			power = 10;

		velX = ((power + power/2) << 8) >> 4;
		velY = ((power*3) << 8) >> 5;
	}

	public void update(){
		if(velX != 0){
			if(dir > 0)
				posX -= (velX >> 8);
			else
				posX += (velX >> 8);

			if(velY >= 200 && !stopped){
				posY -= (velY >> 8);
				velY -= velY/6;
			}
			else if(velY < 200 && !stopped)
				stopped = true;
			else if(posY < SpinFun.m_gi.m_a9m.m_a9I + 30 + 0){
				posY += (velY >> 8);
				velY += velY/6;
			}
			else{
				stopped = false;
				landed = true;
				posY = SpinFun.m_gi.m_a9m.m_a9I + 30 + 0; //0 is the offset when the thing lands.
				if(SpinFun.m_gi.m_bdj.m_jI > 0)
					SpinFun.m_gi.m_a9m._cvV();
				if(Math.abs(velX>>8) > 1)
					launch(posX, SpinFun.m_gi.m_a9m.m_a9I + 30 + 0, power-(power/3), spin);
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

		if(posY > SpinFun.m_gi.m_a9m.m_a9I + 30 + 0){
			stopped = false;
			landed = true;
			posY = SpinFun.m_gi.m_a9m.m_a9I + 30 + 0;
			if(SpinFun.m_gi.m_bdj.m_jI > 0)
				SpinFun.m_gi.m_a9m._cvV();
			if(Math.abs(velX>>8) > 1)
				launch(posX, SpinFun.m_gi.m_a9m.m_a9I + 30 + 0, power-(power/3), spin);
			else{
				velX = 0;
				velY = 0;
			}
		}

		if(posX == 0 && power > 0) //Don't stall.
			posX = 1;

		updateTarget();
	}

	private void updateTarget(){
		if(posX == 0)
			m.m_adI = -posX;
		else{
			if(delay > 0)
				delay--;

			m.m_adI = -((posX)-SpinFun.m_aI/2); //The -((posX...)) centers on the spinner.
		}
		m.m_aeI = 0;
	}
}
