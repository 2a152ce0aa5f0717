public class Bouncer{
	public int x, y;
	public boolean bounced = false;
	public boolean enabled = true;
	public boolean hidden = false;
	public int trailX[], trailY[];
	public int startX, startY;
	public int spare = 0;
	public int kind;
	public int width;
	public int height;
	public int counter = 0;
	public boolean shot = false;
	public int velocity = -1; //-1 means velocity is uninitialized.
	public int acceleration = -1;
	public int offset = 0;
	public boolean paused = false;
	public boolean settled = false;
	public int direction = -1;
	public boolean flag;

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
		if(SpinFun.m_gi.m_c5Z)
			return;

		if(acceleration != 0){
			if(direction > 0)
				x -= (acceleration >> 8);
			else
				x += (acceleration >> 8);

			if(velocity >= 200 && !paused){
				y -= (velocity >> 8);
				velocity -= velocity/4;
			}
			else if(velocity < 200 && !paused)
				paused = true;
			else if(y < SpinFun.m_gi.m_a9m.m_a9I + 30 - SpinFun.m_gi.m_a9m.m_a5ag[kind].pivotY){
				y += (velocity >> 8);
				velocity += velocity/4;
			}
			else{
				acceleration = 0;
				velocity = 0;
			}

			if(y >= SpinFun.m_gi.m_a9m.m_a9I + 30 - SpinFun.m_gi.m_a9m.m_a5ag[kind].pivotY && paused == true){
				paused = false;
				bounced = true;
				velocity /= 3;
				acceleration /= 2;
				y = SpinFun.m_gi.m_a9m.m_a9I + 30 - SpinFun.m_gi.m_a9m.m_a5ag[kind].pivotY;

				if(kind == 3 || kind == 14){
					acceleration = 0;
					velocity = 0;
					hidden = false;
					shot = false;
					settled = false;
					startX = x;
					startY = y;
				}
			}
		}
		else{
			acceleration = 0;
			velocity = 0;
		}
	}

	public void updateDrop(){
		if(SpinFun.m_gi.m_c5Z)
			return;

		if(settled)
			return;

		if(velocity == -1){
			startY = y;
			velocity = 2560;
		}

		if(velocity >= 200 && !paused){
			y -= (velocity >> 8);
			velocity -= velocity/2;
		}
		else if(velocity < 200 && !paused)
			paused = true;
		else if(y < SpinFun.m_gi.m_a9m.m_a9I + 30){
			y += (velocity >> 8);
			velocity += velocity/2;
		}
		else{
			paused = false;
			velocity = 0;
		}

		startY = y-4;

		if(y > SpinFun.m_gi.m_a9m.m_a9I + 30 - height){
			startY = y-4;
			settled = true;
		}
	}
}
