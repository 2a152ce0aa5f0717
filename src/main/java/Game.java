import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class Game extends GameCanvas {

	public final int m_lI = 0;
	public final int m_mI = 1;
	public final int m_nI = 2;

	public final int m_oI = 0;
	public final int m_pI = 1;
	public final int m_qI = 2;

	// offsets added to the point tables built in the constructor
	public final int m_vaI[] = { 36, 50, 45, 32, 18, 4, 4, 9, 23 };
	public final int m_waI[] = { 0, 1, 7, 10, 9, 9, 3, 4, 3 };

	public final int m_xaI[] = { 52, 38, 16, 4, 1, 14, 24, 40, 50 };
	public final int m_yaI[] = { 2, 2, 3, 2, 1, 1, 2, 1, 1 };

	public final int m_zaI[] = { 61, 50, 36, 24, 11, 3, 11, 24, 47 };
	public final int m_aaaI[] = { 6, 8, 7, 7, 9, 6, 4, 2, 1 };

	public final int m_abI = 1;
	public final int m_acI = 2;

	// heights of the highscore rank icons
	public int m_bkaI[] = { 16, 21, 16 };
	// visibility of the up / down scroll arrows
	public boolean m_bwaZ[] = { true, true };

	// path of the giggles figure on the main menu
	public int m_caaI[] = { -100, -19, -11, -8, -6, -8, -8, -8, -8, -8, -8, -8, -8,
			-8, -8, -8, -8, -8, -8, -9, -8, -6, -8, -24, -100 };
	public int m_cbaI[] = { -100, 51, 44, 42, 41, 42, 42, 42, 42, 42, 42, 42, 42,
			42, 42, 42, 42, 42, 42, 43, 42, 41, 42, 54, -100 };

	// text area ids: main text area and title area
	public int m_aI = 0;
	public int m_bI = 1;

	public int m_caI[] = new int[10];

	// floating "?" symbols on locked obstacles
	public Vector m_dVector = new Vector();

	// label alignments: left, center, right
	public int m_eI = 0;
	public int m_fI = 1;
	public int m_gI = 2;

	// pause menu sets: after a round, during play
	public int m_hI = 0;
	public int m_iI = 1;

	public String[][] m_jaaString;

	// obstacle shown on the unlock screen
	public int m_kI = -1;

	public FrameImage m_rag[] = new FrameImage[6];

	// scroll keys held
	public boolean m_sZ = false;
	public boolean m_tZ = false;
	// lowest scroll position
	public int m_uI = 0;

	public static final int m_adI = 0;

	public FrameImage m_aeg;

	public Vector m_afVector = new Vector();
	public Vector m_agVector = new Vector();

	public int[] m_ahaI;
	public int[] m_aiaI;

	// margin
	public int m_ajI = 7;
	// character selection
	public int m_akI = 0;
	public int m_alaI[] = new int[6];
	public int m_amaaI[][] = new int[10][10];
	public int m_anI = 0;

	public static final int m_aoI = 11;
	public static final int m_apI = 13;
	public static final int m_aqI = 14;
	public static final int m_arI = 15;
	public static final int m_asI = 17;
	public static final int m_atI = 18;
	public static final int m_auI = 19;
	public static final int m_avI = 20;
	public static final int m_awI = 101;
	public static final int m_axI = 102;
	public static final int m_ayI = 103;
	public static final int m_azI = 104;
	public static final int m_a0I = 201;
	public static final int m_a1I = 202;
	public static final int m_a2I = 301;
	public static final int m_a3I = 302;
	public static final int m_a4I = 303;
	public static final int m_a5I = -401;

	private static final int screenMain = 11;
	private final static int screenInstructions = 13;
	private final static int screenAbout = 14;
	private final static int screenExit = 15;
	private static final int screenObstacles = 17;
	private static final int screenCharacter = 18;
	private static final int screenHighscore = 19;
	private static final int screenOptions = 20;

	private static final int screenPlay = 101;
	private static final int screenPlayShoot = 102;
	private static final int screenPause = 103;
	private static final int screenRevive = 104;

	private static final int screenNameEntry = 201;
	private static final int screenHighscoreNotice = 202;

	private static final int screenLoadCuddles = 301;
	private static final int screenLoadGiggles = 302;
	private static final int screenLoadToothy = 303;

	private static final int screenUnlocked = -401;

	// current screen
	public int m_a6I;
	public int m_a7I;
	public int m_a8I;

	public Level m_a9m;

	public Child m_baj;
	public Child m_bbj;
	public Child m_bcj;
	// character in play
	public Child m_bdj;

	public FrameImage m_beg;

	// spin velocity and position
	public int m_bfI;
	public int m_bgI;

	public Image m_bhImage;

	public FrameImage m_biag[] = new FrameImage[3];
	public FrameImage m_bjg;

	public FrameImage m_blg;
	public Image m_bmImage;
	public FrameImage m_bng;

	public Image m_boaImage[] = new Image[3];

	public FrameImage m_bpg;
	public FrameImage m_bqg;
	public FrameImage m_brg;
	public FrameImage m_bsg;

	public FrameImage m_btag[] = new FrameImage[3];

	public FrameImage m_bug;
	public FrameImage m_bvg;

	// pressed menu arrow and when
	public int m_bxI = 0;
	public long m_byJ = 0L;

	public FrameImage m_bzg;
	public FrameImage m_b0g;

	// toothy wobble
	public int m_b1I;
	public boolean m_b2Z;
	public int m_b3I = 1;
	public long m_b4J;
	public int m_b5I;

	public FrameImage m_b6g;

	// giggles path cycle
	public int m_b7I;
	public long m_b8J;
	public int m_b9I;

	// main menu
	public String m_ccaString[];
	public int m_cdI = 0;

	public StringBuffer m_ceaStringBuffer[] = new StringBuffer[100];
	public String m_cfaString[] = new String[150];

	public int m_cgI = 60;
	// scroll position, scroll step, wrapped line count
	public int m_chI = 0;
	public int m_ciI = 6;
	public int m_cjI = 0;

	public int m_ckI = 31;
	public int m_clI = -29;

	public int m_cmI = 0;
	public int m_cnI = 1;

	public int m_coI = 1;
	public int m_cpI = 0;

	public static final int m_cqI = 0;
	public static final int m_crI = 1;

	static final int optionA = 0;
	static final int optionB = 1;

	// selected option
	public int m_csI = 0;
	// name entry cursor
	public int[] m_ctaI = new int[2];

	// loading bar
	public int m_cuI = 51;
	public int m_cvaI[] = new int[2];
	public int m_cwI = 0;
	public int m_cxI = 0;

	// last loaded character
	public int m_cyI = 0;

	public FrameImage m_czg;

	// entered highscore name
	public String m_c0String = "";

	public int m_c1I = 0;
	public int m_c2I;

	// pause cursor and menu set
	public int m_c3I = 0;
	public int m_c4I = m_hI;

	// paused
	public boolean m_c5Z = false;
	public boolean m_c6Z = false;
	public boolean m_c7Z = false;

	// obstacle sort keys and order
	public int[] m_c8aI;
	public int[] m_c9aI;

	public void hideNotify() {
		if (m_a6I == screenPlay || m_a6I == screenPlayShoot || m_a6I == screenRevive) {
			m_c3I = 0;
			m_c4I = m_iI;
			m_c5Z = true;
		}
	}

	private void createSymbols() {
		for (int i = 0; i < 4; i++) {
			int _randomSymbol[] = new int[3];
			_randomSymbol[0] = Math.abs(SpinFun.m_acRandom.nextInt() % 10);
			_randomSymbol[1] = Math.abs(SpinFun.m_acRandom.nextInt() % 10);
			_randomSymbol[2] = i;
			m_dVector.addElement(_randomSymbol);
		}
	}

	private void drawSymbols(Graphics g, int x, int y, int w, int h) {
		g.setFont(SpinFun._cvFont());
		for (int i = 0; i < m_dVector.size(); i++) {
			int _randomSymbol[] = (int[]) ((int[]) m_dVector.elementAt(i));
			int _realX = x + _randomSymbol[0] * (w / 10);
			int _realY = y + _randomSymbol[1] * (h / 10);

			if (_randomSymbol[2] > m_dVector.size() / 2) {
				g.drawString("?", _realX, _realY, 0);
			}
		}
	}

	private void advanceSymbols() {
		for (int i = 0; i < m_dVector.size(); i++) {
			int _randomSymbol[] = (int[]) ((int[]) m_dVector.elementAt(i));

			_randomSymbol[2]++;
			_randomSymbol[2] %= 15;
		}
	}

	public void _avV() {
		int _leaf[] = new int[5];

		_leaf[0] = Math.abs(SpinFun.m_pRandom.nextInt()) % SpinFun.m_aI;
		_leaf[1] = Math.abs(SpinFun.m_pRandom.nextInt()) % SpinFun.m_bI;
		_leaf[2] = (SpinFun.m_pRandom.nextInt() % 2) * 2;
		_leaf[3] = 1 + Math.abs(SpinFun.m_pRandom.nextInt()) % 2;
		if (_leaf[2] == 0) {
			_leaf[2] = 1;
		}
		_leaf[4] = Math.abs(SpinFun.m_pRandom.nextInt()) % 4;

		m_afVector.addElement(_leaf);
	}

	public void _aIIV(int atX, int atY) {
		int _note[] = new int[7];
		_note[0] = atX + Math.abs(SpinFun.m_acRandom.nextInt()) % 30;
		_note[1] = atY - Math.abs(SpinFun.m_acRandom.nextInt()) % 20;
		_note[2] = 60 + Math.abs(SpinFun.m_acRandom.nextInt()) % 300;
		_note[3] = -60 - Math.abs(SpinFun.m_acRandom.nextInt()) % 150;
		_note[4] = atX;
		_note[5] = atY;
		_note[6] = Math.abs(SpinFun.m_acRandom.nextInt()) % 2;
		_note[0] = _note[0] << 8;
		_note[1] = _note[1] << 8;
		m_agVector.addElement(_note);
	}

	public Game() {
		super(false);

		setFullScreenMode(true);

		for (int i = 0; i < m_caaI.length; i++) {
			m_caaI[i] /= 2;
			m_cbaI[i] /= 2;
		}

		m_ahaI = new int[] { m_ajI,
				m_ajI + SpinFun._dvFont().getHeight() + m_ajI / 2,
				SpinFun.m_aI - m_ajI * 2,
				SpinFun.m_bI - (m_ajI * 3 + SpinFun._dvFont().getHeight() + m_ajI) };

		m_aiaI = new int[] { m_ajI, SpinFun.m_bI - 60,
				SpinFun.m_aI - m_ajI * 2, SpinFun._dvFont().getHeight() * 2 };

		m_jaaString = new String[2][2];
		m_jaaString[m_iI] = new String[3];
		m_jaaString[m_iI][2] = Language._aStringString("PauseExit");
		m_jaaString[m_iI][1] = Language._aStringString("Retry");
		m_jaaString[m_iI][0] = Language._aStringString("PauseBack");
		m_jaaString[m_hI] = new String[3];
		m_jaaString[m_hI][0] = Language._aStringString("Retry");
		m_jaaString[m_hI][1] = Language._aStringString("Replay");
		m_jaaString[m_hI][2] = Language._aStringString("End");

		createSymbols();

		m_bhImage = SpinFun.splash.logo;

		m_bpg = ResourceLoader._aStringg("lumpy_spin.kspr");
		m_beg = ResourceLoader._aStringg("spin_tool.kspr");
		m_bvg = ResourceLoader._aStringg("menu_arrows.kspr");
		m_bzg = ResourceLoader._aStringg("menu_sign.kspr");
		m_b0g = ResourceLoader._aStringg("menu_toothy.kspr");
		m_b6g = ResourceLoader._aStringg("menu_giggles.kspr");
		m_bqg = ResourceLoader._aStringg("leaves.kspr");
		m_bsg = ResourceLoader._aStringg("notes.kspr");

		m_btag[1] = ResourceLoader._aStringg("cuddles_load.kspr");
		m_btag[0] = ResourceLoader._aStringg("giggles_load.kspr");
		m_btag[2] = ResourceLoader._aStringg("toothy_load.kspr");

		m_bjg = ResourceLoader._aStringg("hs-icons.kspr");

		m_brg = ResourceLoader._aStringg("fjeder.kspr");

		m_cgI = m_bzg._cvI();
		m_ccaString = new String[7];
		m_ccaString[0] = Language._aStringString("MenuStart");
		m_ccaString[1] = Language._aStringString("MenuInstructions");
		m_ccaString[2] = Language._aStringString("MenuOptions");
		m_ccaString[3] = Language._aStringString("MenuShowObs");
		m_ccaString[4] = Language._aStringString("MenuAbout");
		m_ccaString[5] = Language._aStringString("MenuHighscore");
		m_ccaString[6] = Language._aStringString("MenuExit");

		for (int i = 0; i < 3; i++) {
			_avV();
		}

		int cuddlesChars[] = new int[] { 8, -33, 6, -32, 4, -31, 0, -32,
				-14, -30, -19, -30, -24, -30, -30, -30, -24, -36, -29, -36,
				-34, -35, -38, -36, -26, -38, -29, -38, -31, -38, -32, -39,
				-19, -40, -17, -42, -15, -43, -13, -43, 1, -44, 5, -46, 10, -47,
				14, -48, 13, -44, 16, -44, 19, -44, 23, -43, 20, -43, 25, -44,
				29, -43, 34, -42, 22, -40, 24, -39, 26, -37, 24, -35 };
		int gigglesChars[] = new int[] { 1, -37, 0, -37, -3, -36, -6, -35, 2,
				-34, -2, -33, -6, -33, -10, -33, 5, -33, 3, -32, -1, -33, -5,
				-33, 3, -31, -1, -32, -5, -32, -8, -33, -5, -33, -6, -34, -2,
				-35, 0, -37, -9, -39, -5, -38, -1, -40, -1, -41, -4, -42, -1,
				-42, 2, -41, 4, -41, -4, -40, -1, -40, 4, -39, 10, -38, 3, -37,
				5, -36, 6, -35, 4, -34 };
		int toothyChars[] = new int[] { -4, -5, -4, -3, -5, -1, -7, -2, -4, -3,
				-9, -3, -14, -3, -19, -2, -9, -3, -14, -3, -18, -4, -24, -4,
				-10, -5, -14, -6, -20, -7, -23, -8, -20, -8, -22, -8, -23, -10,
				-22, -12, -5, -9, -1, -9, 2, -10, 5, -10, -1, -10, 4, -10, 9,
				-11, 13, -11, 5, -9, 8, -8, 11, -7, 14, -6, -1, -6, 2, -6, 5, -6,
				8, -3 };

		// offsets
		for (int i = 0; i < m_vaI.length; i++) {
			cuddlesChars[i * 8] += m_vaI[i];
			cuddlesChars[i * 8 + 2] += m_vaI[i];
			cuddlesChars[i * 8 + 4] += m_vaI[i];
			cuddlesChars[i * 8 + 6] += m_vaI[i];

			cuddlesChars[i * 8 + 1] += m_waI[i];
			cuddlesChars[i * 8 + 3] += m_waI[i];
			cuddlesChars[i * 8 + 5] += m_waI[i];
			cuddlesChars[i * 8 + 7] += m_waI[i];

			cuddlesChars[i * 8] /= 2;
			cuddlesChars[i * 8 + 2] /= 2;
			cuddlesChars[i * 8 + 4] /= 2;
			cuddlesChars[i * 8 + 6] /= 2;

			cuddlesChars[i * 8 + 1] /= 2;
			cuddlesChars[i * 8 + 3] /= 2;
			cuddlesChars[i * 8 + 5] /= 2;
			cuddlesChars[i * 8 + 7] /= 2;
		}
		for (int i = 0; i < m_xaI.length; i++) {
			gigglesChars[i * 8] += m_xaI[i];
			gigglesChars[i * 8 + 2] += m_xaI[i];
			gigglesChars[i * 8 + 4] += m_xaI[i];
			gigglesChars[i * 8 + 6] += m_xaI[i];

			gigglesChars[i * 8 + 1] += m_yaI[i];
			gigglesChars[i * 8 + 3] += m_yaI[i];
			gigglesChars[i * 8 + 5] += m_yaI[i];
			gigglesChars[i * 8 + 7] += m_yaI[i];

			gigglesChars[i * 8] /= 2;
			gigglesChars[i * 8 + 2] /= 2;
			gigglesChars[i * 8 + 4] /= 2;
			gigglesChars[i * 8 + 6] /= 2;

			gigglesChars[i * 8 + 1] /= 2;
			gigglesChars[i * 8 + 3] /= 2;
			gigglesChars[i * 8 + 5] /= 2;
			gigglesChars[i * 8 + 7] /= 2;
		}
		for (int i = 0; i < m_zaI.length; i++) {
			toothyChars[i * 8] += m_zaI[i];
			toothyChars[i * 8 + 2] += m_zaI[i];
			toothyChars[i * 8 + 4] += m_zaI[i];
			toothyChars[i * 8 + 6] += m_zaI[i];

			toothyChars[i * 8 + 1] += m_aaaI[i];
			toothyChars[i * 8 + 3] += m_aaaI[i];
			toothyChars[i * 8 + 5] += m_aaaI[i];
			toothyChars[i * 8 + 7] += m_aaaI[i];

			toothyChars[i * 8] /= 2;
			toothyChars[i * 8 + 2] /= 2;
			toothyChars[i * 8 + 4] /= 2;
			toothyChars[i * 8 + 6] /= 2;

			toothyChars[i * 8 + 1] /= 2;
			toothyChars[i * 8 + 3] /= 2;
			toothyChars[i * 8 + 5] /= 2;
			toothyChars[i * 8 + 7] /= 2;
		}

		try {
			for (int i = 0; i < m_biag.length; i++) {
				switch (i) {
				case 0:
					m_biag[i] = ResourceLoader._aStringg("gigglesL.kspr");
					break;
				case 1:
					m_biag[i] = ResourceLoader._aStringg("cuddlesL.kspr");
					break;
				case 2:
					m_biag[i] = ResourceLoader._aStringg("toothyL.kspr");
					break;
				}
			}
			m_blg = ResourceLoader._aStringg("scull.kspr");
			m_bug = ResourceLoader._aStringg("lumpy.kspr");
			m_aeg = ResourceLoader._aStringg("walkman.kspr");
			m_boaImage[0] = Image.createImage("/res/shock1.png");
			m_boaImage[1] = Image.createImage("/res/shock2.png");
			m_boaImage[2] = Image.createImage("/res/shock3.png");
			m_czg = ResourceLoader._aStringg("splat.kspr");
			m_bng = ResourceLoader._aStringg("score.kspr");
			m_bmImage = Image.createImage("/res/arrow.png");
		} catch (Exception e) {
			System.out.println("couldn't load images");
		}

		m_baj = new Child("cuddles", cuddlesChars);
		m_bcj = new Child("toothy", toothyChars);
		m_bbj = new Child("giggles", gigglesChars);

		m_bdj = m_bbj;

		this.m_a6I = screenMain;

		m_alaI = new int[] { SpinFun.m_aI - m_biag[0]._cvI() - 15 - 10, 15, 25,
				SpinFun.m_bI / 2 - m_biag[1]._dvI() / 2 - 7,
				SpinFun.m_aI - m_biag[2]._cvI() - 15 - 10,
				SpinFun.m_bI - m_biag[2]._dvI() - 25 };

		m_cvaI[0] = SpinFun.m_aI / 2 - m_baj.portrait.getWidth() / 2;
		m_cvaI[1] = SpinFun.m_bI - 30;

		m_cwI = 8;

		for (int i = 0; i < m_caI.length; i++) {
			m_caI[i] = SpinFun.m_pRandom.nextInt() % 20;
		}
	}

	public void _bvV() {
		m_a9m = new Level();
		ResourceLoader._aIV(1);
		m_rag[0] = ResourceLoader._aStringg("brain.kspr");
		m_rag[1] = ResourceLoader._aStringg("eye.kspr");
		m_rag[2] = ResourceLoader._aStringg("gut.kspr");
		m_rag[3] = ResourceLoader._aStringg("tooth1.kspr");
		m_rag[4] = ResourceLoader._aStringg("tooth2.kspr");
		m_rag[5] = ResourceLoader._aStringg("bone.kspr");

		m_baj._aStringV("cuddles");
		m_bbj._aStringV("giggles");
		m_bcj._aStringV("toothy");
	}

	public void _cvV() {

		m_agVector.trimToSize();
		m_afVector.trimToSize();
		m_a7I = 0;
		m_a8I = 0;
		m_b8J = System.currentTimeMillis() + 5000;
		m_b9I = Math.abs(SpinFun.m_pRandom.nextInt()) % 5000 + 5000;
		// wobble
		m_b4J = System.currentTimeMillis() + 2000;
		m_b5I = Math.abs(SpinFun.m_pRandom.nextInt()) % 3000 + 2500;
		m_b2Z = false;

		for (;;) {

			if (m_chI >= m_uI) {
				if (m_tZ) {
					m_chI -= m_ciI;
				}
				m_bwaZ[1] = true;
			} else {
				m_bwaZ[1] = false;
			}
			if (m_chI < 0) {
				if (m_sZ) {
					m_chI += m_ciI;
				}
				m_bwaZ[0] = true;
			} else {
				m_bwaZ[0] = false;
			}

			m_a7I++;
			m_a8I++;

			if (m_a6I == screenExit) {
				if (m_a7I > ResourceLoader.m_cI / 25) {
					break;
				}
			}

			if (m_a6I == screenMain || m_a6I == screenInstructions
					|| m_a6I == screenAbout || m_a6I == screenExit) {

				if (m_a6I == screenMain) {
					m_a9m._avV();
				}

				m_bgI += m_bfI;
				m_bfI -= 4;
				if (m_bfI < 0) {
					m_bfI = 0;
				}

				if (System.currentTimeMillis() > m_b4J
						&& System.currentTimeMillis() - m_b4J < m_b5I) {
					m_b2Z = true;
					if (m_a8I % 3 == 0) {

						m_b1I += m_b3I;
						if (m_b1I == 0 || m_b1I == 2) {
							m_b3I = -m_b3I;
						}
					}
				} else {
					if (m_b2Z) {
						m_b4J = System.currentTimeMillis()
								+ Math.abs(SpinFun.m_pRandom.nextInt()) % 3000;
						m_b5I = Math.abs(SpinFun.m_pRandom.nextInt()) % 5000
								+ 2500;
						m_b2Z = false;
					}
					m_b1I = 1;
				}
				if (System.currentTimeMillis() - m_b8J > m_b9I) {
					if (m_a8I % 2 == 1) {
						m_b7I++;
					}

					if (m_b7I >= m_caaI.length - 1) {
						m_b7I = 0;
						m_b8J = System.currentTimeMillis();
						m_b9I = Math.abs(SpinFun.m_pRandom.nextInt()) % 5000
								+ 5000;
					}
				}
			}

			if (System.currentTimeMillis() - m_byJ > 100) {
				m_bxI = 0;
			}

			if (!m_c5Z) {
				if (m_a6I == screenPlay 
						|| m_a6I == screenPlayShoot 
						|| m_a6I == screenPause 
						|| m_a6I == screenHighscoreNotice 
						|| m_a6I == screenRevive) {

					m_bdj._avV();
					m_a9m._avV();

					if (m_bdj.attackDone) {
						int score = (m_bdj.m_jI >> 8) * 10;

						if (SpinFun.m_en._aIZ(score) && !m_c6Z) {
							m_c0String = "";
							this.m_a6I = screenHighscoreNotice;
						} else if (!tryUnlock(score)) {
							m_c4I = m_hI;
							m_a6I = screenPause;
						}
					}
				}
			}
			try {
				if (m_a6I == screenRevive) {
					Thread.sleep(120);
				} else {
					Thread.sleep(60);
				}
			} catch (Exception e) {
			}

			repaint();
			while (!SpinFun.m_abZ) {
			}
		}
	}

	private void wrapText(String text, Font font, int areaID) {

		int tBounds[] = m_ahaI;
		if (areaID == m_bI) {
			tBounds = m_aiaI;
		}
		m_chI = 0;
		int wordCount = 0;
		int line = 0;
		String _word = "";

		for (int i = 0; i < m_ceaStringBuffer.length; i++) {
			m_ceaStringBuffer[i] = new StringBuffer("");
		}
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == ' ' || text.charAt(i) == '\n') {
				m_cfaString[wordCount] = _word;
				_word = "";
				wordCount++;
				if (text.charAt(i) == '\n') {
					m_cfaString[wordCount] = "\n";
					wordCount++;
				}
			} else
				_word = _word + text.charAt(i);
		}
		m_cfaString[wordCount] = _word;

		for (int i = 0; i <= wordCount; i++) {
			if (m_cfaString[i].equals("\n")) {
				line++;
			} else if (font.stringWidth(m_ceaStringBuffer[line].toString() + m_cfaString[i] + " ") < tBounds[2]) {
				m_ceaStringBuffer[line].append(m_cfaString[i] + " ");

			} else {
				line++;
				m_ceaStringBuffer[line].append(m_cfaString[i] + " ");
			}
		}
		m_cjI = line;
		m_bwaZ[0] = false;
		if (areaID == m_aI && m_cjI * SpinFun._cvFont().getHeight() < tBounds[3] + 30) {
			m_bwaZ[1] = false;
		}
	}

	public void keyReleased(int keyCode) {
		if (SpinFun.InArray(keyCode, SpinFun.Key_up)) {
			m_sZ = false;
		}
		if (SpinFun.InArray(keyCode, SpinFun.Key_down)) {
			m_tZ = false;
		}
	}

	public void keyPressed(int keyCode) {
	
		if (m_c5Z) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_up) && m_c3I % 10 > 0) {
				m_c3I--;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_down) && m_c3I % 10 < m_jaaString[m_c4I].length - 1) {
				m_c3I++;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				switch (m_c3I) {
				case 0:
					m_c5Z = false;
					return;
				case 1:
					m_a9m._aZV(false);
					Thread.yield();
					m_bdj._bvV();
					Thread.yield();
					m_c6Z = false;
					m_bfI = 0;
					m_c5Z = false;
					m_a6I = screenPlay;
					return;
				case 2:
					m_a9m._aZV(false);
					Thread.yield();
					m_bdj._bvV();
					Thread.yield();
					m_c5Z = false;
					m_a6I = screenMain;
					return;
				}
			}
			return;
		}
	
		if (SpinFun.InArray(keyCode, SpinFun.Key_up)) 
			m_sZ = true;
		
		if (SpinFun.InArray(keyCode, SpinFun.Key_down))
			m_tZ = true;
		
		if (SpinFun.InArray(keyCode, SpinFun.Key_s2))
			SpinFun._avV();
		
		// MAIN MENU
		if (m_a6I == screenMain) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_right) && m_bxI == 0) {
				m_cdI = (m_cdI + 1) % m_ccaString.length;
				m_bxI = 2;
				m_byJ = System.currentTimeMillis();
				m_bfI += 128;
				if (m_bfI > 256) {
					m_bfI = 256;
				}
				return;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_left) && m_bxI == 0) {
				m_cdI--;
				if (m_cdI < 0) {
					m_cdI = m_ccaString.length - 1;
				}
				m_bxI = 1;
				m_byJ = System.currentTimeMillis();
				m_bfI += 128;
				if (m_bfI > 256) {
					m_bfI = 256;
				}
				return;
			}
			
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				if (m_ccaString[m_cdI].equals(Language._aStringString("MenuExit"))) {
					m_a6I = screenExit;
					m_a7I = 0;
					return;
				}
				if (m_ccaString[m_cdI].equals(Language._aStringString("MenuStart"))) {
					this.m_a6I = screenCharacter;
					return;
				}
				if (m_ccaString[m_cdI].equals(Language._aStringString("MenuInstructions"))) {

					wrapText(Language._aStringString("MenuInstructionsText"),
							SpinFun._cvFont(), m_aI);
					m_uI = -(SpinFun._cvFont().getHeight() * m_cjI
							- m_ahaI[3] + 30);
					this.m_a6I = screenInstructions;
					m_chI = 0;
					return;
				}
				if (m_ccaString[m_cdI].equals(Language._aStringString("MenuAbout"))) {
					String _about = Language._aStringString("MenuAboutText") + " " + ResourceLoader.m_aSpinFun.getAppProperty("MIDlet-Version");
					wrapText(_about, SpinFun._cvFont(), m_aI);
					m_uI = -(SpinFun._cvFont().getHeight() * m_cjI
							- m_ahaI[3] + 30);
					this.m_a6I = screenAbout;
					m_chI = 0;
					return;
				}

				if (m_ccaString[m_cdI].equals(Language._aStringString("MenuHighscore"))) {
					m_uI = -(HighScores.names.length * (SpinFun._cvFont()
							.getHeight() + 10))
							+ m_ahaI[3] - 30;
					this.m_a6I = screenHighscore;
					m_chI = 0;
					return;
				}

				if (m_ccaString[m_cdI].equals(Language._aStringString("MenuOptions"))) {
					m_uI = 0;
					this.m_a6I = screenOptions;
					m_chI = 0;
					m_agVector = new Vector();
					for (int i = 0; i < 10; i++) {
						_aIIV(m_ahaI[0] + 21, m_ahaI[1] + 10);
					}
					return;
				}

				if (m_ccaString[m_cdI].equals(Language._aStringString("MenuShowObs"))) {
					sortObstacleOrder();
					m_chI = 0;
					m_uI = 0;
					int offSet = 0;
					for (int pObstacleIndex = 0; pObstacleIndex < m_a9m.m_a5ag.length; pObstacleIndex++) {
						offSet -= 15 + m_a9m.m_a5ag[pObstacleIndex].m_bI
								+ m_blg._dvI();
						if (pObstacleIndex == 9) {
							offSet -= m_a9m.m_a3g.m_bI - 5;
						}
						if (pObstacleIndex == 2 || pObstacleIndex == 0) {
							offSet -= m_a9m.branchSprite.m_bI;
						}
					}
					offSet += m_ahaI[3] + 30;
					m_uI = offSet;
					this.m_a6I = screenObstacles;
					m_chI = 0;
					return;
				}

			}
		}
		
		if (m_a6I == screenHighscore) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.m_a6I = screenMain;
				return;
			}
		}

		if (m_a6I == screenNameEntry) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_down)) {
				m_ctaI[1]++;
				m_ctaI[1] %= 4;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_up)) {
				m_ctaI[1]--;
				if (m_ctaI[1] < 0) {
					m_ctaI[1] = 4 + m_ctaI[1];
				}
			}

			if (SpinFun.InArray(keyCode, SpinFun.Key_right)) {
				m_ctaI[0]++;
				m_ctaI[0] %= 7;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_left)) {
				m_ctaI[0]--;
				if (m_ctaI[0] < 0) {
					m_ctaI[0] = 7 + m_ctaI[0];
				}
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				if (m_ctaI[0] == 6 && m_ctaI[1] == 3) {
					int score = (m_bdj.m_jI >> 8) * 10;
					SpinFun.m_en._aStringIV(m_c0String, score,
							m_a9m.m_eI);
					SpinFun.m_en._avZ();
					if (tryUnlock(score)) {
						return;
					} else {
						resetAfterUnlock();
					}
					return;
				} else if (m_ctaI[0] == 5 && m_ctaI[1] == 3) {
					if (m_c0String.length() > 0) {
						m_c0String = m_c0String.substring(0,
								m_c0String.length() - 1);
					}
				} else {

					if (m_c0String.length() < 4) {
						m_c0String = m_c0String
								+ (char) (65 + (m_ctaI[1] * 7 + m_ctaI[0]));
					}
				}
			}

		}

		if (m_a6I == screenOptions) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				SpinFun.m_zaZ[m_csI] = !SpinFun.m_zaZ[m_csI];
				if (m_csI == optionA && SpinFun.m_zaZ[optionA]) {
					SpinFun.sound_class._bIZ(5);
				}
				if (m_csI == optionB && SpinFun.m_zaZ[optionB]) {
					ResourceLoader._aIIV(200, 100);
				}
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				if (SpinFun.m_zaZ[optionA]) {
					RecordStorage._aStringvV("sound", 0);
				} else {
					RecordStorage._aStringvV("sound", 1);
				}
				if (SpinFun.m_zaZ[optionB]) {
					RecordStorage._aStringvV("vibra", 0);
				} else {
					RecordStorage._aStringvV("vibra", 1);
				}
				RecordStorage._cvV();
				m_a6I = screenMain;
				return;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_up)) {
				m_csI--;
				if (m_csI < 0) {
					m_csI = 0;
				}
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_down)) {
				m_csI++;
				m_csI %= 2;
			}
		}

		if (m_a6I == screenObstacles) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.m_a6I = screenMain;
				return;
			}
		} else
		if (m_a6I == screenInstructions) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.m_a6I = screenMain;
				
				return;
			}
		} else
		if (m_a6I == screenAbout) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.m_a6I = screenMain;
				return;
			}
		} else
		if (m_a6I == screenPlay) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_left)) {
				m_bxI = 1;
				m_byJ = System.currentTimeMillis();

				m_bfI += 48;
				if (m_bfI > 390) {
					m_bfI = 390;
				}
				return;
			} else
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				int spinFrame = m_bdj.m_aqg.getFrameIndex();
				int chosenShootText = 2;
				if ((spinFrame >= 7 && spinFrame <= 9)
						|| spinFrame == 0) {
					chosenShootText = 5;
				}
				if (spinFrame == 1 || spinFrame == 2) {
					chosenShootText = 2;
				}
				if (spinFrame > 2 && spinFrame < 6) {
					chosenShootText = 2;
				}

				if (spinFrame == 6) {
					chosenShootText = 5;
				}
				m_bdj.m_bI = chosenShootText;
				m_bdj.projectiles.removeAllElements();
				m_bdj._aIIIV(m_bdj.m_aqg._evI()
						+ m_bdj.m_aqg.m_aI / 2,
						m_bdj.m_aqg._fvI() + m_bdj.m_aqg.m_bI
								/ 2 + 15, (m_bfI * 192 >> 8) / 2, 115);
				m_c7Z = false;
				m_a6I = screenPlayShoot;
				return;
			}
		} else
		if (m_a6I == screenCharacter) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				m_cxI = 0;
				if (this.m_cyI != this.m_akI) {
					if (m_akI == 1) {
						m_a6I = screenLoadCuddles;
						m_bdj = m_baj;
						serviceRepaints();
						ResourceLoader._aIZV(2, true);
						m_a9m.m_eI = 1;
					}
					if (m_akI == 0) {
						m_a6I = screenLoadGiggles;
						m_bdj = m_bbj;
						serviceRepaints();
						ResourceLoader._aIZV(3, true);
						m_a9m.m_eI = 0;
					}
					if (m_akI == 2) {
						m_bdj = m_bcj;
						m_a6I = screenLoadToothy;
						serviceRepaints();
						ResourceLoader._aIZV(1, true);
						m_a9m.m_eI = 2;
					}
					m_cyI = m_akI;
				}
				m_a9m._aZV(false);
				m_bdj._bvV();
				m_bfI = 0;
				m_a6I = screenPlay;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_down)) {
				m_akI++;
				m_akI %= 3;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_up)) {
				m_akI--;
				if (m_akI < 0) {
					m_akI = 2;
				}
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.m_a6I = screenMain;
			}
		}

		if (m_a6I != screenPlayShoot 
				&& m_a6I != screenRevive 
				&& m_a6I != screenPlay
				|| !SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
		} else {
			// Show pause menu instead of back to menu
			m_c3I = 0;
			m_c4I = m_iI;
			m_c5Z = true;
		}
		if (m_a6I == screenHighscoreNotice && SpinFun.InArray(keyCode, SpinFun.Key_fire)) {

			int score = (m_bdj.m_jI >> 8) * 10;
			if (SpinFun.m_en._aIZ(score)) {
				m_a6I = screenNameEntry;
				m_ctaI[0] = 0;
				m_ctaI[1] = 0;
				m_c0String = "";
			} else {
				m_c3I = 0;
				m_c4I = m_hI;
				m_a6I = screenPause;
			}
		}

		if (m_a6I == screenUnlocked) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				int score = ((SpinFun.m_gi.m_bdj.m_jI) >> 8) * 10;
				if (!tryUnlock(score)) {
					resetAfterUnlock();
				}
				return;
			}
		}

		if (m_a6I == screenPause) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_up) && m_c3I % 10 > 0) {
				m_c3I--;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_down)
					&& m_c3I % 10 < m_jaaString[m_c4I].length - 1) {
				m_c3I++;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				switch (m_c3I) {
				case 0:
					m_a9m._aZV(false);
					Thread.yield();
					m_bdj._bvV();
					Thread.yield();
					m_c6Z = false;
					m_bfI = 0;
					m_a6I = screenPlay;
					return;
				case 1:
					m_a9m._aZV(false);
					Thread.yield();
					m_bdj._bvV();
					Thread.yield();
					m_c7Z = true;
					m_a6I = screenRevive;
					m_bdj.m_lI = SpinFun.m_sI;
					m_a9m._aZV(true);
					m_bdj._aIIIV(SpinFun.m_raI[0], SpinFun.m_raI[1], SpinFun.m_qI, 115);
					return;
				case 2:
					restartPlay();
					return;
				}
			}
		}
	}

	private boolean tryUnlock(int score) {
		if (m_a9m.m_eI == 0) {
			if (score > 10000 && RecordStorage._cStringI("obstacle" + 6) == 0) {
				RecordStorage._aStringvV("obstacle" + 6, 1);
				RecordStorage._cvV();
				m_kI = 6;
				showUnlocked();
				return true;
			} else if (score > 15000
					&& RecordStorage._cStringI("obstacle" + 0) == 0) {
				RecordStorage._aStringvV("obstacle" + 0, 1);
				RecordStorage._cvV();
				m_kI = 0;
				showUnlocked();
				return true;
			}
		}
		if (m_a9m.m_eI == 1) {
			if (score > 10000 && RecordStorage._cStringI("obstacle" + 7) == 0) {
				RecordStorage._aStringvV("obstacle" + 7, 1);
				RecordStorage._cvV();
				m_kI = 7;
				showUnlocked();
				return true;
			} else if (score > 15000
					&& RecordStorage._cStringI("obstacle" + 2) == 0) {
				RecordStorage._aStringvV("obstacle" + 2, 1);
				RecordStorage._cvV();
				m_kI = 2;
				showUnlocked();
				return true;
			}
		}
		if (m_a9m.m_eI == 2) {
			if (score > 15000 && RecordStorage._cStringI("obstacle" + 9) == 0) {
				RecordStorage._aStringvV("obstacle" + 9, 1);
				RecordStorage._cvV();
				m_kI = 9;
				showUnlocked();
				return true;
			} else if (score > 20000
					&& RecordStorage._cStringI("obstacle" + 8) == 0) {
				RecordStorage._aStringvV("obstacle" + 8, 1);
				RecordStorage._cvV();
				m_kI = 8;
				showUnlocked();
				return true;
			}
		}
		if (score > 35000 && RecordStorage._cStringI("obstacle" + 12) == 0) {
			RecordStorage._aStringvV("obstacle" + 12, 1);
			RecordStorage._cvV();
			m_kI = 12;
			showUnlocked();
			return true;
		}
		return false;
	}

	private void showUnlocked() {
		m_a6I = screenUnlocked;
		SpinFun.sound_class._bIZ(4);
		m_c6Z = true;
		wrapText(Language._aStringString("Unlocked"), SpinFun._cvFont(), m_bI);
	}

	private void resetAfterUnlock() {
		SpinFun.m_gi.m_bdj.removeBoss();
		m_c6Z = true;
		m_a6I = screenPause;
		m_c3I = 0;
		m_c4I = m_hI;
	}
	
	private void restartPlay() {
		m_a9m._aZV(false);
		Thread.yield();
		m_bdj._bvV();
		Thread.yield();
		m_c6Z = false;
		m_a6I = screenMain;
	}

	// Dynamic sized Text + scrollable
	public void _aGraphicsV(Graphics g, String theText) {

		if (m_a6I == screenAbout) {
			g.setColor(0x00B5304B);
		}
		if (m_a6I == screenInstructions) {
			g.setColor(0x00496C19);
		}
		
		if (m_a6I == screenAbout) {
			g.setColor(0x00B5304B);
		}

		g.setFont(SpinFun._dvFont());
		g.drawString(theText, m_ajI, m_ajI, 0);
		g.setClip(m_ahaI[0], m_ahaI[1], m_ahaI[2], m_ahaI[3]);
		g.setFont(SpinFun._cvFont());
		for (int i = 0; i < m_ceaStringBuffer.length; i++) {
			if (m_ahaI[1] + i * g.getFont().getHeight() + m_chI > m_ahaI[1]
					- g.getFont().getHeight()
					&& m_ahaI[1] + i * g.getFont().getHeight() + m_chI < m_ahaI[1]
							+ m_ahaI[3]) {
				g.drawString(m_ceaStringBuffer[i].toString(), m_ahaI[0], m_ahaI[1]
						+ i * g.getFont().getHeight() + m_chI, 0);
			}
		}
		g.setClip(0, 0, SpinFun.m_aI, SpinFun.m_bI);
		drawScrollArrows(g);

	}

	private void drawScrollArrows(Graphics g) {
		if (m_bwaZ[0]) {
			m_bvg._aIV(2);
			if (m_sZ) {
				m_bvg._aIV(3);
			}
			m_bvg._aIIV(m_ahaI[0] + m_ahaI[2] - m_ajI / 2,
					m_ajI + 4);
			m_bvg._bGraphicsV(g);
		}
		if (m_bwaZ[1]) {
			m_bvg._aIV(0);
			if (m_tZ) {
				m_bvg._aIV(1);
			}
			m_bvg._aIIV(m_ahaI[0] + m_ahaI[2] - m_ajI / 2,
					SpinFun.m_bI - m_ajI - m_bvg.m_bI - 4 - 5);
			m_bvg._bGraphicsV(g);
		}

	}

	public void _aGraphicsV(Graphics g) {
		drawBackground(g);
		_aGraphicsV(g, Language._aStringString("MenuInstructions"));
		_iGraphicsV(g);
		m_btag[1]._aIIV(-4, SpinFun.m_bI - m_btag[1].m_bI + 4);
		m_btag[1]._aGraphicsV(g);
		_fGraphicsV(g);

	}

	public void _bGraphicsV(Graphics g) {
		advanceSymbols();
		drawBackground(g);
		g.setColor(0x0073463D);
		g.setFont(SpinFun._dvFont());
		g.drawString(Language._aStringString("MenuShowObs"), m_ajI, m_ajI, 0);

		g.setClip(m_ahaI[0], m_ahaI[1], m_ahaI[2], m_ahaI[3]);
		int offSet = 0;

		if (m_a7I % 3 == 0) {
			m_cpI += m_coI;
			if (m_cpI == 0 || m_cpI == 2) {
				m_coI = -m_coI;
			}
		}

		m_brg._aIV(m_cpI);

		boolean miniToo = false;
		m_a9m.moveLines();

		for (int pObstacleIndex = m_a9m.m_a5ag.length - 1; pObstacleIndex >= 0; pObstacleIndex--) {
			// obstacle 8 is listed once, in the slot sorted for obstacle 1
			if (m_c9aI[pObstacleIndex] == 8) {
				if (!miniToo) {
					miniToo = true;
					pObstacleIndex--;
				}
			}
			
			if (m_c9aI[pObstacleIndex] == 1) {
				continue;
			}

			offSet += obstacleSpacing(m_c9aI[pObstacleIndex]);
			if (m_ahaI[1] + offSet + m_chI > -(m_a9m.m_a5ag[m_c9aI[pObstacleIndex]].m_bI + 15)
					&& m_ahaI[1] + offSet + m_chI < m_ahaI[1]
							+ m_ahaI[3] + 40) {
				drawObstacle(m_c9aI[pObstacleIndex], offSet, g);
			}
			offSet += 15 + m_a9m.m_a5ag[m_c9aI[pObstacleIndex]].m_bI
					+ m_blg._dvI();
		}

		g.setClip(0, 0, SpinFun.m_aI, SpinFun.m_bI);
		drawScrollArrows(g);

		_iGraphicsV(g);
		m_a9m.m_aiag[0]._aIIV(-12, SpinFun.m_bI - 25);
		m_a9m.m_aiag[0]._aGraphicsV(g);
		m_a9m.m_aiag[3]._aIIV(m_a9m.m_aiag[0].m_cI - 4,
				m_a9m.m_aiag[0].m_dI + 11);
		m_a9m.m_aiag[3]._aGraphicsV(g);

		_fGraphicsV(g);
	}
	
	private void sortObstacleOrder() {
		m_c8aI = new int[Level.HIT_VALUES.length];
		m_c9aI = new int[Level.HIT_VALUES.length];
		System.arraycopy(Level.HIT_VALUES, 0, m_c8aI, 0, m_c8aI.length);
		for (int i = 0; i < Level.HIT_VALUES.length; i++) {
			m_c9aI[i] = i;
			if (m_c9aI[i] == 8) {
				m_c9aI[i] = 1;
			}
		}
		_aaIaIV(m_c8aI, m_c9aI);
		for (int i = 0; i < Level.HIT_VALUES.length; i++) {		
			if (m_c9aI[i] == 1) {
				m_c9aI[i] = 8;
			}
		}
	}

	private void drawObstacle(int theObstacle, int offSet, Graphics g) {
		m_a9m.tuftSprite._aIIV(
				10 + m_ahaI[0] + m_blg._cvI() / 2,
				m_ahaI[1] + offSet
						+ m_a9m.m_a5ag[theObstacle].m_bI
						- m_a9m.tuftSprite.m_bI + m_chI);
		m_a9m.m_a5ag[theObstacle]._aIIV(
				m_a9m.tuftSprite.m_cI + m_a9m.tuftSprite.m_aI / 2
						- m_a9m.m_a5ag[theObstacle].m_aI / 2,
				m_ahaI[1] + offSet + m_chI);
		if (theObstacle == 3) {
			m_a9m.m_a5ag[theObstacle].m_cI -= 5;
		}
		if (theObstacle == 14) {
			m_a9m.m_a5ag[theObstacle]._aIV(0);
		}
		if (theObstacle == 6) {
			m_a9m.lakeTopSprite._aIIV(m_a9m.m_a5ag[theObstacle].m_cI
					- m_a9m.lakeTopSprite.m_aI / 2
					+ m_a9m.m_a5ag[theObstacle].m_aI / 2,
					m_a9m.m_a5ag[theObstacle].m_dI
							+ m_a9m.m_a5ag[theObstacle].m_bI
							- m_a9m.lakeTopSprite.m_bI);
			if (RecordStorage._cStringI("obstacle" + theObstacle) == 1) {
				m_a9m.lakeTopSprite._aGraphicsV(g);
			}
		}
		if (theObstacle == 9) {
			m_a9m.m_a5ag[theObstacle].m_cI += m_a9m.m_a3g.m_aI / 2;
			m_a9m.m_a5ag[theObstacle].m_dI -= m_a9m.m_a3g.m_bI - 5;
			m_a9m.m_a5ag[theObstacle]._aIV(m_a7I
					% m_a9m.m_a5ag[theObstacle].m_fI);
		}

		if (theObstacle == 7) {
			m_a9m.m_a5ag[theObstacle].m_cI += m_a9m.m_a5ag[theObstacle].m_aI / 4;
			m_a9m.m_a5ag[theObstacle].m_dI += 10;
		}

		if (theObstacle == 9) {
			m_a9m.m_a3g._aIIV(m_a9m.mixHeadSprite.m_cI - m_a9m.m_a3g.m_aI
					+ 4, m_a9m.mixHeadSprite.m_dI + m_a9m.mixHeadSprite.m_bI - 4);
			if (RecordStorage._cStringI("obstacle" + theObstacle) == 1) {
				m_a9m.m_a3g._aGraphicsV(g);
			}
		}

		if (theObstacle == 2 || theObstacle == 0) {
			m_a9m.branchSprite._aIIV(m_a9m.m_a5ag[theObstacle].m_cI
					- m_a9m.branchSprite.m_aI + (m_a9m.m_a5ag[theObstacle].m_aI >> 1)
					+ 6, m_a9m.m_a5ag[theObstacle].m_dI
					- m_a9m.branchSprite.m_bI + 6);
			m_a9m.branchSprite._aGraphicsV(g);

			SpinFun.m_gi.m_bqg._aIV(0);
			SpinFun.m_gi.m_bqg._aIIV(m_a9m.branchSprite.m_cI + 3,
					m_a9m.branchSprite.m_dI + 5);
			SpinFun.m_gi.m_bqg._aGraphicsV(g);

			SpinFun.m_gi.m_bqg._aIV(2);
			SpinFun.m_gi.m_bqg
					._aIIV(m_a9m.branchSprite.m_cI + m_a9m.branchSprite.m_aI - 4,
							m_a9m.branchSprite.m_dI + 5);
			SpinFun.m_gi.m_bqg._aGraphicsV(g);
		}

		if (RecordStorage._cStringI("obstacle" + theObstacle) == 1) {
			m_a9m.m_a5ag[theObstacle]._aGraphicsV(g);
		}

		if (theObstacle != 2 && theObstacle != 0) {
			m_a9m.tuftSprite._aGraphicsV(g);
			if (theObstacle == 7) {
				m_a9m.tuftSprite.m_cI += m_a9m.tuftSprite.m_aI;
				m_a9m.tuftSprite._aGraphicsV(g);
			}
		}

		if (RecordStorage._cStringI("obstacle" + theObstacle) == 1
				&& theObstacle == 8) {
			m_a9m.arrowSprite._aIIV(m_a9m.m_a5ag[theObstacle].m_cI + 5,
					m_a9m.m_a5ag[theObstacle].m_dI + 5);
			m_a9m.arrowSprite._aGraphicsV(g);

			m_a9m.arrowSprite._aIIV(m_a9m.m_a5ag[theObstacle].m_cI - 10,
					m_a9m.m_a5ag[theObstacle].m_dI + 10);
			m_a9m.arrowSprite._aGraphicsV(g);

			m_a9m.arrowSprite._aIIV(m_a9m.m_a5ag[theObstacle].m_cI + 20,
					m_a9m.m_a5ag[theObstacle].m_dI);
			m_a9m.arrowSprite._aGraphicsV(g);
		}

		if (theObstacle == 2 && RecordStorage._cStringI("obstacle" + theObstacle) == 1) {
			m_a9m.paintLines(g, m_a9m.m_a5ag[theObstacle].m_cI, m_a9m.m_a5ag[theObstacle].m_dI);
		}
		
		if (RecordStorage._cStringI("obstacle" + theObstacle) == 0) {
			g.setColor(0x0073463D);
			drawSymbols(g, m_a9m.m_a5ag[theObstacle].m_cI, m_a9m.m_a5ag[theObstacle].m_dI, m_a9m.m_a5ag[theObstacle].m_aI, m_a9m.m_a5ag[theObstacle].m_bI);
		}

		drawPill(g, m_ahaI[0],
				m_a9m.m_a5ag[theObstacle].m_bI + m_ahaI[1]
						+ m_chI + offSet, m_ahaI[2],
				m_blg._dvI() + 4);

		m_brg._aIIV(m_ahaI[0] + m_ahaI[2]
				- m_brg.m_aI - 4,
				m_a9m.m_a5ag[theObstacle].m_bI + m_ahaI[1]
						+ m_chI + offSet - 2);
		if (Level.HIT_FLAGS[theObstacle]) {
			m_brg._aGraphicsV(g);
		}

		int toothSpacing = m_blg._cvI();
		toothSpacing = toothSpacing / 2 + toothSpacing / 3;

		int teethAmount = Level.HIT_VALUES[theObstacle];
		if (theObstacle == 8) {
			teethAmount = Level.HIT_VALUES[1];
		}
		for (int i = 0; i < teethAmount; i++) {
			m_blg._aIIV(i * toothSpacing + m_ahaI[0]
					+ m_blg._cvI() / 2,
					m_a9m.m_a5ag[theObstacle].m_bI
							+ m_ahaI[1] + m_chI + 2 + offSet);
			m_blg._aGraphicsV(g);
		}
	}

	private int obstacleSpacing(int theobstacle) {
		if (theobstacle == 9) {
			return m_a9m.m_a3g.m_bI - 5;
		}
		if (theobstacle == 2 || theobstacle == 0) {
			return m_a9m.branchSprite.m_bI;
		}
		return 0;
	}

	private void drawPill(Graphics g, int posX, int posY, int width, int height) {
		g.setColor(0x00E6D4A3);
		fillPill(g, posX, posY, width, height);
		g.setColor(0x00C4A972);
		fillPill(g, posX + 2, posY + 2, width - 4, height - 4);
	}

	private void fillPill(Graphics g, int posX, int posY, int width, int height) {
		g.fillArc(posX, posY, height, height, 0, 360);
		g.fillArc(posX + width - height, posY, height, height, 0, 360);
		g.fillRect(posX + height / 2, posY, width - height, height);
	}

	public void _cGraphicsV(Graphics g) {
		drawBackground(g);
		g.drawImage(m_bdj.portrait, m_cvaI[0], m_cvaI[1], 0);
		int barWidth = (m_cxI << 16) / ((m_cwI << 16) / m_cuI);
		if (m_bdj.name.equals("cuddles")) {
			g.setColor(0x00FFFE6F);
		}
		if (m_bdj.name.equals("giggles")) {
			g.setColor(0x00FFC1C1);
		}
		if (m_bdj.name.equals("toothy")) {
			g.setColor(0x00EBA7FC);
		}
		g.fillRect(m_cvaI[0] + 3, m_cvaI[1] + 3, barWidth, 3);

		if (m_a6I == screenLoadCuddles) {
			m_btag[1]._aIIV(48, 51);
			m_btag[1]
					._aIV((m_btag[1].getFrameIndex() + 1) % 2);
			m_btag[1]._aGraphicsV(g);
		}
		
		if (m_a6I == screenLoadGiggles) {
			m_btag[0]._aIIV(49, 58);
			m_btag[0]._aIV(0);
			m_btag[0]._aGraphicsV(g);
			if (m_cxI % 2 == 0) {
				m_btag[0]._aIV(1);
				m_btag[0]._aGraphicsV(g);
			}
		}
		
		if (m_a6I == screenLoadToothy) {
			m_btag[2]._aIIV(44, 58);
			m_btag[2]
					._aIV((m_btag[2].getFrameIndex() + 1) % 2);
			m_btag[2]._aGraphicsV(g);
		}
	}

	public void _dGraphicsV(Graphics g) {
		drawBackground(g);
		_aGraphicsV(g, Language._aStringString("MenuAbout"));
		_iGraphicsV(g);
		m_btag[0]._aIIV(-4, SpinFun.m_bI - m_btag[0].m_bI + 4);
		m_btag[0]._aGraphicsV(g);
		_fGraphicsV(g);

	}

	public void _eGraphicsV(Graphics g) {
		drawBackground(g);

		g.setColor(0x0073463D);
		g.setFont(SpinFun._dvFont());
		g.drawString(Language._aStringString("EnterHighscore"), SpinFun.m_aI
				/ 2
				- g.getFont().stringWidth(
						Language._aStringString("EnterHighscore")) / 2, m_ajI,
				0);

		g.setFont(SpinFun._cvFont());
		int gridOffsetX = 0, gridOffsetY = 0;

		int keyW = g.getFont().stringWidth("W");
		keyW += keyW / 2;

		int keyH = g.getFont().getHeight();

		if (m_a7I % 10 < 5) {
			int _score = (((SpinFun.m_gi.m_bdj.m_jI) >> 8) * 10);
			SpinFun.m_gi.m_bdj.drawNumber(g,
					"" + _score, SpinFun.m_aI / 2 - SpinFun.m_gi.m_bng._cvI() * 5 / 2, 2
							* m_ajI + g.getFont().getHeight() + keyH / 4);
		}

		gridOffsetX = SpinFun.m_aI / 2 - 7 * keyW / 2
				+ g.getFont().stringWidth("W") / 4;
		gridOffsetY = m_ahaI[3] / 2 - 7 * keyH / 2 + keyH / 2;

		for (int key = 0; key < 4; key++) {
			for (int rowKey = 0; rowKey < 7; rowKey++) {
				if (key == 3 && rowKey > 4) {
					if (rowKey == 5) {
						g.drawImage(m_bmImage, gridOffsetX + rowKey
								* keyW, m_ahaI[1] + gridOffsetY
								+ key
								* keyH + keyH / 2 - m_bmImage.getHeight()
								/ 2, 0);
					}
					if (rowKey == 6) {
						m_bjg._aIV(
								SpinFun.m_gi.m_a9m.m_eI);
						m_bjg
								._aIIV(gridOffsetX
										+ rowKey
										* keyW
										- (m_bjg.frames[m_bjg.frameIndex]
												.getWidth() - g
												.getFont()
												.stringWidth(
														"U")),
										m_ahaI[1]
												+ gridOffsetY + key
												* keyH);

						m_bjg
								._aGraphicsV(g);
					}
				} else {
					g.drawString(
							"" + (char) (65 + (key * 7 + rowKey)), gridOffsetX
									+ rowKey
									* keyW, m_ahaI[1]
									+ gridOffsetY + key
									* keyH,
							0);
				}
			}
		}

		SpinFun.m_gi.m_bdj.bodyParts[6
				]._aIIV(gridOffsetX + m_ctaI[0]
				* keyW + keyW / 4, m_ahaI[1] + gridOffsetY
				+ m_ctaI[1] * keyH
				+ keyH / 4);
		SpinFun.m_gi.m_bdj.bodyParts[6
				]._aGraphicsV(g);
		m_c1I = SpinFun.m_gi.m_bdj.bodyParts[6
				].m_cI
				+ SpinFun.m_gi.m_bdj.bodyParts[6
						].m_aI - 3;
		m_c2I = SpinFun.m_gi.m_bdj.bodyParts[6
				].m_dI
				+ SpinFun.m_gi.m_bdj.bodyParts[6
						].m_bI - 1;

		SpinFun.m_gi.m_bdj._bIV(-5);
		SpinFun.m_gi.m_bdj.drawProjectiles(g);

		FrameImage loadSprite = m_btag[SpinFun.m_gi.m_a9m.m_eI];
		g.setColor(0x00F5F5EA);
		g.fillRect(0, loadSprite.m_dI + loadSprite.m_bI / 2
				- g.getFont().getHeight() / 2 - 4, SpinFun.m_aI,
				g.getFont().getHeight() + 4);
		g.setColor(0x00B3896E);
		g.drawLine(0, loadSprite.m_dI + loadSprite.m_bI / 2
				- g.getFont().getHeight() / 2 - 4, SpinFun.m_aI, loadSprite.m_dI
				+ loadSprite.m_bI / 2 - g.getFont().getHeight() / 2 - 4);
		g.setColor(0x00B3896E);
		g.drawLine(0, loadSprite.m_dI + loadSprite.m_bI / 2
				- g.getFont().getHeight() / 2 + g.getFont().getHeight(),
				SpinFun.m_aI,
				loadSprite.m_dI + loadSprite.m_bI / 2
						- g.getFont().getHeight() / 2
						+ g.getFont().getHeight());
		g.setColor(0x0073463D);
		g.drawString(m_c0String, 5 + loadSprite.m_aI,
				loadSprite.m_dI + loadSprite.m_bI / 2
						- g.getFont().getHeight() / 2 - 2, 0);

		loadSprite._aIIV(-4, SpinFun.m_bI - loadSprite.m_bI + 4);
		loadSprite._aIV(0);
		loadSprite._aGraphicsV(g);
		_fGraphicsV(g);

	}

	public void _fGraphicsV(Graphics g) {
		for (int i = 0; i < m_afVector.size(); i++) {
			int _leaf[] = (int[]) ((int[]) m_afVector.elementAt(i));
			_leaf[0] += _leaf[2];
			_leaf[1] += _leaf[3];

			if (_leaf[0] < -m_bqg.m_aI) {
				_leaf[0] = SpinFun.m_aI;
			}
			if (_leaf[0] > SpinFun.m_aI) {
				_leaf[0] = -m_bqg.m_aI;
			}

			if (_leaf[1] > SpinFun.m_bI) {
				_leaf[1] = -m_bqg.m_bI;
			}
			if (m_a7I % 2 == 0) {
				_leaf[4]++;
				_leaf[4] %= m_bqg.m_fI;
			}

			m_bqg._aIV(_leaf[4]);
			m_bqg._aIIV(_leaf[0], _leaf[1]);
			m_bqg._aGraphicsV(g);
		}
	}

	public void _gGraphicsV(Graphics g) {
		for (int i = 0; i < m_agVector.size(); i++) {
			int _note[] = (int[]) (int[]) m_agVector.elementAt(i);
			_note[0] += _note[2];
			_note[1] += _note[3];

			if ((_note[0] >> 8) - _note[4] > 30) {
				_note[0] = _note[4] << 8;
				_note[1] = _note[5] << 8;
			}

			m_bsg._aIV(_note[6]);
			m_bsg._aIIV(_note[0] >> 8, _note[1] >> 8);
			m_bsg._aGraphicsV(g);
		}
	}

	public void _hGraphicsV(Graphics g) {
		drawBackground(g);
		g.setColor(0x00922667);
		g.setFont(SpinFun._dvFont());
		g.drawString(Language._aStringString("MenuHighscore"), m_ajI, m_ajI, 0);

		g.setClip(m_ahaI[0], m_ahaI[1], m_ahaI[2], m_ahaI[3]);
		g.setFont(SpinFun._cvFont());

		for (int i = 0; i < HighScores.names.length; i++) {
			g.drawString((i + 1) + ". " + HighScores.names[i], m_ahaI[0]
					+ m_bjg.m_aI + 5, m_ahaI[1]
					+ m_chI + i
					* (g.getFont().getHeight() + 10),
					0);
			g.drawString(
					"" + HighScores.scores[i],
					m_ahaI[0]
							+ m_ahaI[2]
							- g.getFont().stringWidth(
									"" + HighScores.scores[i]), m_ahaI[1] + m_chI
							+ i * (g.getFont().getHeight() + 10), 0);

			m_bjg._aIV(HighScores.types[i]);
			m_bjg._aIIV(m_ahaI[0], m_ahaI[1]
					+ m_chI + i
					* (g.getFont().getHeight() + 10)
					- (m_bkaI[HighScores.types[i]] - g.getFont().getHeight()) / 2 + 4);
			m_bjg._aGraphicsV(g);
		}
		g.setClip(0, 0, SpinFun.m_aI, SpinFun.m_bI);
		_iGraphicsV(g);
		m_btag[2]._aIIV(-2, SpinFun.m_bI - m_btag[2].m_bI + 4);
		m_btag[2]._aGraphicsV(g);
		_fGraphicsV(g);
		drawScrollArrows(g);
	}

	public void _iGraphicsV(Graphics g) {
		_jGraphicsV(g);
		_aGraphicsV(g, Language._aStringString("Back"), m_gI);
	}

	public void _jGraphicsV(Graphics g) {
		int x = 0, y = 0;
		g.setFont(SpinFun._cvFont());
		g.setColor(0x00F5F5EA);
		g.fillRect(x, y = SpinFun.m_bI - 4 - g.getFont().getHeight(), SpinFun.m_aI, g
				.getFont().getHeight() + 4);
		g.setColor(0x00B3896E);
		g.drawLine(x, y, SpinFun.m_aI, y);
	}

	public void _aGraphicsV(Graphics g, String theLabel, int textAlignment) {
		g.setFont(SpinFun._cvFont());
		int textWidth = 0;
		int x = 0, y = 0;
		if (textAlignment == m_gI) {
			textWidth = g.getFont().stringWidth(theLabel);
			x = SpinFun.m_aI - textWidth - 2;
		}
		if (textAlignment == m_fI) {
			textWidth = g.getFont().stringWidth(theLabel);
			x = SpinFun.m_aI / 2 - textWidth / 2;
		}
		if (textAlignment == m_eI) {
			x = 2;
		}
		y = SpinFun.m_bI - g.getFont().getHeight();
		g.setColor(0x00B3896E);
		g.drawString(theLabel, x, y, 0);
	}

	public void _kGraphicsV(Graphics g) {
		g.setColor(0x00000000);
		g.setFont(SpinFun._cvFont());
		g.drawString(Language._aStringString("Select"), SpinFun.m_aI / 2
				- g.getFont().stringWidth(Language._aStringString("Select")) / 2, SpinFun.m_bI
				- g.getFont().getHeight(), 0);
	}

	public void _lGraphicsV(Graphics g) {
		drawBackground(g);
		g.setColor(0x00235486);

		g.setFont(SpinFun._dvFont());
		g.drawString(Language._aStringString("MenuOptions"), m_ajI, m_ajI, 0);
		g.setFont(SpinFun._cvFont());

		String soundText = Language._aStringString("Sound") + ": ";
		if (SpinFun.m_zaZ[optionA]) {
			soundText += Language._aStringString("On");
		} else {
			soundText += Language._aStringString("Off");
		}

		String vibraText = Language._aStringString("Vibration") + ": ";
		String vibOff = vibraText + Language._aStringString("Off");
		if (SpinFun.m_zaZ[optionB]) {
			vibraText += Language._aStringString("On");
		} else {
			vibraText += Language._aStringString("Off");
		}

		if (m_csI == optionA) {
			m_b0g._aIV(2);
			m_bvg._aIV(2);
			m_bvg._aIIV(-2, m_ahaI[1] + m_b0g.m_bI / 2 - m_bvg.m_bI / 2 + 10);
			m_bvg._aGraphicsV(g);
		} else {
			m_b0g._aIV(2);
		}

		m_b0g._aIIV(m_ahaI[0] + m_ajI, m_ahaI[1] + 10);

		if (SpinFun.m_zaZ[optionA]) {
			_gGraphicsV(g);
		}

		m_b0g._aGraphicsV(g);
		m_aeg._aIIV(m_b0g.m_cI + 1,
				m_b0g.m_dI + 4);
		m_aeg._aGraphicsV(g);

		g.drawString(soundText, m_ahaI[0] + m_ajI
				+ m_b0g.m_aI + m_ajI, m_ahaI[1]
				+ m_b0g.m_bI / 2
				- g.getFont().getHeight() / 2 + 10, 0);

		if (m_csI == optionB) {

			m_baj.m_aqg._aIV(1);
			m_bvg._aIV(0);
			m_bvg._aIIV(SpinFun.m_aI - m_bvg.m_aI + 1,
						m_ahaI[1] + m_ahaI[3] - m_baj.m_aqg.m_bI + (m_baj.m_aqg.m_bI / 2 - m_bvg.m_bI / 2) - 10);
			m_bvg._aGraphicsV(g);
		} else {
			m_baj.m_aqg._aIV(1);
		}
		m_baj.m_aqg._aIIV(m_ahaI[0] + m_ahaI[2] - m_baj.m_aqg.m_aI - m_ajI, m_ahaI[1] + m_ahaI[3] - m_baj.m_aqg.m_bI - 10);
		m_baj.m_aqg._aGraphicsV(g);

		if (Math.abs(SpinFun.m_pRandom.nextInt()) % 10 > 5) {
			if (SpinFun.m_zaZ[optionB]) {
				_aGraphicsIZV(g, m_baj.m_aqg.m_cI,
						m_baj.m_aqg.m_dI, true, true);
			}
		}
		
		g.drawString(vibraText,
				m_ahaI[0] + m_ahaI[2]
						- m_baj.m_aqg.m_aI - m_ajI
						- g.getFont().stringWidth(vibOff) - m_ajI, m_ahaI[1]
						+ m_ahaI[3] - m_baj.m_aqg.m_bI
						+ (m_baj.m_aqg.m_bI / 2 - g.getFont().getHeight()
								/ 2) - 10, 0);
								
		_iGraphicsV(g);
		m_bug._aIIV(-5, SpinFun.m_bI - m_bug._dvI());
		m_bug._aGraphicsV(g);
		_fGraphicsV(g);
	}

	public void _aGraphicsIZV(Graphics g, int x, int y, boolean withTop,
			boolean withBottom) {
		if (withTop) {
			g.drawImage(m_boaImage[0], x, y, 0);
		}
		g.drawImage(m_boaImage[1], x, y + m_boaImage[0].getHeight() - 2, 0);
		if (withBottom) {
			g.drawImage(m_boaImage[2], x, y + m_boaImage[0].getHeight() - 2
					+ m_boaImage[1].getHeight() - 1, 0);
		}
	}

	public void _mGraphicsV(Graphics g) {
		
		drawBackground(g);
		
		for (int sprite = 0; sprite < m_biag.length; sprite++) {
			m_biag[sprite]._aIIV(m_alaI[sprite * 2], m_alaI[sprite * 2 + 1]);
			m_biag[sprite]._aGraphicsV(g);
			byte arrowFrame = 0;
			if (sprite == 1) // cuddles
				arrowFrame = 2;
			
			m_bvg._aIV(arrowFrame);
			if (sprite == 1) {
				m_bvg._aIIV(-2, m_alaI[sprite * 2 + 1] + m_biag[sprite]._dvI() / 2 - m_bvg.m_bI / 2);
			} else {
				m_bvg._aIIV(SpinFun.m_aI - m_bvg.m_aI + 1, m_alaI[sprite * 2 + 1] + m_biag[sprite]._dvI() / 2 - m_bvg.m_bI / 2);
			}			
			if (sprite == m_akI) {
				m_bvg._aGraphicsV(g);
			}
		}
		if (m_akI == 0) { //giggles
			m_b6g._aIV(m_a7I / 5 % m_b6g.m_fI);
		} else {
			m_b6g._aIV(0);
		}
		m_b6g._aIIV(-3, m_alaI[1]);
		m_b6g._aGraphicsV(g);
		if (m_akI == 1) { // cuddles
			if (m_a7I % 3 == 0) {
				m_cmI += m_cnI;
				if (m_cmI == 0 || m_cmI == 2) {
					m_cnI = -m_cnI;
				}
			}
			m_baj.m_aqg._aIV(m_cmI);
		} else {
			m_baj.m_aqg._aIV(0);
		}
		m_baj.m_aqg._aIIV(SpinFun.m_aI - 15 - m_baj.m_aqg.m_aI, m_alaI[3] - 5);
		m_baj.m_aqg._aGraphicsV(g);
		if (m_akI == 2) { // toothy
			if (m_a7I % 3 == 0) {
				m_b1I += m_b3I;
				if (m_b1I == 0 || m_b1I == 2) {
					m_b3I = -m_b3I;
				}
			}
			m_b0g._aIV(m_b1I);
		} else {
			m_b0g._aIV(1);
		}
		m_b0g._aIIV(5, m_alaI[5] - 5);
		m_b0g._aGraphicsV(g);
		_iGraphicsV(g);
		_aGraphicsV(g, Language._aStringString("Select"), m_fI);
		_fGraphicsV(g);
	}
	
	private void drawBackground(Graphics g) {
		g.setColor(245, 245, 234);
		g.fillRect(0, 0, ResourceLoader.m_bI, ResourceLoader.m_cI);
		g.drawImage(SpinFun.splash.treeBag, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void paint(Graphics g) {

		SpinFun.m_abZ = false;
		
		g.setFont(SpinFun._dvFont());
		g.setClip(0, 0, ResourceLoader.m_bI, ResourceLoader.m_cI);

		if (m_a6I == screenMain || m_a6I == screenExit) {
			g.setFont(SpinFun._cvFont());
			Level.cameraX = 0;
			g.setClip(0, 0, ResourceLoader.m_bI, ResourceLoader.m_cI + 10);
			g.translate(0, -10);
			m_a9m._aGraphicsV(g);

			g.drawImage(m_bhImage,
					(ResourceLoader.m_bI - m_bhImage.getWidth()) / 2,
					20, 0);

			m_bzg._aIIV(
					(ResourceLoader.m_bI - m_bzg._cvI()) / 2,
					160 + m_clI);
			m_bzg._aGraphicsV(g);
			m_bvg._aIV(0);
			if (m_bxI == 1) {
				m_bvg._aIV(1);
			}
			m_bvg._aIIV(
					(ResourceLoader.m_bI - m_bzg._cvI()) / 2 - m_bvg._cvI() - 5,
					m_bzg.m_dI
							+ (m_bzg._dvI() - m_bvg._dvI()) / 2);
			m_bvg._aGraphicsV(g);

			m_bvg._aIV(2);
			if (m_bxI == 2) {
				m_bvg._aIV(3);
			}
			m_bvg._aIIV(
					(ResourceLoader.m_bI - m_bzg._cvI()) / 2 + 5
							+ m_bzg._cvI(),
					m_bzg.m_dI
							+ (m_bzg._dvI() - m_bvg._dvI()) / 2);
			m_bvg._aGraphicsV(g);

			String _title = m_ccaString[m_cdI];
			int titleWidth = g.getFont().stringWidth(_title);
			int _tH = g.getFont().getHeight();
			int _tx = m_bzg.m_cI
					+ (m_bzg._cvI() - titleWidth) / 2;
			int _ty = m_bzg.m_dI
					+ (m_bzg._dvI() - _tH) / 2 + 2;
			g.setColor(255, 255, 255);
			// fixed seed keeps the letter jitter the same every frame
			SpinFun.m_pRandom.setSeed(54353);
			int curCharX = 0;
			for (int curChar = 0; curChar < _title.length(); curChar++) {
				int offY = Math.abs(SpinFun.m_pRandom.nextInt()) % 2;
				g.drawChar(_title.charAt(curChar), _tx + curCharX, _ty + offY - 3,
						Graphics.TOP | Graphics.LEFT);
				curCharX += g.getFont().charWidth(_title.charAt(curChar));
			}

			m_b0g._aIIV(SpinFun.m_aI - 20, SpinFun.m_bI / 2
					+ m_clI + 45);
			m_b0g._aIV(m_b1I);
			m_b0g._aGraphicsV(g);
			
			int oldX = m_b6g.m_cI;
			int oldY = m_b6g.m_dI;
			
			m_b6g._aIIV(m_caaI[m_b7I], m_cbaI[m_b7I] + m_clI + 70);
			
			if (oldX == m_b6g.m_cI && oldY == m_b6g.m_dI) {
				m_b6g._aIV(m_a7I / 5 % m_b6g.m_fI);
			}
			m_b6g._aGraphicsV(g);
			
			int bobPhase = (m_bgI >> 6) % 36;
			m_baj._aIIV(19, 106, bobPhase);
			if (bobPhase > 20) {
				
				m_baj.m_aqg._aIIV(m_baj.m_aqg._evI() - m_ckI, m_baj.m_aqg._fvI() + m_clI + 15);
				m_baj._aGraphicsV(g);
			}

			m_beg._aIIV(19, 106 + m_clI + 15);
			m_beg._aIV(bobPhase % m_beg.m_fI);
			m_beg._aGraphicsV(g);
			
			if (bobPhase <= 20) {
				m_baj.m_aqg._aIIV(m_baj.m_aqg._evI() - m_ckI, m_baj.m_aqg._fvI() + m_clI + 15);
				m_baj._aGraphicsV(g);
			}

			m_bpg._aIIV(68, m_beg.m_dI + m_beg.m_bI
					- m_bpg.m_bI);

			if (m_bxI == 0) {
				m_bpg._aIV(0);
			} else {
				m_bpg._aIV(1);
			}
			if (m_bpg.frameIndex == 1) {
				m_bpg.m_cI -= 18;
				m_bpg.m_dI += 6;
			}
			m_bpg._aGraphicsV(g);
			g.translate(0, 10);
			_fGraphicsV(g);
		}

		if (m_a6I == screenCharacter) {
			_mGraphicsV(g);
		}

		if (m_a6I == screenExit) {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, ResourceLoader.m_bI, m_a7I * 25);
		}

		if (m_a6I == screenInstructions) {
			_aGraphicsV(g);
		}

		if (m_a6I == screenOptions) {
			_lGraphicsV(g);
		}

		if (m_a6I == screenObstacles) {
			_bGraphicsV(g);
		}

		if (m_a6I == screenHighscore) {
			_hGraphicsV(g);
		}

		if (m_a6I == screenAbout) {
			_dGraphicsV(g);
		}

		if (m_a6I == screenNameEntry) {
			_eGraphicsV(g);
		}
		
		if (m_a6I == screenUnlocked) {
			paintCongratulations(g, m_kI);
		}
		
		if (m_a6I >= 300) {
			_cGraphicsV(g);
		}

		if (m_a6I == screenPlay || m_a6I == screenPlayShoot
				|| m_a6I == screenPause
				|| m_a6I == screenHighscoreNotice
				|| m_a6I == screenPlayShoot || m_a6I == screenRevive) {
			if (m_a9m == null) {
				return;
			}
			m_a9m._aGraphicsV(g);
			if (!m_c5Z) {
				m_bgI += m_bfI;
				m_bfI -= 4;
			}
			if (m_bfI < 0) {
				m_bfI = 0;
			}
			int bobPhase = (m_bgI >> 6) % 36;

			if (!m_c5Z) {
				m_bdj._aIIV(Level.cameraX, 106
						+ Level.cameraY + m_clI, bobPhase);
			}
			if (bobPhase > 20 || m_a6I > screenPlay) {
				m_bdj._aGraphicsV(g);
			}
			if (!m_c5Z) {
				m_beg._aIIV(0 + m_ckI + Level.cameraX, 106
						+ Level.cameraY + m_clI);
				m_beg._aIV(bobPhase % m_beg.m_fI);
			}
			m_beg._aGraphicsV(g);

			if (bobPhase <= 20 && m_a6I == screenPlay) {
				m_bdj._aGraphicsV(g);
			}
			
			if (m_bxI == 0) {
				m_bpg._aIV(0);
			} else {
				m_bpg._aIV(1);
			}
			m_bpg._aIIV(49 + m_ckI + Level.cameraX, m_beg.m_dI
					+ m_beg.m_bI - m_bpg.m_bI);

			if (m_bpg.frameIndex == 1) {
				m_bpg.m_cI -= 18;
				m_bpg.m_dI += 6;
			}
			m_bpg._aGraphicsV(g);

			m_a9m._bGraphicsV(g);
			
			if (m_a6I == screenPause) {
				drawPauseMenu(g);
			}

			if (m_a6I == screenHighscoreNotice) {
				g.setFont(SpinFun._cvFont());

				g.setColor(0x00B3896E);
				g.drawString(Language._aStringString("HighScore"), SpinFun.m_aI
						/ 2
						- SpinFun._cvFont().stringWidth(Language._aStringString("HighScore"))
						/ 2 + 1, SpinFun.m_bI / 2
						- SpinFun._cvFont().getHeight() / 2 + 1, 0);

				g.drawString(Language._aStringString("HighScore"), SpinFun.m_aI
						/ 2
						- SpinFun._cvFont().stringWidth(Language._aStringString("HighScore"))
						/ 2 - 1, SpinFun.m_bI / 2
						- SpinFun._cvFont().getHeight() / 2 - 1, 0);

				g.drawString(Language._aStringString("HighScore"), SpinFun.m_aI
						/ 2
						- SpinFun._cvFont().stringWidth(Language._aStringString("HighScore"))
						/ 2 + 1, SpinFun.m_bI / 2
						- SpinFun._cvFont().getHeight() / 2 - 1, 0);

				g.drawString(Language._aStringString("HighScore"), SpinFun.m_aI
						/ 2
						- SpinFun._cvFont().stringWidth(Language._aStringString("HighScore"))
						/ 2 - 1, SpinFun.m_bI / 2
						- SpinFun._cvFont().getHeight() / 2 + 1, 0);
								
				g.setColor(0x00F5F5EA);
				g.drawString(Language._aStringString("HighScore"), SpinFun.m_aI
						/ 2
						- SpinFun._cvFont().stringWidth(Language._aStringString("HighScore"))
						/ 2, SpinFun.m_bI / 2
						- SpinFun._cvFont().getHeight() / 2, 0);
						
				_jGraphicsV(g);
				_aGraphicsV(g, Language._aStringString("Ok"), m_fI);

			}
			
			if (m_a6I == screenRevive) {
				if (m_a7I % 6 > 2) {
					g.setColor(0x00000000);
					g.setFont(SpinFun._dvFont());
					g.drawString("R", SpinFun.m_aI - 2 - g.getFont().stringWidth("R"), 2, 0);
				}
			}
			if (m_c5Z) {
				drawPauseMenu(g);
			}
		}
		SpinFun.m_abZ = true;
	}
	
	private void drawPauseMenu(Graphics g) {
		g.setFont(SpinFun._cvFont());

		g.setColor(0x00F5F5EA);
		g.fillRect(m_ajI * 2, m_ahaI[1], 
				SpinFun.m_aI - m_ajI * 4, g.getFont().getHeight() * m_jaaString[m_c4I].length + 2 * (m_ajI / 2));
					
		g.setColor(0x00B3896E);
		g.drawRect(m_ajI * 2, m_ahaI[1], 
				SpinFun.m_aI - m_ajI * 4, g.getFont().getHeight() * m_jaaString[m_c4I].length + 2 * (m_ajI / 2));

		for (int pauseMenu = 0; pauseMenu < m_jaaString[m_c4I].length; pauseMenu++) {							
			g.drawString(m_jaaString[m_c4I][pauseMenu], 
					3 * m_ajI + m_ajI / 2, 
					m_ahaI[1] + m_ajI / 2 + pauseMenu * g.getFont().getHeight(), 0);
		}
		
		m_bvg._aIIV(m_ahaI[0] + m_ajI * 2 - m_bvg.m_aI - 4 + m_ajI / 2, m_ahaI[1] + m_ajI / 2 + g.getFont().getHeight() / 2 - m_bvg.m_bI / 2 + m_c3I * g.getFont().getHeight());
		m_bvg._aIV(2);
		g.setClip(m_ahaI[0] + m_ajI * 2 - m_bvg.m_aI - 4 + m_bvg.m_aI / 2 + m_ajI / 2, m_ahaI[1] + m_ajI / 2 + g.getFont().getHeight() / 2 - m_bvg.m_bI / 2 + m_c3I * g.getFont().getHeight(), m_bvg.m_aI, m_bvg.m_bI);
		m_bvg._aGraphicsV(g);
		g.setClip(0, 0, SpinFun.m_aI, SpinFun.m_bI);
	}
	
	private void paintCongratulations(Graphics g, int theObstacle) {
		m_a9m.moveLines();
		m_chI = 0;
		drawBackground(g);

		g.setColor(0x0073463D);
		g.setFont(SpinFun._dvFont());
		g.drawString(Language._aStringString("Congratulations"), SpinFun.m_aI / 2
				- g.getFont().stringWidth(Language._aStringString("Congratulations"))
				/ 2, m_ajI, 0);

		if (m_a7I % 3 == 0) {
			m_cpI += m_coI;
			if (m_cpI == 0 || m_cpI == 2) {
				m_coI = -m_coI;
			}
		}
		
		int yDiff = m_a9m.m_a5ag[7].m_bI - m_a9m.m_a5ag[theObstacle].m_bI;

		m_brg._aIV(m_cpI);
		drawObstacle(theObstacle, yDiff, g);
		
		g.setColor(0x0073463D);
		g.setFont(SpinFun._cvFont());
		
		for (int i = 0; i < m_ceaStringBuffer.length; i++) {
			g.drawString(m_ceaStringBuffer[i].toString(), m_aiaI[0] + (m_aiaI[2] / 2) - g.getFont().stringWidth(m_ceaStringBuffer[i].toString()) / 2, m_aiaI[1] + (i * g.getFont().getHeight()) + g.getFont().getHeight(), 0);
		}
		
		_jGraphicsV(g);
		_aGraphicsV(g, Language._aStringString("Ok"), m_fI);
		
		_fGraphicsV(g);
	}
	
	// insertion sort, descending by array, moving array2 along
	public void _aaIaIV(int[] array, int[] array2) { 
		for (int i = 0; i <= array.length - 1; i++) { 
			int pos = i - 1;
			int elementToSort = array[i]; 
			int elementToSort2 = array2[i]; 
			for (; (pos >= 0) && (array[pos] < elementToSort); pos--) { 
				array[pos + 1] = array[pos]; 
				array2[pos + 1] = array2[pos]; 
			} 
			array[pos + 1] = elementToSort; 
			array2[pos + 1] = elementToSort2; 
		} 
	}
	
}
