/**
 * Holds an object's rectangle and flight state, and steps it once per call unless the game is
 * paused. Hit tests are half-open: containsPoint accepts x up to x+width-1, and rectangles that
 * only share an edge don't intersect. Velocities carry 8 fractional bits, and a velY of -1 means
 * unset. updateBounce moves x opposite to the sign of dir. While velY is at least 200 it rises,
 * losing a quarter of velY per tick, then it falls, gaining a quarter, until the ground line at
 * horizonY + 30 minus the sprite height. updateHop starts at velY 2560 and halves it while rising,
 * so y climbs 10, 5, 2, then 1. It then falls, and settles once its bottom passes horizonY + 30.
 */
public class Bouncer{
	public int x, y;
	public boolean landed = false;
	public boolean hasBranch = true;
	public boolean thrown = false;
	public int beamX[], beamY[];
	public int homeX, homeY;
	public int hitTimer = 0;
	public int type;
	public int width;
	public int height;
	public int animFrame = 0;
	public boolean hit = false;
	public int velY = -1; //-1 means velocity is uninitialized.
	public int velX = -1;
	public int radius = 0;
	public boolean falling = false;
	public boolean settled = false;
	public int dir = -1;
	public boolean pickedUp;

	public Bouncer(){
		this(0, 0, 0, 0);
	}
	public Bouncer(Bouncer b){
		this(b.x, b.y, b.width, b.height);
	}
	public Bouncer(int x1, int y1, int width1, int height1){
		x = x1;
		y = y1;
		width = width1;
		height = height1;
	}

	public Bouncer(int width1, int height1){
		this(0, 0, width1, height1);
	}

	public boolean contains(int x2, int y2){
		return containsPoint(x2, y2);
	}

	public boolean containsPoint(int x2, int y2){
		if(x2 < x || x2 - x >= width)
			return false;
		else if(y2 < y || y2 - y >= height)
			return false;
		return true;
	}

	public boolean intersects(Bouncer b){
		if(b.x + b.width <= x || b.y + b.height <= y || b.x >= x + width || b.y >= y + height)
			return false;
		return true;
	}

	public void updateBounce(){
		if(SpinFun.game.paused)
			return;

		if(velX != 0){
			if(dir > 0)
				x -= (velX >> 8);
			else
				x += (velX >> 8);

			if(velY >= 200 && !falling){
				y -= (velY >> 8);
				velY -= velY/4;
			}
			else if(velY < 200 && !falling)
				falling = true;
			else if(y < SpinFun.game.level.horizonY + 30 - SpinFun.game.level.objectSprites[type].height){
				y += (velY >> 8);
				velY += velY/4;
			}
			else{
				velX = 0;
				velY = 0;
			}

			if(y >= SpinFun.game.level.horizonY + 30 - SpinFun.game.level.objectSprites[type].height && falling == true){
				falling = false;
				landed = true;
				velY /= 3;
				velX /= 2;
				y = SpinFun.game.level.horizonY + 30 - SpinFun.game.level.objectSprites[type].height;

				if(type == Level.BOLT || type == Level.TRAP){
					velX = 0;
					velY = 0;
					thrown = false;
					hit = false;
					settled = false;
					homeX = x;
					homeY = y;
				}
			}
		}
		else{
			velX = 0;
			velY = 0;
		}
	}

	public void updateHop(){
		if(SpinFun.game.paused)
			return;

		if(settled)
			return;

		if(velY == -1){
			homeY = y;
			velY = 2560;
		}

		if(velY >= 200 && !falling){
			y -= (velY >> 8);
			velY -= velY/2;
		}
		else if(velY < 200 && !falling)
			falling = true;
		else if(y < SpinFun.game.level.horizonY + 30){
			y += (velY >> 8);
			velY += velY/2;
		}
		else{
			falling = false;
			velY = 0;
		}

		homeY = y-4;

		if(y > SpinFun.game.level.horizonY + 30 - height){
			homeY = y-4;
			settled = true;
		}
	}
}
