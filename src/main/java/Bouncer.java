public class Bouncer{
	public int m_aI, m_bI;
	public boolean m_cZ = false;
	public boolean m_dZ = true;
	public boolean m_eZ = false;
	public int m_faI[], m_gaI[];
	public int m_hI, m_iI;
	public int m_jI = 0;
	public int m_kI;
	public int m_lI;
	public int m_mI;
	public int m_nI = 0;
	public boolean m_oZ = false;
	public int velocity = -1; //-1 means velocity is uninitialized.
	public int acceleration = -1;
	public int m_rI = 0;
	public boolean paused = false;
	public boolean settled = false;
	public int m_uI = -1;
	public boolean m_vZ;

	public Bouncer(){
		this(0, 0, 0, 0);
	}
	public Bouncer(Bouncer b){
		this(b.m_aI, b.m_bI, b.m_lI, b.m_mI);
	}
	public Bouncer(int x1, int y1, int width1, int height1){
		m_aI = x1;
		m_bI = y1;
		m_lI = width1;
		m_mI = height1;
	}

	public Bouncer(int width1, int height1){
		this(0, 0, width1, height1);
	}

	public boolean contains(int x2, int y2){
		return containsPoint(x2, y2);
	}

	public boolean containsPoint(int x2, int y2){
		if(x2 < m_aI || x2 - m_aI >= m_lI)
			return false;
		else if(y2 < m_bI || y2 - m_bI >= m_mI)
			return false;
		return true;
	}

	public boolean intersects(Bouncer b){
		if(b.m_aI + b.m_lI <= m_aI || b.m_bI + b.m_mI <= m_bI || b.m_aI >= m_aI + m_lI || b.m_bI >= m_bI + m_mI)
			return false;
		return true;
	}

	public void _avV(){
		if(SpinFun.m_gi.m_c5Z)
			return;

		if(acceleration != 0){
			if(m_uI > 0)
				m_aI -= (acceleration >> 8);
			else
				m_aI += (acceleration >> 8);

			if(velocity >= 200 && !paused){
				m_bI -= (velocity >> 8);
				velocity -= velocity/4;
			}
			else if(velocity < 200 && !paused)
				paused = true;
			else if(m_bI < SpinFun.m_gi.m_a9m.m_a9I + 30 - SpinFun.m_gi.m_a9m.m_a5ag[m_kI].m_bI){
				m_bI += (velocity >> 8);
				velocity += velocity/4;
			}
			else{
				acceleration = 0;
				velocity = 0;
			}

			if(m_bI >= SpinFun.m_gi.m_a9m.m_a9I + 30 - SpinFun.m_gi.m_a9m.m_a5ag[m_kI].m_bI && paused == true){
				paused = false;
				m_cZ = true;
				velocity /= 3;
				acceleration /= 2;
				m_bI = SpinFun.m_gi.m_a9m.m_a9I + 30 - SpinFun.m_gi.m_a9m.m_a5ag[m_kI].m_bI;

				if(m_kI == 3 || m_kI == 14){
					acceleration = 0;
					velocity = 0;
					m_eZ = false;
					m_oZ = false;
					settled = false;
					m_hI = m_aI;
					m_iI = m_bI;
				}
			}
		}
		else{
			acceleration = 0;
			velocity = 0;
		}
	}

	public void _bvV(){
		if(SpinFun.m_gi.m_c5Z)
			return;

		if(settled)
			return;

		if(velocity == -1){
			m_iI = m_bI;
			velocity = 2560;
		}

		if(velocity >= 200 && !paused){
			m_bI -= (velocity >> 8);
			velocity -= velocity/2;
		}
		else if(velocity < 200 && !paused)
			paused = true;
		else if(m_bI < SpinFun.m_gi.m_a9m.m_a9I + 30){
			m_bI += (velocity >> 8);
			velocity += velocity/2;
		}
		else{
			paused = false;
			velocity = 0;
		}

		m_iI = m_bI-4;

		if(m_bI > SpinFun.m_gi.m_a9m.m_a9I + 30 - m_mI){
			m_iI = m_bI-4;
			settled = true;
		}
	}
}
