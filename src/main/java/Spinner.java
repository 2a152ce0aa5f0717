/**
 * Tracks the thrown spinner in fixed point with 8 fractional bits and centers the camera on it
 * horizontally. resetFlight clears the state before a throw. launch lifts power below 10 to 10
 * unless the spinner has landed, and gives velX as 1.5 times power and velY as 3 times power,
 * scaled down by 16 and by 32. Power 30 thus gives 720 for each, about 2 pixels per tick. Only the
 * first launch after a reset records replay data. On reaching horizonY + 30 the spinner relaunches
 * with two thirds of its power, so 30 becomes 20, until its horizontal speed drops to one pixel or
 * less.
 */
public class Spinner{
	public int stuckOnType = -1;
	public int releaseSide = 2;
	public int stuckTicks = 0;
	public int screenX = 0;
	public int screenY = 0;

	public int posX, posY;
	public int gapX, gapY;

	public int homeX = SpinFun.screenWidth/2-30;
	public int delay = homeX;
	public int dir = 1; //For the spinner
	public int mode = 0;
	public boolean landed = false;
	public int power, spin, flightFrame;
	public int velY;
	public int velX = 0;
	public boolean falling = false;
	public boolean launched = false;

	public void resetFlight(){
		stuckTicks = 0;
		stuckOnType = -1;
		launched = false;

		posX = 0;
		posY = 0;
		landed = false;
		power = 0;
		spin = 0;
		flightFrame = 0;
		delay = homeX-SpinFun.game.launcherOffsetX;
		velX = 0;
		velY = 0;
		falling = false;
		dir = 1;
	}

	public void launch(int x, int y, int power2, int spin2){
		if(launched == false){
			if(releaseSide == 5 && SpinFun.game.screen != Game.screenReplay)
				dir = -1;
			launched = true;
			SpinFun.replayPower = power2;
			SpinFun.replayDirection = dir;
			SpinFun.replayLaunchPos[0] = x;
			SpinFun.replayLaunchPos[1] = y;
		}
		falling = false;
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

			if(velY >= 200 && !falling){
				posY -= (velY >> 8);
				velY -= velY/6;
			}
			else if(velY < 200 && !falling)
				falling = true;
			else if(posY < SpinFun.game.level.horizonY + 30 + 0){
				posY += (velY >> 8);
				velY += velY/6;
			}
			else{
				falling = false;
				landed = true;
				posY = SpinFun.game.level.horizonY + 30 + 0; //0 is the offset when the thing lands.
				if(SpinFun.game.child.rawScore > 0)
					SpinFun.game.level.addPuff();
				if(Math.abs(velX>>8) > 1)
					launch(posX, SpinFun.game.level.horizonY + 30 + 0, power-(power/3), spin);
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
			falling = false;
			landed = true;
			posY = SpinFun.game.level.horizonY + 30 + 0;
			if(SpinFun.game.child.rawScore > 0)
				SpinFun.game.level.addPuff();
			if(Math.abs(velX>>8) > 1)
				launch(posX, SpinFun.game.level.horizonY + 30 + 0, power-(power/3), spin);
			else{
				velX = 0;
				velY = 0;
			}
		}

		if(posX == 0 && power > 0) //Don't stall.
			posX = 1;

		updateCamera();
	}

	private void updateCamera(){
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
