/*
 * Runs every screen of the game on one full-screen canvas: the main menu and its pages, character
 * select, loading, play, replay, pause, high-score name entry and unlock notices. The int field
 * `screen` selects the state. runGameLoop loops until the exit wipe finishes, advancing menu
 * animations and, on play screens, the child and the level. It then repaints and spins until paint
 * sets SpinFun.paintDone. keyPressed, synchronized on the same object as the loop's update block,
 * changes `screen`, resets level and child and sets scroll and pause fields; paint picks a
 * per-screen painter from `screen`. The constructor needs SpinFun's fonts, screen size and splash
 * ready, and loadGame must run before runGameLoop or paint, which use `level`.
 */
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
	public final int cuddlesOffsetX[] = { 36, 50, 45, 32, 18, 4, 4, 9, 23 };
	public final int cuddlesOffsetY[] = { 0, 1, 7, 10, 9, 9, 3, 4, 3 };

	/**
	 * Each table has nine entries, one per group of four points: the constructor adds entry i to
	 * the x or y values of points 4i to 4i+3 of the matching point table.
	 */
	public final int gigglesOffsetX[] = { 52, 38, 16, 4, 1, 14, 24, 40, 50 };
	public final int gigglesOffsetY[] = { 2, 2, 3, 2, 1, 1, 2, 1, 1 };

	public final int toothyOffsetX[] = { 61, 50, 36, 24, 11, 3, 11, 24, 47 };
	public final int toothyOffsetY[] = { 6, 8, 7, 7, 9, 6, 4, 2, 1 };

	public final int m_abI = 1;
	public final int m_acI = 2;

	// heights of the highscore rank icons
	public int highscoreIconHeights[] = { 16, 21, 16 };
	// visibility of the up / down scroll arrows
	public boolean scrollArrowShown[] = { true, true };

	// path of the giggles figure on the main menu
	public int gigglesPathX[] = { -100, -19, -11, -8, -6, -8, -8, -8, -8, -8, -8, -8, -8,
			-8, -8, -8, -8, -8, -8, -9, -8, -6, -8, -24, -100 };
	/**
	 * The constructor halves both path tables, so the -100 at each end becomes -50. runGameLoop
	 * steps through indexes 0 to length-2 and resets to 0, so paint never shows the last entry;
	 * index 0 is also where the figure sits while resting.
	 */
	public int gigglesPathY[] = { -100, 51, 44, 42, 41, 42, 42, 42, 42, 42, 42, 42, 42,
			42, 42, 42, 42, 42, 42, 43, 42, 41, 42, 54, -100 };

	// text area ids: main text area and title area
	public int contentAreaId = 0;
	/**
	 * wrapText lays text into messageArea for this id and into contentArea for any other value.
	 */
	public int messageAreaId = 1;

	public int m_caI[] = new int[10];

	// floating "?" symbols on locked obstacles
	public Vector symbols = new Vector();

	// label alignments: left, center, right
	public int alignLeft = 0;
	public int alignCenter = 1;
	public int alignRight = 2;

	// pause menu sets: after a round, during play
	public int pauseMenuRoundOver = 0;
	public int pauseMenuInPlay = 1;

	/**
	 * Indexed by pauseMenuSet. The constructor replaces both rows with three-item arrays, so the
	 * pause cursor stays within 0..2.
	 */
	public String[][] pauseMenuItems;

	// obstacle shown on the unlock screen
	public int unlockedObstacle = -1;

	/**
	 * Filled by loadGame, not by the constructor.
	 */
	public FrameImage goreSprites[] = new FrameImage[6];

	// scroll keys held
	public boolean scrollUpHeld = false;
	public boolean scrollDownHeld = false;
	// lowest scroll position
	public int scrollYMin = 0;

	public static final int m_adI = 0;

	public FrameImage walkmanSprite;

	/**
	 * Each element is an int[5] of {x, y, x step, y step, frame}, created by addLeaf and moved in
	 * drawLeaves.
	 */
	public Vector fallingLeaves = new Vector();
	/**
	 * Each element is an int[7] of {x and y in 8.8 fixed point, x and y velocity, origin x, origin
	 * y, frame}, created by addNote.
	 */
	public Vector musicNotes = new Vector();

	/**
	 * Both areas are {x, y, width, height} rectangles built in the constructor; clipping, culling
	 * and scroll bounds all read them.
	 */
	public int[] contentArea;
	public int[] messageArea;

	// margin
	public int margin = 7;
	// character selection
	public int selectedCharacter = 0;
	/**
	 * x,y pairs for the three character-select sprites; the constructor replaces this array with a
	 * six-entry one.
	 */
	public int characterSelectPositions[] = new int[6];
	public int m_amaaI[][] = new int[10][10];
	public int m_anI = 0;

	/**
	 * Menu screens are below 100, play screens 101 to 104, score screens 201 and 202, loading
	 * screens 301 to 303. paint treats any value of 300 or more as loading and draws the character
	 * after the spin tool for any value above screenPlay. screenUnlocked is negative, so it falls
	 * outside every range test.
	 */
	public static final int screenMain = 11;
	public static final int screenInstructions = 13;
	public static final int screenAbout = 14;
	public static final int screenExit = 15;
	public static final int screenObstacles = 17;
	public static final int screenCharacter = 18;
	public static final int screenHighscore = 19;
	public static final int screenOptions = 20;
	public static final int screenPlay = 101;
	public static final int screenPlayShoot = 102;
	public static final int screenRoundOver = 103;
	public static final int screenReplay = 104;
	public static final int screenNameEntry = 201;
	public static final int screenHighscoreNotice = 202;
	public static final int screenLoadCuddles = 301;
	public static final int screenLoadGiggles = 302;
	public static final int screenLoadToothy = 303;
	public static final int screenUnlocked = -401;

	// current screen
	public int screen;
	/**
	 * Incremented once per loop pass. keyPressed sets it to 0 on entering screenExit, so the exit
	 * wipe in paint grows from the top.
	 */
	public int ticks;
	public int menuTicks;

	/**
	 * Created by loadGame. Until then it is null, and paint's play branch returns early on null.
	 */
	public Level level;

	public Child cuddles;
	public Child giggles;
	public Child toothy;
	// character in play
	public Child child;

	public FrameImage spinToolSprite;

	// spin velocity and position
	public int spinSpeed;
	/**
	 * Grows by spinSpeed each step; (spinAngle >> 6) % 36 gives the 0..35 phase that places the
	 * character on the spin tool.
	 */
	public int spinAngle;

	public Image logoImage;

	public FrameImage characterSelectSprites[] = new FrameImage[3];
	public FrameImage highscoreIconSprite;

	public FrameImage skullSprite;
	public Image deleteKeyImage;
	public FrameImage scoreDigitsSprite;

	public Image shockImages[] = new Image[3];

	public FrameImage lumpySpinSprite;
	public FrameImage leafSprite;
	public FrameImage springSprite;
	public FrameImage noteSprite;

	public FrameImage loadingSprites[] = new FrameImage[3];

	public FrameImage lumpySprite;
	public FrameImage menuArrowsSprite;

	// pressed menu arrow and when
	public int pressedArrow = 0;
	/**
	 * runGameLoop clears pressedArrow once more than 100 ms have passed. The main-menu left and
	 * right keys are ignored while it is nonzero, so menu steps come at most about once per 100
	 * ms.
	 */
	public long arrowPressTime = 0L;

	public FrameImage menuSignSprite;
	public FrameImage menuToothySprite;

	// toothy wobble
	public int toothyFrame;
	/**
	 * Bounces 0, 1, 2, 1, 0 because the step flips sign at 0 and 2. The main-menu wobble and the
	 * character-select animation share it.
	 */
	public boolean toothyWobbling;
	public int toothyFrameStep = 1;
	public long toothyWobbleStart;
	public int toothyWobbleDuration;

	public FrameImage menuGigglesSprite;

	// giggles path cycle
	public int gigglesPathStep;
	public long gigglesRestStart;
	public int gigglesRestDuration;

	// main menu
	public String menuItems[];
	/**
	 * Index into menuItems. Left and right wrap it in both directions across the seven items.
	 */
	public int selectedMenuItem = 0;

	/**
	 * wrapText fills these line buffers from text split into at most 150 word tokens; drawTextPage
	 * and paintCongratulations draw every buffer.
	 */
	public StringBuffer textLines[] = new StringBuffer[100];
	public String words[] = new String[150];

	public int menuSignWidth = 60;
	// scroll position, scroll step, wrapped line count
	public int scrollY = 0;
	/**
	 * Pixels moved per loop pass while a scroll key is held.
	 */
	public int scrollStep = 6;
	public int lastTextLine = 0;

	public int launcherOffsetX = 31;
	public int sceneOffsetY = -29;

	public int cuddlesFrame = 0;
	public int cuddlesFrameStep = 1;

	public int springFrameStep = 1;
	public int springFrame = 0;

	public static final int m_cqI = 0;
	public static final int m_crI = 1;

	/**
	 * Indexes into SpinFun.options. paintOptions labels optionA as sound and optionB as vibration.
	 */
	static final int optionA = 0;
	static final int optionB = 1;

	// selected option
	public int selectedOption = 0;
	// name entry cursor
	public int[] nameCursor = new int[2];

	// loading bar
	public int loadBarWidth = 51;
	/**
	 * Top-left corner of the power-bar frame drawn on loading screens; the fill bar is inset 3 px
	 * from it.
	 */
	public int loadPortraitPos[] = new int[2];
	/**
	 * Set to 8 by the constructor. paintLoading divides by (loadStepsTotal << 16) / loadBarWidth,
	 * so it must stay at least 1.
	 */
	public int loadStepsTotal = 0;
	public int loadStepsDone = 0;

	// last loaded character
	public int loadedCharacter = 0;

	public FrameImage splatSprite;

	// entered highscore name
	public String enteredName = "";

	/**
	 * Set by paintNameEntry to a point near the lower-right corner of the cursor body part.
	 */
	public int cursorDripX = 0;
	public int cursorDripY;

	// pause cursor and menu set
	public int pauseCursor = 0;
	/**
	 * Row of pauseMenuItems shown, and bound for the cursor, when the pause box is drawn.
	 */
	public int pauseMenuSet = pauseMenuRoundOver;

	// paused
	public boolean paused = false;
	/**
	 * Set once the round's result has led to the unlock notice or the round-over menu. While it is
	 * true, a finished flight no longer sends the loop back to the high-score notice. Retry and
	 * quit clear it.
	 */
	public boolean roundScoreHandled = false;
	/**
	 * Cleared when a shot is fired and set when the round-over menu starts a replay.
	 */
	public boolean replayed = false;

	// obstacle sort keys and order
	public int[] sortedHitValues;
	/**
	 * Obstacle indexes sorted by descending hit value, built by sortObstacleOrder before the
	 * obstacle page opens.
	 */
	public int[] obstacleOrder;

	/**
	 * The platform calls this when the canvas is hidden. During live play or a replay it opens the
	 * in-play pause menu with the cursor on its first item, which resumes. Other screens are left
	 * as they are.
	 */
	public void hideNotify() {
		if (screen == screenPlay || screen == screenPlayShoot || screen == screenReplay) {
			pauseCursor = 0;
			pauseMenuSet = pauseMenuInPlay;
			paused = true;
		}
	}

	/**
	 * Builds four entries of {column 0..9, row 0..9, phase}. Math.abs of nextInt() % 10 keeps
	 * column and row in 0..9, and the phases start at 0, 1, 2 and 3 so the marks blink out of
	 * step.
	 */
	private void createSymbols() {
		for (int i = 0; i < 4; i++) {
			int _randomSymbol[] = new int[3];
			_randomSymbol[0] = Math.abs(SpinFun.random.nextInt() % 10);
			_randomSymbol[1] = Math.abs(SpinFun.random.nextInt() % 10);
			_randomSymbol[2] = i;
			symbols.addElement(_randomSymbol);
		}
	}

	/**
	 * Places each mark on a 10 by 10 grid over the given box. For example, w = 40 and column 7 put
	 * the mark at x + 28. A mark shows only while its phase exceeds size / 2; with four symbols
	 * that is phases 3..14, twelve of every fifteen frames.
	 */
	private void drawSymbols(Graphics g, int x, int y, int w, int h) {
		g.setFont(SpinFun.plainSmallFont());
		for (int i = 0; i < symbols.size(); i++) {
			int _randomSymbol[] = (int[]) symbols.elementAt(i);
			int _realX = x + _randomSymbol[0] * (w / 10);
			int _realY = y + _randomSymbol[1] * (h / 10);

			if (_randomSymbol[2] > symbols.size() / 2) {
				g.drawString("?", _realX, _realY, 0);
			}
		}
	}

	/**
	 * Called once per paintObstacles, so each phase cycles through 0..14 every fifteen paints.
	 */
	private void advanceSymbols() {
		for (int i = 0; i < symbols.size(); i++) {
			int _randomSymbol[] = (int[]) symbols.elementAt(i);

			_randomSymbol[2]++;
			_randomSymbol[2] %= 15;
		}
	}

	/**
	 * x and y land anywhere on screen. nextInt() % 2 is -1, 0 or 1, so the x step starts as -2, 0
	 * or 2, and 0 becomes 1, leaving -2, 1 or 2. The y step is 1 or 2 and the start frame is 0..3.
	 */
	public void addLeaf() {
		int _leaf[] = new int[5];

		_leaf[0] = Math.abs(SpinFun.seededRandom.nextInt()) % SpinFun.screenWidth;
		_leaf[1] = Math.abs(SpinFun.seededRandom.nextInt()) % SpinFun.screenHeight;
		_leaf[2] = (SpinFun.seededRandom.nextInt() % 2) * 2;
		_leaf[3] = 1 + Math.abs(SpinFun.seededRandom.nextInt()) % 2;
		if (_leaf[2] == 0) {
			_leaf[2] = 1;
		}
		_leaf[4] = Math.abs(SpinFun.seededRandom.nextInt()) % 4;

		fallingLeaves.addElement(_leaf);
	}

	/**
	 * The note starts up to 30 px right of and up to 20 px above the origin. Velocities are in
	 * 1/256 px per paint: x 60..359 and y -60..-209, so an x velocity of 128 moves half a pixel.
	 * The position is shifted into 8.8 fixed point only after the random offsets are added.
	 */
	public void addNote(int atX, int atY) {
		int _note[] = new int[7];
		_note[0] = atX + Math.abs(SpinFun.random.nextInt()) % 30;
		_note[1] = atY - Math.abs(SpinFun.random.nextInt()) % 20;
		_note[2] = 60 + Math.abs(SpinFun.random.nextInt()) % 300;
		_note[3] = -60 - Math.abs(SpinFun.random.nextInt()) % 150;
		_note[4] = atX;
		_note[5] = atY;
		_note[6] = Math.abs(SpinFun.random.nextInt()) % 2;
		_note[0] = _note[0] << 8;
		_note[1] = _note[1] << 8;
		musicNotes.addElement(_note);
	}

	/**
	 * Sets up layout, menu text, sprites and the three children, then leaves the canvas on the
	 * main menu. It reads SpinFun fonts, screen size and the splash logo, so SpinFun must be set
	 * up first.
	 */
	public Game() {
		super(false);

		setFullScreenMode(true);

		for (int i = 0; i < gigglesPathX.length; i++) {
			gigglesPathX[i] /= 2;
			gigglesPathY[i] /= 2;
		}

		// With margin 7 and a bold large font of height H: x = 7, y = 10 + H, width = screen width
		// - 14, height = screen height - 28 - H. The title row is drawn above y.
		contentArea = new int[] { margin,
				margin + SpinFun.boldLargeFont().getHeight() + margin / 2,
				SpinFun.screenWidth - margin * 2,
				SpinFun.screenHeight - (margin * 3 + SpinFun.boldLargeFont().getHeight() + margin) };

		// Starts 60 px above the screen bottom and is two bold-font lines tall.
		messageArea = new int[] { margin, SpinFun.screenHeight - 60,
				SpinFun.screenWidth - margin * 2, SpinFun.boldLargeFont().getHeight() * 2 };

		// Item order must match the switch cases in keyPressed. In play: resume, retry, exit to
		// menu. After a round: retry, replay, end.
		pauseMenuItems = new String[2][2];
		pauseMenuItems[pauseMenuInPlay] = new String[3];
		pauseMenuItems[pauseMenuInPlay][2] = Language.getString("PauseExit");
		pauseMenuItems[pauseMenuInPlay][1] = Language.getString("Retry");
		pauseMenuItems[pauseMenuInPlay][0] = Language.getString("PauseBack");
		pauseMenuItems[pauseMenuRoundOver] = new String[3];
		pauseMenuItems[pauseMenuRoundOver][0] = Language.getString("Retry");
		pauseMenuItems[pauseMenuRoundOver][1] = Language.getString("Replay");
		pauseMenuItems[pauseMenuRoundOver][2] = Language.getString("End");

		createSymbols();

		logoImage = SpinFun.splash.logo;

		lumpySpinSprite = ResourceLoader.findSprite("lumpy_spin.kspr");
		spinToolSprite = ResourceLoader.findSprite("spin_tool.kspr");
		menuArrowsSprite = ResourceLoader.findSprite("menu_arrows.kspr");
		menuSignSprite = ResourceLoader.findSprite("menu_sign.kspr");
		menuToothySprite = ResourceLoader.findSprite("menu_toothy.kspr");
		menuGigglesSprite = ResourceLoader.findSprite("menu_giggles.kspr");
		leafSprite = ResourceLoader.findSprite("leaves.kspr");
		noteSprite = ResourceLoader.findSprite("notes.kspr");

		// Index 0 is giggles, 1 cuddles and 2 toothy. This matches selectedCharacter and
		// level.levelIndex, which paintNameEntry uses to pick the portrait.
		loadingSprites[1] = ResourceLoader.findSprite("cuddles_load.kspr");
		loadingSprites[0] = ResourceLoader.findSprite("giggles_load.kspr");
		loadingSprites[2] = ResourceLoader.findSprite("toothy_load.kspr");

		highscoreIconSprite = ResourceLoader.findSprite("hs-icons.kspr");

		springSprite = ResourceLoader.findSprite("fjeder.kspr");

		menuSignWidth = menuSignSprite.getWidth();
		// keyPressed decides what fire does by comparing the selected item's text with
		// Language.getString results, not by index. Items must keep distinct texts.
		menuItems = new String[7];
		menuItems[0] = Language.getString("MenuStart");
		menuItems[1] = Language.getString("MenuInstructions");
		menuItems[2] = Language.getString("MenuOptions");
		menuItems[3] = Language.getString("MenuShowObs");
		menuItems[4] = Language.getString("MenuAbout");
		menuItems[5] = Language.getString("MenuHighscore");
		menuItems[6] = Language.getString("MenuExit");

		for (int i = 0; i < 3; i++) {
			addLeaf();
		}

		// Flattened x,y pairs, eight numbers per group of four points, adjusted by the offset
		// loops below before being handed to Child.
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
		for (int i = 0; i < cuddlesOffsetX.length; i++) {
			// Each pass moves one group of four points: offsetX[i] is added to the x values at
			// even indexes i*8 to i*8+6, offsetY[i] to the odd indexes, then all eight are halved
			// with Java's truncating division. For example, cuddles group 0 gives x 8 + 36 = 44,
			// then 22, and y -33 + 0, then -16.
			cuddlesChars[i * 8] += cuddlesOffsetX[i];
			cuddlesChars[i * 8 + 2] += cuddlesOffsetX[i];
			cuddlesChars[i * 8 + 4] += cuddlesOffsetX[i];
			cuddlesChars[i * 8 + 6] += cuddlesOffsetX[i];

			cuddlesChars[i * 8 + 1] += cuddlesOffsetY[i];
			cuddlesChars[i * 8 + 3] += cuddlesOffsetY[i];
			cuddlesChars[i * 8 + 5] += cuddlesOffsetY[i];
			cuddlesChars[i * 8 + 7] += cuddlesOffsetY[i];

			cuddlesChars[i * 8] /= 2;
			cuddlesChars[i * 8 + 2] /= 2;
			cuddlesChars[i * 8 + 4] /= 2;
			cuddlesChars[i * 8 + 6] /= 2;

			cuddlesChars[i * 8 + 1] /= 2;
			cuddlesChars[i * 8 + 3] /= 2;
			cuddlesChars[i * 8 + 5] /= 2;
			cuddlesChars[i * 8 + 7] /= 2;
		}
		for (int i = 0; i < gigglesOffsetX.length; i++) {
			// Same shift-then-halve as for cuddles, with the giggles offsets.
			gigglesChars[i * 8] += gigglesOffsetX[i];
			gigglesChars[i * 8 + 2] += gigglesOffsetX[i];
			gigglesChars[i * 8 + 4] += gigglesOffsetX[i];
			gigglesChars[i * 8 + 6] += gigglesOffsetX[i];

			gigglesChars[i * 8 + 1] += gigglesOffsetY[i];
			gigglesChars[i * 8 + 3] += gigglesOffsetY[i];
			gigglesChars[i * 8 + 5] += gigglesOffsetY[i];
			gigglesChars[i * 8 + 7] += gigglesOffsetY[i];

			gigglesChars[i * 8] /= 2;
			gigglesChars[i * 8 + 2] /= 2;
			gigglesChars[i * 8 + 4] /= 2;
			gigglesChars[i * 8 + 6] /= 2;

			gigglesChars[i * 8 + 1] /= 2;
			gigglesChars[i * 8 + 3] /= 2;
			gigglesChars[i * 8 + 5] /= 2;
			gigglesChars[i * 8 + 7] /= 2;
		}
		for (int i = 0; i < toothyOffsetX.length; i++) {
			// Same shift-then-halve, with the toothy offsets.
			toothyChars[i * 8] += toothyOffsetX[i];
			toothyChars[i * 8 + 2] += toothyOffsetX[i];
			toothyChars[i * 8 + 4] += toothyOffsetX[i];
			toothyChars[i * 8 + 6] += toothyOffsetX[i];

			toothyChars[i * 8 + 1] += toothyOffsetY[i];
			toothyChars[i * 8 + 3] += toothyOffsetY[i];
			toothyChars[i * 8 + 5] += toothyOffsetY[i];
			toothyChars[i * 8 + 7] += toothyOffsetY[i];

			toothyChars[i * 8] /= 2;
			toothyChars[i * 8 + 2] /= 2;
			toothyChars[i * 8 + 4] /= 2;
			toothyChars[i * 8 + 6] /= 2;

			toothyChars[i * 8 + 1] /= 2;
			toothyChars[i * 8 + 3] /= 2;
			toothyChars[i * 8 + 5] /= 2;
			toothyChars[i * 8 + 7] /= 2;
		}

		// An exception stops the remaining loads at the failing file and only prints a message;
		// the fields after it keep their current values.
		try {
			for (int i = 0; i < characterSelectSprites.length; i++) {
				switch (i) {
				case 0:
					characterSelectSprites[i] = ResourceLoader.findSprite("gigglesL.kspr");
					break;
				case 1:
					characterSelectSprites[i] = ResourceLoader.findSprite("cuddlesL.kspr");
					break;
				case 2:
					characterSelectSprites[i] = ResourceLoader.findSprite("toothyL.kspr");
					break;
				}
			}
			skullSprite = ResourceLoader.findSprite("scull.kspr");
			lumpySprite = ResourceLoader.findSprite("lumpy.kspr");
			walkmanSprite = ResourceLoader.findSprite("walkman.kspr");
			shockImages[0] = Image.createImage("/res/shock1.png");
			shockImages[1] = Image.createImage("/res/shock2.png");
			shockImages[2] = Image.createImage("/res/shock3.png");
			splatSprite = ResourceLoader.findSprite("splat.kspr");
			scoreDigitsSprite = ResourceLoader.findSprite("score.kspr");
			deleteKeyImage = Image.createImage("/res/arrow.png");
		} catch (Exception e) {
			System.out.println("couldn't load images");
		}

		// Each Child gets its adjusted point table; loadGame later loads their body parts.
		cuddles = new Child("cuddles", cuddlesChars);
		toothy = new Child("toothy", toothyChars);
		giggles = new Child("giggles", gigglesChars);

		// Default character, matching selectedCharacter 0 and loadedCharacter 0.
		child = giggles;

		this.screen = screenMain;

		// Giggles at top right (y 15), cuddles at x 25 and vertically centred minus 7, toothy at
		// bottom right 25 px above the edge; both right-hand sprites sit 25 px from the right
		// edge.
		characterSelectPositions = new int[] { SpinFun.screenWidth - characterSelectSprites[0].getWidth() - 15 - 10, 15, 25,
				SpinFun.screenHeight / 2 - characterSelectSprites[1].getHeight() / 2 - 7,
				SpinFun.screenWidth - characterSelectSprites[2].getWidth() - 15 - 10,
				SpinFun.screenHeight - characterSelectSprites[2].getHeight() - 25 };

		// Centres the power bar horizontally, 30 px above the bottom.
		loadPortraitPos[0] = SpinFun.screenWidth / 2 - cuddles.powerBar.getWidth() / 2;
		loadPortraitPos[1] = SpinFun.screenHeight - 30;

		loadStepsTotal = 8;

		for (int i = 0; i < m_caI.length; i++) {
			m_caI[i] = SpinFun.seededRandom.nextInt() % 20;
		}
	}

	/**
	 * Must run before runGameLoop and any paint, because both call into level. It loads sprite set
	 * 1 and the six gore sprites, then each child's body parts.
	 */
	public void loadGame() {
		level = new Level();
		ResourceLoader.loadSpriteSet(1);
		goreSprites[0] = ResourceLoader.findSprite("brain.kspr");
		goreSprites[1] = ResourceLoader.findSprite("eye.kspr");
		goreSprites[2] = ResourceLoader.findSprite("gut.kspr");
		goreSprites[3] = ResourceLoader.findSprite("tooth1.kspr");
		goreSprites[4] = ResourceLoader.findSprite("tooth2.kspr");
		goreSprites[5] = ResourceLoader.findSprite("bone.kspr");

		cuddles.loadBodyParts("cuddles");
		giggles.loadBodyParts("giggles");
		toothy.loadBodyParts("toothy");
	}

	/**
	 * Timers are seeded first. Giggles rests until now + 5000 + a 5000..9999 ms duration, so it
	 * first walks 10 to 15 s in. Toothy first wobbles 2 s in, for 2.5 to 5.5 s. Each pass sleeps
	 * 60 ms, or 120 ms in a replay, and the loop ends only through the exit-wipe break.
	 */
	public void runGameLoop() {

		musicNotes.trimToSize();
		fallingLeaves.trimToSize();
		ticks = 0;
		menuTicks = 0;
		gigglesRestStart = System.currentTimeMillis() + 5000;
		gigglesRestDuration = Math.abs(SpinFun.seededRandom.nextInt()) % 5000 + 5000;
		// wobble
		toothyWobbleStart = System.currentTimeMillis() + 2000;
		toothyWobbleDuration = Math.abs(SpinFun.seededRandom.nextInt()) % 3000 + 2500;
		toothyWobbling = false;

		for (;;) {

			// scrollY runs from 0 down to the negative scrollYMin. The down step can pass the
			// limit by less than one step: with min -10 and step 6, 0 goes to -6 and then -12, and
			// scrolling stops there. Up steps return it to 0 the same way. The arrow flags follow
			// the same tests.
			if (scrollY >= scrollYMin) {
				if (scrollDownHeld) {
					scrollY -= scrollStep;
				}
				scrollArrowShown[1] = true;
			} else {
				scrollArrowShown[1] = false;
			}
			if (scrollY < 0) {
				if (scrollUpHeld) {
					scrollY += scrollStep;
				}
				scrollArrowShown[0] = true;
			} else {
				scrollArrowShown[0] = false;
			}

			ticks++;
			menuTicks++;

			// The wipe in paint is ticks * 25 px tall. With a 320 px screen, 320 / 25 = 12, so the
			// loop ends at tick 13, when the wipe is 325 px and covers the screen.
			if (screen == screenExit) {
				if (ticks > ResourceLoader.screenHeight / 25) {
					break;
				}
			}

			if (screen == screenMain || screen == screenInstructions
					|| screen == screenAbout || screen == screenExit) {

				if (screen == screenMain) {
					level.update();
				}

				// Friction of 4 per pass: a speed of 256 runs down in 64 passes.
				spinAngle += spinSpeed;
				spinSpeed -= 4;
				if (spinSpeed < 0) {
					spinSpeed = 0;
				}

				// Inside the wobble window the frame moves every third pass. When the window ends,
				// the next one is scheduled 0..2999 ms later and lasts 2.5 to 7.5 s, and the frame
				// rests at 1.
				if (System.currentTimeMillis() > toothyWobbleStart
						&& System.currentTimeMillis() - toothyWobbleStart < toothyWobbleDuration) {
					toothyWobbling = true;
					if (menuTicks % 3 == 0) {

						toothyFrame += toothyFrameStep;
						if (toothyFrame == 0 || toothyFrame == 2) {
							toothyFrameStep = -toothyFrameStep;
						}
					}
				} else {
					if (toothyWobbling) {
						toothyWobbleStart = System.currentTimeMillis()
								+ Math.abs(SpinFun.seededRandom.nextInt()) % 3000;
						toothyWobbleDuration = Math.abs(SpinFun.seededRandom.nextInt()) % 5000
								+ 2500;
						toothyWobbling = false;
					}
					toothyFrame = 1;
				}
				// After the rest time, the path advances on odd menuTicks, one step every other
				// pass. On reaching the last index it returns to step 0 and starts a new 5 to 10 s
				// rest.
				if (System.currentTimeMillis() - gigglesRestStart > gigglesRestDuration) {
					if (menuTicks % 2 == 1) {
						gigglesPathStep++;
					}

					if (gigglesPathStep >= gigglesPathX.length - 1) {
						gigglesPathStep = 0;
						gigglesRestStart = System.currentTimeMillis();
						gigglesRestDuration = Math.abs(SpinFun.seededRandom.nextInt()) % 5000
								+ 5000;
					}
				}
			}

			// Releases the pressed-arrow look on the menu and the launcher after 100 ms.
			if (System.currentTimeMillis() - arrowPressTime > 100) {
				pressedArrow = 0;
			}

			// the keys reset the child and the level on another thread: never in the middle of this step
			synchronized (this) {
				// While paused, nothing in play advances, but the loop still sleeps and repaints
				// so the pause menu shows.
				if (!paused) {
					if (screen == screenPlay 
							|| screen == screenPlayShoot 
							|| screen == screenRoundOver 
							|| screen == screenHighscoreNotice 
							|| screen == screenReplay) {

						child.update();
						level.update();

						// Score is (rawScore >> 8) * 10; rawScore 4660 gives 18 * 10 = 180. A
						// qualifying, unhandled score goes to the notice with a cleared name.
						// Otherwise tryUnlock may switch to screenUnlocked, and if it does not,
						// the round-over menu is set. This repeats every pass while flightOver
						// holds and the screen is in the list above; name entry and screenUnlocked
						// are not in the list, so they stop it.
						if (child.flightOver) {
							int score = (child.rawScore >> 8) * 10;

							if (SpinFun.highScores.qualifies(score) && !roundScoreHandled) {
								enteredName = "";
								this.screen = screenHighscoreNotice;
							} else if (!tryUnlock(score)) {
								pauseMenuSet = pauseMenuRoundOver;
								screen = screenRoundOver;
							}
						}
					}
				}
			}
			try {
				if (screen == screenReplay) {
					// Replays sleep twice as long per pass, so they run at half speed.
					Thread.sleep(120);
				} else {
					Thread.sleep(60);
				}
			} catch (Exception e) {
			}

			// Waits until paint sets SpinFun.paintDone; paint clears it on entry and sets it on
			// exit.
			repaint();
			while (!SpinFun.paintDone) {
			}
		}
	}

	/**
	 * Splits on spaces and newlines; each newline becomes its own "\n" token that starts a new
	 * line. Words are then added greedily while line text + word + " " stays narrower than the
	 * area width, and otherwise go to the next line. A word wider than the area still gets a line
	 * to itself, and consecutive spaces leave empty words that add a lone space. It resets scrollY
	 * and all 100 line buffers, and leaves lastTextLine at the last line index used.
	 */
	private void wrapText(String text, Font font, int areaID) {

		int tBounds[] = contentArea;
		if (areaID == messageAreaId) {
			tBounds = messageArea;
		}
		scrollY = 0;
		int wordCount = 0;
		int line = 0;
		String _word = "";

		for (int i = 0; i < textLines.length; i++) {
			textLines[i] = new StringBuffer("");
		}
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == ' ' || text.charAt(i) == '\n') {
				words[wordCount] = _word;
				_word = "";
				wordCount++;
				if (text.charAt(i) == '\n') {
					words[wordCount] = "\n";
					wordCount++;
				}
			} else
				_word = _word + text.charAt(i);
		}
		words[wordCount] = _word;

		for (int i = 0; i <= wordCount; i++) {
			if (words[i].equals("\n")) {
				line++;
			} else if (font.stringWidth(textLines[line].toString() + words[i] + " ") < tBounds[2]) {
				textLines[line].append(words[i] + " ");

			} else {
				line++;
				textLines[line].append(words[i] + " ");
			}
		}
		lastTextLine = line;
		scrollArrowShown[0] = false;
		// For the content area, the down arrow is hidden when all lines fit: lastTextLine times
		// the small-font height is under the area height plus 30.
		if (areaID == contentAreaId && lastTextLine * SpinFun.plainSmallFont().getHeight() < tBounds[3] + 30) {
			scrollArrowShown[1] = false;
		}
	}

	/**
	 * Clears the held flags that the loop reads to keep scrolling.
	 */
	public void keyReleased(int keyCode) {
		if (SpinFun.InArray(keyCode, SpinFun.Key_up)) {
			scrollUpHeld = false;
		}
		if (SpinFun.InArray(keyCode, SpinFun.Key_down)) {
			scrollDownHeld = false;
		}
	}

	/**
	 * Synchronized with the loop's update block, so resets of level and child never run in the
	 * middle of child.update or level.update. While paused only the pause menu reacts, and every
	 * path returns. Otherwise the screen blocks below run in order, and several of them do not
	 * return.
	 */
	public synchronized void keyPressed(int keyCode) {
	
		if (paused) {
			// Keeps the cursor within 0 and the last item of the shown pause set.
			if (SpinFun.InArray(keyCode, SpinFun.Key_up) && pauseCursor % 10 > 0) {
				pauseCursor--;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_down) && pauseCursor % 10 < pauseMenuItems[pauseMenuSet].length - 1) {
				pauseCursor++;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				// Case 0 resumes. Case 1 restarts the round in play. Case 2 resets the round and
				// leaves for the main menu.
				switch (pauseCursor) {
				case 0:
					paused = false;
					return;
				case 1:
					level.resetLevel(false);
					Thread.yield();
					child.reset();
					Thread.yield();
					roundScoreHandled = false;
					spinSpeed = 0;
					paused = false;
					screen = screenPlay;
					return;
				case 2:
					level.resetLevel(false);
					Thread.yield();
					child.reset();
					Thread.yield();
					paused = false;
					screen = screenMain;
					return;
				}
			}
			return;
		}
	
		// Held flags are set on any screen; the loop applies them to scrollY.
		if (SpinFun.InArray(keyCode, SpinFun.Key_up)) 
			scrollUpHeld = true;
		
		if (SpinFun.InArray(keyCode, SpinFun.Key_down))
			scrollDownHeld = true;
		
		// The s2 key triggers SpinFun.collectGarbage on every screen, besides any back action
		// handled further down.
		if (SpinFun.InArray(keyCode, SpinFun.Key_s2))
			SpinFun.collectGarbage();
		
		// MAIN MENU
		if (screen == screenMain) {
			// Right wraps forward: 6 + 1 gives 0 with seven items. Each press adds 128 spin,
			// capped at 256, so two quick steps reach the cap.
			if (SpinFun.InArray(keyCode, SpinFun.Key_right) && pressedArrow == 0) {
				selectedMenuItem = (selectedMenuItem + 1) % menuItems.length;
				pressedArrow = 2;
				arrowPressTime = System.currentTimeMillis();
				spinSpeed += 128;
				if (spinSpeed > 256) {
					spinSpeed = 256;
				}
				return;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_left) && pressedArrow == 0) {
				selectedMenuItem--;
				if (selectedMenuItem < 0) {
					selectedMenuItem = menuItems.length - 1;
				}
				pressedArrow = 1;
				arrowPressTime = System.currentTimeMillis();
				spinSpeed += 128;
				if (spinSpeed > 256) {
					spinSpeed = 256;
				}
				return;
			}
			
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				if (menuItems[selectedMenuItem].equals(Language.getString("MenuExit"))) {
					screen = screenExit;
					ticks = 0;
					return;
				}
				if (menuItems[selectedMenuItem].equals(Language.getString("MenuStart"))) {
					this.screen = screenCharacter;
					return;
				}
				if (menuItems[selectedMenuItem].equals(Language.getString("MenuInstructions"))) {

					wrapText(Language.getString("MenuInstructionsText"),
							SpinFun.plainSmallFont(), contentAreaId);
					// Lowest scroll is minus the text height beyond the area, with 30 px of slack.
					// With a 12 px font, lastTextLine 30 and area height 200: -(360 - 200 + 30) =
					// -190.
					scrollYMin = -(SpinFun.plainSmallFont().getHeight() * lastTextLine
							- contentArea[3] + 30);
					this.screen = screenInstructions;
					scrollY = 0;
					return;
				}
				if (menuItems[selectedMenuItem].equals(Language.getString("MenuAbout"))) {
					String _about = Language.getString("MenuAboutText") + " " + ResourceLoader.midlet.getAppProperty("MIDlet-Version");
					wrapText(_about, SpinFun.plainSmallFont(), contentAreaId);
					scrollYMin = -(SpinFun.plainSmallFont().getHeight() * lastTextLine
							- contentArea[3] + 30);
					this.screen = screenAbout;
					scrollY = 0;
					return;
				}

				if (menuItems[selectedMenuItem].equals(Language.getString("MenuHighscore"))) {
					// Each high-score row takes the font height + 10. With ten names and a 12 px
					// font this gives -220 + area height - 30.
					scrollYMin = -(HighScores.names.length * (SpinFun.plainSmallFont()
							.getHeight() + 10))
							+ contentArea[3] - 30;
					this.screen = screenHighscore;
					scrollY = 0;
					return;
				}

				if (menuItems[selectedMenuItem].equals(Language.getString("MenuOptions"))) {
					scrollYMin = 0;
					this.screen = screenOptions;
					scrollY = 0;
					// Starts a fresh set of ten notes near toothy's spot on the options page.
					musicNotes = new Vector();
					for (int i = 0; i < 10; i++) {
						addNote(contentArea[0] + 21, contentArea[1] + 10);
					}
					return;
				}

				if (menuItems[selectedMenuItem].equals(Language.getString("MenuShowObs"))) {
					// The scroll limit is built from the same per-row step used by paintObstacles
					// (15 + sprite height + skull height) and the extra spacing that
					// obstacleSpacing gives obstacles 9, 0 and 2, summed over every obstacle
					// index, then raised by the area height + 30.
					sortObstacleOrder();
					scrollY = 0;
					scrollYMin = 0;
					int offSet = 0;
					for (int pObstacleIndex = 0; pObstacleIndex < level.objectSprites.length; pObstacleIndex++) {
						offSet -= 15 + level.objectSprites[pObstacleIndex].height
								+ skullSprite.getHeight();
						if (pObstacleIndex == 9) {
							offSet -= level.mixSprite.height - 5;
						}
						if (pObstacleIndex == 2 || pObstacleIndex == 0) {
							offSet -= level.branchSprite.height;
						}
					}
					offSet += contentArea[3] + 30;
					scrollYMin = offSet;
					this.screen = screenObstacles;
					scrollY = 0;
					return;
				}

			}
		}
		
		if (screen == screenHighscore) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.screen = screenMain;
				return;
			}
		}

		// The cursor moves over a 7-column by 4-row grid and wraps on every edge.
		if (screen == screenNameEntry) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_down)) {
				nameCursor[1]++;
				nameCursor[1] %= 4;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_up)) {
				nameCursor[1]--;
				if (nameCursor[1] < 0) {
					nameCursor[1] = 4 + nameCursor[1];
				}
			}

			if (SpinFun.InArray(keyCode, SpinFun.Key_right)) {
				nameCursor[0]++;
				nameCursor[0] %= 7;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_left)) {
				nameCursor[0]--;
				if (nameCursor[0] < 0) {
					nameCursor[0] = 7 + nameCursor[0];
				}
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				// Row 3, column 6 is the confirm key drawn with the level icon. It stores the name
				// with level.levelIndex as the entry's type, saves, then shows an unlock or the
				// round-over menu.
				if (nameCursor[0] == 6 && nameCursor[1] == 3) {
					int score = (child.rawScore >> 8) * 10;
					SpinFun.highScores.add(enteredName, score,
							level.levelIndex);
					SpinFun.highScores.save();
					if (tryUnlock(score)) {
						return;
					} else {
						showRoundOver();
					}
					return;
				} else if (nameCursor[0] == 5 && nameCursor[1] == 3) {
					if (enteredName.length() > 0) {
						enteredName = enteredName.substring(0,
								enteredName.length() - 1);
					}
				} else {

					// Other cells add letter 65 + row * 7 + column, up to four letters: row 2,
					// column 3 gives 82, 'R', and row 3, column 4 gives 'Z'. Row 3, column 5 is
					// delete.
					if (enteredName.length() < 4) {
						enteredName = enteredName
								+ (char) (65 + (nameCursor[1] * 7 + nameCursor[0]));
					}
				}
			}

		}

		// Fire toggles the selected option, with a sound or a vibration as feedback when it turns
		// on. Back stores 0 for an enabled option and 1 for a disabled one, saves, and returns to
		// the menu. Up stops at the first option, while down wraps from the second back to the
		// first.
		if (screen == screenOptions) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				SpinFun.options[selectedOption] = !SpinFun.options[selectedOption];
				if (selectedOption == optionA && SpinFun.options[optionA]) {
					SpinFun.sound_class.playIfIdle(5);
				}
				if (selectedOption == optionB && SpinFun.options[optionB]) {
					ResourceLoader.vibrate(200, 100);
				}
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				if (SpinFun.options[optionA]) {
					RecordStorage.putInt("sound", 0);
				} else {
					RecordStorage.putInt("sound", 1);
				}
				if (SpinFun.options[optionB]) {
					RecordStorage.putInt("vibra", 0);
				} else {
					RecordStorage.putInt("vibra", 1);
				}
				RecordStorage.save();
				screen = screenMain;
				return;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_up)) {
				selectedOption--;
				if (selectedOption < 0) {
					selectedOption = 0;
				}
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_down)) {
				selectedOption++;
				selectedOption %= 2;
			}
		}

		if (screen == screenObstacles) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.screen = screenMain;
				return;
			}
		} else
		if (screen == screenInstructions) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.screen = screenMain;
				
				return;
			}
		} else
		if (screen == screenAbout) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.screen = screenMain;
				return;
			}
		} else
		if (screen == screenPlay) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_left)) {
				pressedArrow = 1;
				arrowPressTime = System.currentTimeMillis();

				spinSpeed += 48;
				if (spinSpeed > 390) {
					spinSpeed = 390;
				}
				return;
			} else
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				int spinFrame = child.characterSprite.getFrameIndex();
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
				child.releaseSide = chosenShootText;
				child.projectiles.removeAllElements();
				child.launch(child.characterSprite.getX()
						+ child.characterSprite.width / 2,
						child.characterSprite.getY() + child.characterSprite.height
								/ 2 + 15, (spinSpeed * 192 >> 8) / 2, 115);
				replayed = false;
				screen = screenPlayShoot;
				return;
			}
		} else
		if (screen == screenCharacter) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				loadStepsDone = 0;
				// The load branch runs only when the choice differs from the last loaded
				// character; since both start at 0, choosing giggles first skips it.
				// serviceRepaints lets the loading screen draw before the blocking background
				// load. Selection 0 loads background 3 with level 0, 1 loads background 2 with
				// level 1, and 2 loads background 1 with level 2.
				if (this.loadedCharacter != this.selectedCharacter) {
					if (selectedCharacter == 1) {
						screen = screenLoadCuddles;
						child = cuddles;
						serviceRepaints();
						ResourceLoader.loadBackground(2, true);
						level.levelIndex = 1;
					}
					if (selectedCharacter == 0) {
						screen = screenLoadGiggles;
						child = giggles;
						serviceRepaints();
						ResourceLoader.loadBackground(3, true);
						level.levelIndex = 0;
					}
					if (selectedCharacter == 2) {
						child = toothy;
						screen = screenLoadToothy;
						serviceRepaints();
						ResourceLoader.loadBackground(1, true);
						level.levelIndex = 2;
					}
					loadedCharacter = selectedCharacter;
				}
				level.resetLevel(false);
				child.reset();
				spinSpeed = 0;
				screen = screenPlay;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_down)) {
				selectedCharacter++;
				selectedCharacter %= 3;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_up)) {
				selectedCharacter--;
				if (selectedCharacter < 0) {
					selectedCharacter = 2;
				}
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
				this.screen = screenMain;
			}
		}

		// Only the else branch acts: it runs when the screen is live play, a shot in flight or a
		// replay and the key is s2, and then opens the in-play pause menu instead of leaving.
		if (screen != screenPlayShoot 
				&& screen != screenReplay 
				&& screen != screenPlay
				|| !SpinFun.InArray(keyCode, SpinFun.Key_s2)) {
		} else {
			// Show pause menu instead of back to menu
			pauseCursor = 0;
			pauseMenuSet = pauseMenuInPlay;
			paused = true;
		}
		// Re-checks the score before name entry and starts the cursor on the first letter with an
		// empty name.
		if (screen == screenHighscoreNotice && SpinFun.InArray(keyCode, SpinFun.Key_fire)) {

			int score = (child.rawScore >> 8) * 10;
			if (SpinFun.highScores.qualifies(score)) {
				screen = screenNameEntry;
				nameCursor[0] = 0;
				nameCursor[1] = 0;
				enteredName = "";
			} else {
				pauseCursor = 0;
				pauseMenuSet = pauseMenuRoundOver;
				screen = screenRoundOver;
			}
		}

		if (screen == screenUnlocked) {
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				// Calling tryUnlock again lets a round unlock several obstacles one screen at a
				// time. On level 0, a score of 16000 with 6 and 0 both locked unlocks 6 first,
				// then 0 on this key, and the third press reaches the round-over menu.
				int score = ((SpinFun.game.child.rawScore) >> 8) * 10;
				if (!tryUnlock(score)) {
					showRoundOver();
				}
				return;
			}
		}

		if (screen == screenRoundOver) {
			// Same cursor bounds as the pause menu, over the round-over items.
			if (SpinFun.InArray(keyCode, SpinFun.Key_up) && pauseCursor % 10 > 0) {
				pauseCursor--;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_down)
					&& pauseCursor % 10 < pauseMenuItems[pauseMenuSet].length - 1) {
				pauseCursor++;
			}
			if (SpinFun.InArray(keyCode, SpinFun.Key_fire)) {
				switch (pauseCursor) {
				case 0:
					level.resetLevel(false);
					Thread.yield();
					child.reset();
					Thread.yield();
					roundScoreHandled = false;
					spinSpeed = 0;
					screen = screenPlay;
					return;
				case 1:
					level.resetLevel(false);
					Thread.yield();
					child.reset();
					Thread.yield();
					// Replay resets the round, restores the stored direction, resets the level in
					// replay mode and relaunches from the stored position and power at the same
					// 115 angle as a live shot.
					replayed = true;
					screen = screenReplay;
					child.dir = SpinFun.replayDirection;
					level.resetLevel(true);
					child.launch(SpinFun.replayLaunchPos[0], SpinFun.replayLaunchPos[1], SpinFun.replayPower, 115);
					return;
				case 2:
					quitToMainMenu();
					return;
				}
			}
		}
	}

	/**
	 * Unlocks at most one obstacle per call: the first whose threshold is strictly exceeded and
	 * whose stored flag is still 0, checked per level in the order shown, then obstacle 12 above
	 * 35000 on any level. A score of exactly 10000 unlocks nothing. Each unlock is saved at once
	 * and opens the unlock screen.
	 */
	private boolean tryUnlock(int score) {
		if (level.levelIndex == 0) {
			if (score > 10000 && RecordStorage.getInt("obstacle" + 6) == 0) {
				RecordStorage.putInt("obstacle" + 6, 1);
				RecordStorage.save();
				unlockedObstacle = 6;
				showUnlocked();
				return true;
			} else if (score > 15000
					&& RecordStorage.getInt("obstacle" + 0) == 0) {
				RecordStorage.putInt("obstacle" + 0, 1);
				RecordStorage.save();
				unlockedObstacle = 0;
				showUnlocked();
				return true;
			}
		}
		if (level.levelIndex == 1) {
			if (score > 10000 && RecordStorage.getInt("obstacle" + 7) == 0) {
				RecordStorage.putInt("obstacle" + 7, 1);
				RecordStorage.save();
				unlockedObstacle = 7;
				showUnlocked();
				return true;
			} else if (score > 15000
					&& RecordStorage.getInt("obstacle" + 2) == 0) {
				RecordStorage.putInt("obstacle" + 2, 1);
				RecordStorage.save();
				unlockedObstacle = 2;
				showUnlocked();
				return true;
			}
		}
		if (level.levelIndex == 2) {
			if (score > 15000 && RecordStorage.getInt("obstacle" + 9) == 0) {
				RecordStorage.putInt("obstacle" + 9, 1);
				RecordStorage.save();
				unlockedObstacle = 9;
				showUnlocked();
				return true;
			} else if (score > 20000
					&& RecordStorage.getInt("obstacle" + 8) == 0) {
				RecordStorage.putInt("obstacle" + 8, 1);
				RecordStorage.save();
				unlockedObstacle = 8;
				showUnlocked();
				return true;
			}
		}
		if (score > 35000 && RecordStorage.getInt("obstacle" + 12) == 0) {
			RecordStorage.putInt("obstacle" + 12, 1);
			RecordStorage.save();
			unlockedObstacle = 12;
			showUnlocked();
			return true;
		}
		return false;
	}

	/**
	 * Marks the round as handled, so the loop stops sending it to the high-score notice, and wraps
	 * the message into messageArea, which also resets scrollY.
	 */
	private void showUnlocked() {
		screen = screenUnlocked;
		SpinFun.sound_class.playIfIdle(4);
		roundScoreHandled = true;
		wrapText(Language.getString("Unlocked"), SpinFun.plainSmallFont(), messageAreaId);
	}

	/**
	 * Removes the cursor drops that name entry spawns, then opens the round-over menu with its
	 * cursor on the first item.
	 */
	private void showRoundOver() {
		SpinFun.game.child.removeCursorDrops();
		roundScoreHandled = true;
		screen = screenRoundOver;
		pauseCursor = 0;
		pauseMenuSet = pauseMenuRoundOver;
	}
	
	private void quitToMainMenu() {
		level.resetLevel(false);
		Thread.yield();
		child.reset();
		Thread.yield();
		roundScoreHandled = false;
		screen = screenMain;
	}

	// Dynamic sized Text + scrollable
	public void drawTextPage(Graphics g, String theText) {

		// Title colour depends on which text page is shown.
		if (screen == screenAbout) {
			g.setColor(0x00B5304B);
		}
		if (screen == screenInstructions) {
			g.setColor(0x00496C19);
		}
		
		if (screen == screenAbout) {
			g.setColor(0x00B5304B);
		}

		g.setFont(SpinFun.boldLargeFont());
		g.drawString(theText, margin, margin, 0);
		// Clips to the content area; a line is drawn only when its y lies within one font height
		// above the area top and the area bottom.
		g.setClip(contentArea[0], contentArea[1], contentArea[2], contentArea[3]);
		g.setFont(SpinFun.plainSmallFont());
		for (int i = 0; i < textLines.length; i++) {
			if (contentArea[1] + i * g.getFont().getHeight() + scrollY > contentArea[1]
					- g.getFont().getHeight()
					&& contentArea[1] + i * g.getFont().getHeight() + scrollY < contentArea[1]
							+ contentArea[3]) {
				g.drawString(textLines[i].toString(), contentArea[0], contentArea[1]
						+ i * g.getFont().getHeight() + scrollY, 0);
			}
		}
		// Restores the full clip before the arrows, which sit outside the content area.
		g.setClip(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
		drawScrollArrows(g);

	}

	/**
	 * The up arrow uses frames 2/3 and the down arrow frames 0/1, the second of each pair while
	 * its key is held. Both are drawn rotated at the right edge.
	 */
	private void drawScrollArrows(Graphics g) {
		if (scrollArrowShown[0]) {
			menuArrowsSprite.setFrameIndex(2);
			if (scrollUpHeld) {
				menuArrowsSprite.setFrameIndex(3);
			}
			menuArrowsSprite.setPosition(contentArea[0] + contentArea[2] - margin / 2,
					margin + 4);
			menuArrowsSprite.paintRotated90(g);
		}
		if (scrollArrowShown[1]) {
			menuArrowsSprite.setFrameIndex(0);
			if (scrollDownHeld) {
				menuArrowsSprite.setFrameIndex(1);
			}
			menuArrowsSprite.setPosition(contentArea[0] + contentArea[2] - margin / 2,
					SpinFun.screenHeight - margin - menuArrowsSprite.height - 4 - 5);
			menuArrowsSprite.paintRotated90(g);
		}

	}

	/**
	 * Drawn back to front: background, text, back bar, then the corner portrait and leaves on top.
	 */
	public void paintInstructions(Graphics g) {
		drawBackground(g);
		drawTextPage(g, Language.getString("MenuInstructions"));
		drawBackBar(g);
		loadingSprites[1].setPosition(-4, SpinFun.screenHeight - loadingSprites[1].height + 4);
		loadingSprites[1].paint(g);
		drawLeaves(g);

	}

	/**
	 * Advances the blinking marks once per paint, then lists the obstacles in sorted order inside
	 * the clipped content area.
	 */
	public void paintObstacles(Graphics g) {
		advanceSymbols();
		drawBackground(g);
		g.setColor(0x0073463D);
		g.setFont(SpinFun.boldLargeFont());
		g.drawString(Language.getString("MenuShowObs"), margin, margin, 0);

		g.setClip(contentArea[0], contentArea[1], contentArea[2], contentArea[3]);
		int offSet = 0;

		// The spring frame bounces 0, 1, 2, 1 every third tick.
		if (ticks % 3 == 0) {
			springFrame += springFrameStep;
			if (springFrame == 0 || springFrame == 2) {
				springFrameStep = -springFrameStep;
			}
		}

		springSprite.setFrameIndex(springFrame);

		boolean miniToo = false;
		level.moveLines();

		// Walks obstacleOrder from the end, which holds the lowest hit values, so those are listed
		// first at the top.
		for (int pObstacleIndex = level.objectSprites.length - 1; pObstacleIndex >= 0; pObstacleIndex--) {
			// obstacle 8 is listed once, in the slot sorted for obstacle 1
			if (obstacleOrder[pObstacleIndex] == 8) {
				// sortObstacleOrder puts obstacle 8 in two slots. The first one met is skipped by
				// stepping the index once more, so 8 is listed only once.
				if (!miniToo) {
					miniToo = true;
					pObstacleIndex--;
				}
			}
			
			if (obstacleOrder[pObstacleIndex] == 1) {
				continue;
			}

			// Extra room above branch and mixer obstacles, then the row itself after drawing.
			offSet += obstacleSpacing(obstacleOrder[pObstacleIndex]);
			// Draws a row only if it lies between one sprite height + 15 above the top of the
			// screen and 40 px below the area's bottom edge.
			if (contentArea[1] + offSet + scrollY > -(level.objectSprites[obstacleOrder[pObstacleIndex]].height + 15)
					&& contentArea[1] + offSet + scrollY < contentArea[1]
							+ contentArea[3] + 40) {
				drawObstacle(obstacleOrder[pObstacleIndex], offSet, g);
			}
			offSet += 15 + level.objectSprites[obstacleOrder[pObstacleIndex]].height
					+ skullSprite.getHeight();
		}

		g.setClip(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
		drawScrollArrows(g);

		drawBackBar(g);
		// Decorative sprites in the lower-left corner, positioned relative to each other.
		level.animalSprites[0].setPosition(-12, SpinFun.screenHeight - 25);
		level.animalSprites[0].paint(g);
		level.animalSprites[3].setPosition(level.animalSprites[0].x - 4,
				level.animalSprites[0].y + 11);
		level.animalSprites[3].paint(g);

		drawLeaves(g);
	}
	
	/**
	 * Copies the hit values and the identity order, with entry 8's index replaced by 1. After
	 * sorting, every 1 becomes 8, so 8 sits in both its own slot and obstacle 1's, and 1 never
	 * appears.
	 */
	private void sortObstacleOrder() {
		sortedHitValues = new int[Level.HIT_VALUES.length];
		obstacleOrder = new int[Level.HIT_VALUES.length];
		System.arraycopy(Level.HIT_VALUES, 0, sortedHitValues, 0, sortedHitValues.length);
		for (int i = 0; i < Level.HIT_VALUES.length; i++) {
			obstacleOrder[i] = i;
			if (obstacleOrder[i] == 8) {
				obstacleOrder[i] = 1;
			}
		}
		sortDescending(sortedHitValues, obstacleOrder);
		for (int i = 0; i < Level.HIT_VALUES.length; i++) {		
			if (obstacleOrder[i] == 1) {
				obstacleOrder[i] = 8;
			}
		}
	}

	/**
	 * Aligns the tuft's bottom with the obstacle's bottom and centres the obstacle on the tuft,
	 * then applies per-obstacle adjustments. Obstacles whose stored flag is 0 still get tuft, pill
	 * and skulls but no sprite, only blinking marks. Positions include scrollY.
	 */
	private void drawObstacle(int theObstacle, int offSet, Graphics g) {
		level.tuftSprite.setPosition(
				10 + contentArea[0] + skullSprite.getWidth() / 2,
				contentArea[1] + offSet
						+ level.objectSprites[theObstacle].height
						- level.tuftSprite.height + scrollY);
		level.objectSprites[theObstacle].setPosition(
				level.tuftSprite.x + level.tuftSprite.width / 2
						- level.objectSprites[theObstacle].width / 2,
				contentArea[1] + offSet + scrollY);
		if (theObstacle == 3) {
			level.objectSprites[theObstacle].x -= 5;
		}
		if (theObstacle == 14) {
			level.objectSprites[theObstacle].setFrameIndex(0);
		}
		// The lake top is centred under the obstacle and bottom-aligned with it, and drawn only
		// once unlocked.
		if (theObstacle == 6) {
			level.lakeTopSprite.setPosition(level.objectSprites[theObstacle].x
					- level.lakeTopSprite.width / 2
					+ level.objectSprites[theObstacle].width / 2,
					level.objectSprites[theObstacle].y
							+ level.objectSprites[theObstacle].height
							- level.lakeTopSprite.height);
			if (RecordStorage.getInt("obstacle" + theObstacle) == 1) {
				level.lakeTopSprite.paint(g);
			}
		}
		// Obstacle 9 shifts right by half the mixer width and up by its height - 5, animating one
		// frame per tick.
		if (theObstacle == 9) {
			level.objectSprites[theObstacle].x += level.mixSprite.width / 2;
			level.objectSprites[theObstacle].y -= level.mixSprite.height - 5;
			level.objectSprites[theObstacle].setFrameIndex(ticks
					% level.objectSprites[theObstacle].frameCount);
		}

		if (theObstacle == 7) {
			level.objectSprites[theObstacle].x += level.objectSprites[theObstacle].width / 4;
			level.objectSprites[theObstacle].y += 10;
		}

		if (theObstacle == 9) {
			// Placed relative to level.mixHeadSprite's current position.
			level.mixSprite.setPosition(level.mixHeadSprite.x - level.mixSprite.width
					+ 4, level.mixHeadSprite.y + level.mixHeadSprite.height - 4);
			if (RecordStorage.getInt("obstacle" + theObstacle) == 1) {
				level.mixSprite.paint(g);
			}
		}

		// Obstacles 0 and 2 hang under a branch drawn with one leaf at each end.
		if (theObstacle == 2 || theObstacle == 0) {
			level.branchSprite.setPosition(level.objectSprites[theObstacle].x
					- level.branchSprite.width + (level.objectSprites[theObstacle].width >> 1)
					+ 6, level.objectSprites[theObstacle].y
					- level.branchSprite.height + 6);
			level.branchSprite.paint(g);

			SpinFun.game.leafSprite.setFrameIndex(0);
			SpinFun.game.leafSprite.setPosition(level.branchSprite.x + 3,
					level.branchSprite.y + 5);
			SpinFun.game.leafSprite.paint(g);

			SpinFun.game.leafSprite.setFrameIndex(2);
			SpinFun.game.leafSprite
					.setPosition(level.branchSprite.x + level.branchSprite.width - 4,
							level.branchSprite.y + 5);
			SpinFun.game.leafSprite.paint(g);
		}

		if (RecordStorage.getInt("obstacle" + theObstacle) == 1) {
			level.objectSprites[theObstacle].paint(g);
		}

		// Branch obstacles get no tuft; obstacle 7 gets a second tuft one tuft-width to the right.
		if (theObstacle != 2 && theObstacle != 0) {
			level.tuftSprite.paint(g);
			if (theObstacle == 7) {
				level.tuftSprite.x += level.tuftSprite.width;
				level.tuftSprite.paint(g);
			}
		}

		if (RecordStorage.getInt("obstacle" + theObstacle) == 1
				&& theObstacle == 8) {
			level.arrowSprite.setPosition(level.objectSprites[theObstacle].x + 5,
					level.objectSprites[theObstacle].y + 5);
			level.arrowSprite.paint(g);

			level.arrowSprite.setPosition(level.objectSprites[theObstacle].x - 10,
					level.objectSprites[theObstacle].y + 10);
			level.arrowSprite.paint(g);

			level.arrowSprite.setPosition(level.objectSprites[theObstacle].x + 20,
					level.objectSprites[theObstacle].y);
			level.arrowSprite.paint(g);
		}

		if (theObstacle == 2 && RecordStorage.getInt("obstacle" + theObstacle) == 1) {
			level.paintLines(g, level.objectSprites[theObstacle].x, level.objectSprites[theObstacle].y);
		}
		
		if (RecordStorage.getInt("obstacle" + theObstacle) == 0) {
			g.setColor(0x0073463D);
			drawSymbols(g, level.objectSprites[theObstacle].x, level.objectSprites[theObstacle].y, level.objectSprites[theObstacle].width, level.objectSprites[theObstacle].height);
		}

		// The pill strip under the obstacle holds the skulls; its height is the skull height + 4.
		drawPill(g, contentArea[0],
				level.objectSprites[theObstacle].height + contentArea[1]
						+ scrollY + offSet, contentArea[2],
				skullSprite.getHeight() + 4);

		springSprite.setPosition(contentArea[0] + contentArea[2]
				- springSprite.width - 4,
				level.objectSprites[theObstacle].height + contentArea[1]
						+ scrollY + offSet - 2);
		// A spring marks obstacles flagged in Level.HIT_FLAGS.
		if (Level.HIT_FLAGS[theObstacle]) {
			springSprite.paint(g);
		}

		int toothSpacing = skullSprite.getWidth();
		// Skulls overlap: with width 12, spacing is 6 + 4 = 10.
		toothSpacing = toothSpacing / 2 + toothSpacing / 3;

		int teethAmount = Level.HIT_VALUES[theObstacle];
		// Obstacle 8 shows obstacle 1's skull count.
		if (theObstacle == 8) {
			teethAmount = Level.HIT_VALUES[1];
		}
		for (int i = 0; i < teethAmount; i++) {
			skullSprite.setPosition(i * toothSpacing + contentArea[0]
					+ skullSprite.getWidth() / 2,
					level.objectSprites[theObstacle].height
							+ contentArea[1] + scrollY + 2 + offSet);
			skullSprite.paint(g);
		}
	}

	/**
	 * Extra vertical room above the row: mixer height - 5 for 9, branch height for 0 and 2, none
	 * otherwise.
	 */
	private int obstacleSpacing(int theobstacle) {
		if (theobstacle == 9) {
			return level.mixSprite.height - 5;
		}
		if (theobstacle == 2 || theobstacle == 0) {
			return level.branchSprite.height;
		}
		return 0;
	}

	/**
	 * A 2 px rim: a full pill in one colour, then a pill inset 2 px on each side in the other.
	 */
	private void drawPill(Graphics g, int posX, int posY, int width, int height) {
		g.setColor(0x00E6D4A3);
		fillPill(g, posX, posY, width, height);
		g.setColor(0x00C4A972);
		fillPill(g, posX + 2, posY + 2, width - 4, height - 4);
	}

	/**
	 * Two circles of diameter `height` at the ends and a rectangle between their centres. With
	 * width 100 and height 20: circles at posX and posX + 80, rectangle from posX + 10, 80 wide.
	 */
	private void fillPill(Graphics g, int posX, int posY, int width, int height) {
		g.fillArc(posX, posY, height, height, 0, 360);
		g.fillArc(posX + width - height, posY, height, height, 0, 360);
		g.fillRect(posX + height / 2, posY, width - height, height);
	}

	public void paintLoading(Graphics g) {
		drawBackground(g);
		g.drawImage(child.powerBar, loadPortraitPos[0], loadPortraitPos[1], 0);
		// Fixed-point share of loadBarWidth. With total 8 and width 51, the divisor is 524288 / 51
		// = 10280, so 4 steps give 262144 / 10280 = 25 px and 8 steps give 51 px.
		int barWidth = (loadStepsDone << 16) / ((loadStepsTotal << 16) / loadBarWidth);
		if (child.name.equals("cuddles")) {
			g.setColor(0x00FFFE6F);
		}
		if (child.name.equals("giggles")) {
			g.setColor(0x00FFC1C1);
		}
		if (child.name.equals("toothy")) {
			g.setColor(0x00EBA7FC);
		}
		g.fillRect(loadPortraitPos[0] + 3, loadPortraitPos[1] + 3, barWidth, 3);

		// Cuddles and toothy flip frames every paint; giggles overlays frame 1 only on even step
		// counts.
		if (screen == screenLoadCuddles) {
			loadingSprites[1].setPosition(48, 51);
			loadingSprites[1]
					.setFrameIndex((loadingSprites[1].getFrameIndex() + 1) % 2);
			loadingSprites[1].paint(g);
		}
		
		if (screen == screenLoadGiggles) {
			loadingSprites[0].setPosition(49, 58);
			loadingSprites[0].setFrameIndex(0);
			loadingSprites[0].paint(g);
			if (loadStepsDone % 2 == 0) {
				loadingSprites[0].setFrameIndex(1);
				loadingSprites[0].paint(g);
			}
		}
		
		if (screen == screenLoadToothy) {
			loadingSprites[2].setPosition(44, 58);
			loadingSprites[2]
					.setFrameIndex((loadingSprites[2].getFrameIndex() + 1) % 2);
			loadingSprites[2].paint(g);
		}
	}

	public void paintAbout(Graphics g) {
		drawBackground(g);
		drawTextPage(g, Language.getString("MenuAbout"));
		drawBackBar(g);
		loadingSprites[0].setPosition(-4, SpinFun.screenHeight - loadingSprites[0].height + 4);
		loadingSprites[0].paint(g);
		drawLeaves(g);

	}

	/**
	 * Lays out the title, a score blinking 5 of every 10 ticks, and a 7 by 4 key grid 1.5 "W"
	 * widths apart and centred. Row 3 columns 5 and 6 show the delete image and the level icon,
	 * matching the special cells in keyPressed. A body part of the child marks the cursor.
	 */
	public void paintNameEntry(Graphics g) {
		drawBackground(g);

		g.setColor(0x0073463D);
		g.setFont(SpinFun.boldLargeFont());
		g.drawString(Language.getString("EnterHighscore"), SpinFun.screenWidth
				/ 2
				- g.getFont().stringWidth(
						Language.getString("EnterHighscore")) / 2, margin,
				0);

		g.setFont(SpinFun.plainSmallFont());
		int gridOffsetX = 0, gridOffsetY = 0;

		int keyW = g.getFont().stringWidth("W");
		keyW += keyW / 2;

		int keyH = g.getFont().getHeight();

		if (ticks % 10 < 5) {
			int _score = (((SpinFun.game.child.rawScore) >> 8) * 10);
			SpinFun.game.child.drawNumber(g,
					"" + _score, SpinFun.screenWidth / 2 - SpinFun.game.scoreDigitsSprite.getWidth() * 5 / 2, 2
							* margin + g.getFont().getHeight() + keyH / 4);
		}

		gridOffsetX = SpinFun.screenWidth / 2 - 7 * keyW / 2
				+ g.getFont().stringWidth("W") / 4;
		gridOffsetY = contentArea[3] / 2 - 7 * keyH / 2 + keyH / 2;

		for (int key = 0; key < 4; key++) {
			for (int rowKey = 0; rowKey < 7; rowKey++) {
				if (key == 3 && rowKey > 4) {
					if (rowKey == 5) {
						g.drawImage(deleteKeyImage, gridOffsetX + rowKey
								* keyW, contentArea[1] + gridOffsetY
								+ key
								* keyH + keyH / 2 - deleteKeyImage.getHeight()
								/ 2, 0);
					}
					if (rowKey == 6) {
						highscoreIconSprite.setFrameIndex(
								SpinFun.game.level.levelIndex);
						highscoreIconSprite
								.setPosition(gridOffsetX
										+ rowKey
										* keyW
										- (highscoreIconSprite.frames[highscoreIconSprite.frameIndex]
												.getWidth() - g
												.getFont()
												.stringWidth(
														"U")),
										contentArea[1]
												+ gridOffsetY + key
												* keyH);

						highscoreIconSprite
								.paint(g);
					}
				} else {
					g.drawString(
							"" + (char) (65 + (key * 7 + rowKey)), gridOffsetX
									+ rowKey
									* keyW, contentArea[1]
									+ gridOffsetY + key
									* keyH,
							0);
				}
			}
		}

		SpinFun.game.child.bodyParts[6
				].setPosition(gridOffsetX + nameCursor[0]
				* keyW + keyW / 4, contentArea[1] + gridOffsetY
				+ nameCursor[1] * keyH
				+ keyH / 4);
		SpinFun.game.child.bodyParts[6
				].paint(g);
		cursorDripX = SpinFun.game.child.bodyParts[6
				].x
				+ SpinFun.game.child.bodyParts[6
						].width - 3;
		cursorDripY = SpinFun.game.child.bodyParts[6
				].y
				+ SpinFun.game.child.bodyParts[6
						].height - 1;

		// Each paint spawns a drop at the cursor and draws all drops; showRoundOver removes them.
		SpinFun.game.child.spawnProjectile(-5);
		SpinFun.game.child.drawProjectiles(g);

		// The strip uses the portrait's position from its latest setPosition, which this method
		// sets at its end, so it lines up with where the portrait is drawn.
		FrameImage loadSprite = loadingSprites[SpinFun.game.level.levelIndex];
		g.setColor(0x00F5F5EA);
		g.fillRect(0, loadSprite.y + loadSprite.height / 2
				- g.getFont().getHeight() / 2 - 4, SpinFun.screenWidth,
				g.getFont().getHeight() + 4);
		g.setColor(0x00B3896E);
		g.drawLine(0, loadSprite.y + loadSprite.height / 2
				- g.getFont().getHeight() / 2 - 4, SpinFun.screenWidth, loadSprite.y
				+ loadSprite.height / 2 - g.getFont().getHeight() / 2 - 4);
		g.setColor(0x00B3896E);
		g.drawLine(0, loadSprite.y + loadSprite.height / 2
				- g.getFont().getHeight() / 2 + g.getFont().getHeight(),
				SpinFun.screenWidth,
				loadSprite.y + loadSprite.height / 2
						- g.getFont().getHeight() / 2
						+ g.getFont().getHeight());
		g.setColor(0x0073463D);
		g.drawString(enteredName, 5 + loadSprite.width,
				loadSprite.y + loadSprite.height / 2
						- g.getFont().getHeight() / 2 - 2, 0);

		loadSprite.setPosition(-4, SpinFun.screenHeight - loadSprite.height + 4);
		loadSprite.setFrameIndex(0);
		loadSprite.paint(g);
		drawLeaves(g);

	}

	/**
	 * Moves every leaf one step per paint, so their speed follows the paint rate. A leaf leaving
	 * either side re-enters at the other; past the bottom it restarts just above the top. Frames
	 * advance on even ticks.
	 */
	public void drawLeaves(Graphics g) {
		for (int i = 0; i < fallingLeaves.size(); i++) {
			int _leaf[] = (int[]) fallingLeaves.elementAt(i);
			_leaf[0] += _leaf[2];
			_leaf[1] += _leaf[3];

			if (_leaf[0] < -leafSprite.width) {
				_leaf[0] = SpinFun.screenWidth;
			}
			if (_leaf[0] > SpinFun.screenWidth) {
				_leaf[0] = -leafSprite.width;
			}

			if (_leaf[1] > SpinFun.screenHeight) {
				_leaf[1] = -leafSprite.height;
			}
			if (ticks % 2 == 0) {
				_leaf[4]++;
				_leaf[4] %= leafSprite.frameCount;
			}

			leafSprite.setFrameIndex(_leaf[4]);
			leafSprite.setPosition(_leaf[0], _leaf[1]);
			leafSprite.paint(g);
		}
	}

	/**
	 * Positions are 8.8 fixed point, so the velocity is in 1/256 px. A note returns to its origin
	 * once its x is more than 30 px right of the origin; y is reset only then.
	 */
	public void drawNotes(Graphics g) {
		for (int i = 0; i < musicNotes.size(); i++) {
			int _note[] = (int[]) musicNotes.elementAt(i);
			_note[0] += _note[2];
			_note[1] += _note[3];

			if ((_note[0] >> 8) - _note[4] > 30) {
				_note[0] = _note[4] << 8;
				_note[1] = _note[5] << 8;
			}

			noteSprite.setFrameIndex(_note[6]);
			noteSprite.setPosition(_note[0] >> 8, _note[1] >> 8);
			noteSprite.paint(g);
		}
	}

	/**
	 * Rows are the font height + 10 apart. The icon uses each entry's stored type as its frame and
	 * is centred with highscoreIconHeights: for height 21 and a 12 px font, the offset is -(21 -
	 * 12) / 2 + 4 = 0.
	 */
	public void paintHighscores(Graphics g) {
		drawBackground(g);
		g.setColor(0x00922667);
		g.setFont(SpinFun.boldLargeFont());
		g.drawString(Language.getString("MenuHighscore"), margin, margin, 0);

		g.setClip(contentArea[0], contentArea[1], contentArea[2], contentArea[3]);
		g.setFont(SpinFun.plainSmallFont());

		for (int i = 0; i < HighScores.names.length; i++) {
			g.drawString((i + 1) + ". " + HighScores.names[i], contentArea[0]
					+ highscoreIconSprite.width + 5, contentArea[1]
					+ scrollY + i
					* (g.getFont().getHeight() + 10),
					0);
			g.drawString(
					"" + HighScores.scores[i],
					contentArea[0]
							+ contentArea[2]
							- g.getFont().stringWidth(
									"" + HighScores.scores[i]), contentArea[1] + scrollY
							+ i * (g.getFont().getHeight() + 10), 0);

			highscoreIconSprite.setFrameIndex(HighScores.types[i]);
			highscoreIconSprite.setPosition(contentArea[0], contentArea[1]
					+ scrollY + i
					* (g.getFont().getHeight() + 10)
					- (highscoreIconHeights[HighScores.types[i]] - g.getFont().getHeight()) / 2 + 4);
			highscoreIconSprite.paint(g);
		}
		g.setClip(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
		drawBackBar(g);
		loadingSprites[2].setPosition(-2, SpinFun.screenHeight - loadingSprites[2].height + 4);
		loadingSprites[2].paint(g);
		drawLeaves(g);
		drawScrollArrows(g);
	}

	public void drawBackBar(Graphics g) {
		drawSoftkeyBar(g);
		drawSoftkeyLabel(g, Language.getString("Back"), alignRight);
	}

	/**
	 * A strip one font height + 4 tall at the bottom, with a line along its top.
	 */
	public void drawSoftkeyBar(Graphics g) {
		int x = 0, y = 0;
		g.setFont(SpinFun.plainSmallFont());
		g.setColor(0x00F5F5EA);
		g.fillRect(x, y = SpinFun.screenHeight - 4 - g.getFont().getHeight(), SpinFun.screenWidth, g
				.getFont().getHeight() + 4);
		g.setColor(0x00B3896E);
		g.drawLine(x, y, SpinFun.screenWidth, y);
	}

	/**
	 * Alignment values other than the three fields leave x at 0. y puts the label one font height
	 * above the screen bottom.
	 */
	public void drawSoftkeyLabel(Graphics g, String theLabel, int textAlignment) {
		g.setFont(SpinFun.plainSmallFont());
		int textWidth = 0;
		int x = 0, y = 0;
		if (textAlignment == alignRight) {
			textWidth = g.getFont().stringWidth(theLabel);
			x = SpinFun.screenWidth - textWidth - 2;
		}
		if (textAlignment == alignCenter) {
			textWidth = g.getFont().stringWidth(theLabel);
			x = SpinFun.screenWidth / 2 - textWidth / 2;
		}
		if (textAlignment == alignLeft) {
			x = 2;
		}
		y = SpinFun.screenHeight - g.getFont().getHeight();
		g.setColor(0x00B3896E);
		g.drawString(theLabel, x, y, 0);
	}

	public void drawSelectLabel(Graphics g) {
		g.setColor(0x00000000);
		g.setFont(SpinFun.plainSmallFont());
		g.drawString(Language.getString("Select"), SpinFun.screenWidth / 2
				- g.getFont().stringWidth(Language.getString("Select")) / 2, SpinFun.screenHeight
				- g.getFont().getHeight(), 0);
	}

	/**
	 * The selection arrow is drawn beside the selected option. Notes appear only with sound on and
	 * are drawn before toothy, which covers them. With vibration on, the shock appears on roughly
	 * four paints in ten (abs % 10 of 6..9).
	 */
	public void paintOptions(Graphics g) {
		drawBackground(g);
		g.setColor(0x00235486);

		g.setFont(SpinFun.boldLargeFont());
		g.drawString(Language.getString("MenuOptions"), margin, margin, 0);
		g.setFont(SpinFun.plainSmallFont());

		String soundText = Language.getString("Sound") + ": ";
		if (SpinFun.options[optionA]) {
			soundText += Language.getString("On");
		} else {
			soundText += Language.getString("Off");
		}

		String vibraText = Language.getString("Vibration") + ": ";
		// The vibration label is placed from the width of its "Off" text, so toggling does not
		// move it.
		String vibOff = vibraText + Language.getString("Off");
		if (SpinFun.options[optionB]) {
			vibraText += Language.getString("On");
		} else {
			vibraText += Language.getString("Off");
		}

		if (selectedOption == optionA) {
			menuToothySprite.setFrameIndex(2);
			menuArrowsSprite.setFrameIndex(2);
			menuArrowsSprite.setPosition(-2, contentArea[1] + menuToothySprite.height / 2 - menuArrowsSprite.height / 2 + 10);
			menuArrowsSprite.paint(g);
		} else {
			menuToothySprite.setFrameIndex(2);
		}

		menuToothySprite.setPosition(contentArea[0] + margin, contentArea[1] + 10);

		if (SpinFun.options[optionA]) {
			drawNotes(g);
		}

		menuToothySprite.paint(g);
		walkmanSprite.setPosition(menuToothySprite.x + 1,
				menuToothySprite.y + 4);
		walkmanSprite.paint(g);

		g.drawString(soundText, contentArea[0] + margin
				+ menuToothySprite.width + margin, contentArea[1]
				+ menuToothySprite.height / 2
				- g.getFont().getHeight() / 2 + 10, 0);

		if (selectedOption == optionB) {

			cuddles.characterSprite.setFrameIndex(1);
			menuArrowsSprite.setFrameIndex(0);
			menuArrowsSprite.setPosition(SpinFun.screenWidth - menuArrowsSprite.width + 1,
						contentArea[1] + contentArea[3] - cuddles.characterSprite.height + (cuddles.characterSprite.height / 2 - menuArrowsSprite.height / 2) - 10);
			menuArrowsSprite.paint(g);
		} else {
			cuddles.characterSprite.setFrameIndex(1);
		}
		cuddles.characterSprite.setPosition(contentArea[0] + contentArea[2] - cuddles.characterSprite.width - margin, contentArea[1] + contentArea[3] - cuddles.characterSprite.height - 10);
		cuddles.characterSprite.paint(g);

		if (Math.abs(SpinFun.seededRandom.nextInt()) % 10 > 5) {
			if (SpinFun.options[optionB]) {
				drawShock(g, cuddles.characterSprite.x,
						cuddles.characterSprite.y, true, true);
			}
		}
		
		g.drawString(vibraText,
				contentArea[0] + contentArea[2]
						- cuddles.characterSprite.width - margin
						- g.getFont().stringWidth(vibOff) - margin, contentArea[1]
						+ contentArea[3] - cuddles.characterSprite.height
						+ (cuddles.characterSprite.height / 2 - g.getFont().getHeight()
								/ 2) - 10, 0);
								
		drawBackBar(g);
		lumpySprite.setPosition(-5, SpinFun.screenHeight - lumpySprite.getHeight());
		lumpySprite.paint(g);
		drawLeaves(g);
	}

	/**
	 * Stacks three images, the middle one always; each joins the one above with 2 px and 1 px of
	 * overlap.
	 */
	public void drawShock(Graphics g, int x, int y, boolean withTop,
			boolean withBottom) {
		if (withTop) {
			g.drawImage(shockImages[0], x, y, 0);
		}
		g.drawImage(shockImages[1], x, y + shockImages[0].getHeight() - 2, 0);
		if (withBottom) {
			g.drawImage(shockImages[2], x, y + shockImages[0].getHeight() - 2
					+ shockImages[1].getHeight() - 1, 0);
		}
	}

	/**
	 * An arrow points only at the selected character, on the left for cuddles and the right for
	 * the others. Only the selected figure animates.
	 */
	public void paintCharacterSelect(Graphics g) {
		
		drawBackground(g);
		
		for (int sprite = 0; sprite < characterSelectSprites.length; sprite++) {
			characterSelectSprites[sprite].setPosition(characterSelectPositions[sprite * 2], characterSelectPositions[sprite * 2 + 1]);
			characterSelectSprites[sprite].paint(g);
			byte arrowFrame = 0;
			if (sprite == 1) // cuddles
				arrowFrame = 2;
			
			menuArrowsSprite.setFrameIndex(arrowFrame);
			if (sprite == 1) {
				menuArrowsSprite.setPosition(-2, characterSelectPositions[sprite * 2 + 1] + characterSelectSprites[sprite].getHeight() / 2 - menuArrowsSprite.height / 2);
			} else {
				menuArrowsSprite.setPosition(SpinFun.screenWidth - menuArrowsSprite.width + 1, characterSelectPositions[sprite * 2 + 1] + characterSelectSprites[sprite].getHeight() / 2 - menuArrowsSprite.height / 2);
			}			
			if (sprite == selectedCharacter) {
				menuArrowsSprite.paint(g);
			}
		}
		if (selectedCharacter == 0) { //giggles
			menuGigglesSprite.setFrameIndex(ticks / 5 % menuGigglesSprite.frameCount);
		} else {
			menuGigglesSprite.setFrameIndex(0);
		}
		menuGigglesSprite.setPosition(-3, characterSelectPositions[1]);
		menuGigglesSprite.paint(g);
		if (selectedCharacter == 1) { // cuddles
			if (ticks % 3 == 0) {
				cuddlesFrame += cuddlesFrameStep;
				if (cuddlesFrame == 0 || cuddlesFrame == 2) {
					cuddlesFrameStep = -cuddlesFrameStep;
				}
			}
			cuddles.characterSprite.setFrameIndex(cuddlesFrame);
		} else {
			cuddles.characterSprite.setFrameIndex(0);
		}
		cuddles.characterSprite.setPosition(SpinFun.screenWidth - 15 - cuddles.characterSprite.width, characterSelectPositions[3] - 5);
		cuddles.characterSprite.paint(g);
		if (selectedCharacter == 2) { // toothy
			if (ticks % 3 == 0) {
				toothyFrame += toothyFrameStep;
				if (toothyFrame == 0 || toothyFrame == 2) {
					toothyFrameStep = -toothyFrameStep;
				}
			}
			menuToothySprite.setFrameIndex(toothyFrame);
		} else {
			menuToothySprite.setFrameIndex(1);
		}
		menuToothySprite.setPosition(5, characterSelectPositions[5] - 5);
		menuToothySprite.paint(g);
		drawBackBar(g);
		drawSoftkeyLabel(g, Language.getString("Select"), alignCenter);
		drawLeaves(g);
	}
	
	private void drawBackground(Graphics g) {
		g.setColor(245, 245, 234);
		g.fillRect(0, 0, ResourceLoader.screenWidth, ResourceLoader.screenHeight);
		g.drawImage(SpinFun.splash.treeBag, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Clears paintDone on entry and sets it on exit, the handshake runrunGameLoop waits on. The
	 * screen value picks which painters run.
	 */
	public void paint(Graphics g) {

		SpinFun.paintDone = false;
		
		g.setFont(SpinFun.boldLargeFont());
		g.setClip(0, 0, ResourceLoader.screenWidth, ResourceLoader.screenHeight);

		if (screen == screenMain || screen == screenExit) {
			g.setFont(SpinFun.plainSmallFont());
			Level.cameraX = 0;
			// The menu scene is drawn 10 px higher; the clip is extended by the same 10 px and the
			// translation is undone before the leaves.
			g.setClip(0, 0, ResourceLoader.screenWidth, ResourceLoader.screenHeight + 10);
			g.translate(0, -10);
			level.paint(g);

			g.drawImage(logoImage,
					(ResourceLoader.screenWidth - logoImage.getWidth()) / 2,
					20, 0);

			menuSignSprite.setPosition(
					(ResourceLoader.screenWidth - menuSignSprite.getWidth()) / 2,
					160 + sceneOffsetY);
			menuSignSprite.paint(g);
			menuArrowsSprite.setFrameIndex(0);
			if (pressedArrow == 1) {
				menuArrowsSprite.setFrameIndex(1);
			}
			menuArrowsSprite.setPosition(
					(ResourceLoader.screenWidth - menuSignSprite.getWidth()) / 2 - menuArrowsSprite.getWidth() - 5,
					menuSignSprite.y
							+ (menuSignSprite.getHeight() - menuArrowsSprite.getHeight()) / 2);
			menuArrowsSprite.paint(g);

			menuArrowsSprite.setFrameIndex(2);
			if (pressedArrow == 2) {
				menuArrowsSprite.setFrameIndex(3);
			}
			menuArrowsSprite.setPosition(
					(ResourceLoader.screenWidth - menuSignSprite.getWidth()) / 2 + 5
							+ menuSignSprite.getWidth(),
					menuSignSprite.y
							+ (menuSignSprite.getHeight() - menuArrowsSprite.getHeight()) / 2);
			menuArrowsSprite.paint(g);

			String _title = menuItems[selectedMenuItem];
			int titleWidth = g.getFont().stringWidth(_title);
			int titleHeight = g.getFont().getHeight();
			int titleX = menuSignSprite.x
					+ (menuSignSprite.getWidth() - titleWidth) / 2;
			int titleY = menuSignSprite.y
					+ (menuSignSprite.getHeight() - titleHeight) / 2 + 2;
			g.setColor(255, 255, 255);
			// fixed seed keeps the letter jitter the same every frame
			SpinFun.seededRandom.setSeed(54353);
			int curCharX = 0;
			for (int curChar = 0; curChar < _title.length(); curChar++) {
				int offY = Math.abs(SpinFun.seededRandom.nextInt()) % 2;
				g.drawChar(_title.charAt(curChar), titleX + curCharX, titleY + offY - 3,
						Graphics.TOP | Graphics.LEFT);
				curCharX += g.getFont().charWidth(_title.charAt(curChar));
			}

			menuToothySprite.setPosition(SpinFun.screenWidth - 20, SpinFun.screenHeight / 2
					+ sceneOffsetY + 45);
			menuToothySprite.setFrameIndex(toothyFrame);
			menuToothySprite.paint(g);
			
			int oldX = menuGigglesSprite.x;
			int oldY = menuGigglesSprite.y;
			
			menuGigglesSprite.setPosition(gigglesPathX[gigglesPathStep], gigglesPathY[gigglesPathStep] + sceneOffsetY + 70);
			
			// Giggles animates only while its position did not change since the last paint: while
			// resting or on repeated path entries.
			if (oldX == menuGigglesSprite.x && oldY == menuGigglesSprite.y) {
				menuGigglesSprite.setFrameIndex(ticks / 5 % menuGigglesSprite.frameCount);
			}
			menuGigglesSprite.paint(g);
			
			// The 0..35 phase decides the layer: above 20 the figure is drawn before the spin
			// tool, so the tool covers it, and otherwise after it. A spinAngle of 1600 gives 25.
			int bobPhase = (spinAngle >> 6) % 36;
			cuddles.placeOnSpinner(19, 106, bobPhase);
			if (bobPhase > 20) {
				
				cuddles.characterSprite.setPosition(cuddles.characterSprite.getX() - launcherOffsetX, cuddles.characterSprite.getY() + sceneOffsetY + 15);
				cuddles.paint(g);
			}

			spinToolSprite.setPosition(19, 106 + sceneOffsetY + 15);
			spinToolSprite.setFrameIndex(bobPhase % spinToolSprite.frameCount);
			spinToolSprite.paint(g);
			
			if (bobPhase <= 20) {
				cuddles.characterSprite.setPosition(cuddles.characterSprite.getX() - launcherOffsetX, cuddles.characterSprite.getY() + sceneOffsetY + 15);
				cuddles.paint(g);
			}

			lumpySpinSprite.setPosition(68, spinToolSprite.y + spinToolSprite.height
					- lumpySpinSprite.height);

			// The pressed pose uses frame 1, shifted 18 px left and 6 px down.
			if (pressedArrow == 0) {
				lumpySpinSprite.setFrameIndex(0);
			} else {
				lumpySpinSprite.setFrameIndex(1);
			}
			if (lumpySpinSprite.frameIndex == 1) {
				lumpySpinSprite.x -= 18;
				lumpySpinSprite.y += 6;
			}
			lumpySpinSprite.paint(g);
			g.translate(0, 10);
			drawLeaves(g);
		}

		if (screen == screenCharacter) {
			paintCharacterSelect(g);
		}

		if (screen == screenExit) {
			g.setColor(255, 255, 255);
			// The white wipe grows 25 px per tick until the loop ends.
			g.fillRect(0, 0, ResourceLoader.screenWidth, ticks * 25);
		}

		if (screen == screenInstructions) {
			paintInstructions(g);
		}

		if (screen == screenOptions) {
			paintOptions(g);
		}

		if (screen == screenObstacles) {
			paintObstacles(g);
		}

		if (screen == screenHighscore) {
			paintHighscores(g);
		}

		if (screen == screenAbout) {
			paintAbout(g);
		}

		if (screen == screenNameEntry) {
			paintNameEntry(g);
		}
		
		if (screen == screenUnlocked) {
			paintCongratulations(g, unlockedObstacle);
		}
		
		if (screen >= 300) {
			paintLoading(g);
		}

		// In play the spin advances here, once per paint, unless paused. The character is drawn
		// under the tool for phases above 20 or for any screen past screenPlay, and over it only
		// in live play.
		if (screen == screenPlay || screen == screenPlayShoot
				|| screen == screenRoundOver
				|| screen == screenHighscoreNotice
				|| screen == screenPlayShoot || screen == screenReplay) {
			if (level == null) {
				return;
			}
			level.paint(g);
			if (!paused) {
				spinAngle += spinSpeed;
				spinSpeed -= 4;
			}
			if (spinSpeed < 0) {
				spinSpeed = 0;
			}
			int bobPhase = (spinAngle >> 6) % 36;

			if (!paused) {
				child.placeOnSpinner(Level.cameraX, 106
						+ Level.cameraY + sceneOffsetY, bobPhase);
			}
			if (bobPhase > 20 || screen > screenPlay) {
				child.paint(g);
			}
			if (!paused) {
				spinToolSprite.setPosition(0 + launcherOffsetX + Level.cameraX, 106
						+ Level.cameraY + sceneOffsetY);
				spinToolSprite.setFrameIndex(bobPhase % spinToolSprite.frameCount);
			}
			spinToolSprite.paint(g);

			if (bobPhase <= 20 && screen == screenPlay) {
				child.paint(g);
			}
			
			if (pressedArrow == 0) {
				lumpySpinSprite.setFrameIndex(0);
			} else {
				lumpySpinSprite.setFrameIndex(1);
			}
			lumpySpinSprite.setPosition(49 + launcherOffsetX + Level.cameraX, spinToolSprite.y
					+ spinToolSprite.height - lumpySpinSprite.height);

			if (lumpySpinSprite.frameIndex == 1) {
				lumpySpinSprite.x -= 18;
				lumpySpinSprite.y += 6;
			}
			lumpySpinSprite.paint(g);

			level.paintOverlay(g);
			
			if (screen == screenRoundOver) {
				drawPauseMenu(g);
			}

			// The dark text at four diagonal 1 px offsets under the light text forms an outline.
			if (screen == screenHighscoreNotice) {
				g.setFont(SpinFun.plainSmallFont());

				g.setColor(0x00B3896E);
				g.drawString(Language.getString("HighScore"), SpinFun.screenWidth
						/ 2
						- SpinFun.plainSmallFont().stringWidth(Language.getString("HighScore"))
						/ 2 + 1, SpinFun.screenHeight / 2
						- SpinFun.plainSmallFont().getHeight() / 2 + 1, 0);

				g.drawString(Language.getString("HighScore"), SpinFun.screenWidth
						/ 2
						- SpinFun.plainSmallFont().stringWidth(Language.getString("HighScore"))
						/ 2 - 1, SpinFun.screenHeight / 2
						- SpinFun.plainSmallFont().getHeight() / 2 - 1, 0);

				g.drawString(Language.getString("HighScore"), SpinFun.screenWidth
						/ 2
						- SpinFun.plainSmallFont().stringWidth(Language.getString("HighScore"))
						/ 2 + 1, SpinFun.screenHeight / 2
						- SpinFun.plainSmallFont().getHeight() / 2 - 1, 0);

				g.drawString(Language.getString("HighScore"), SpinFun.screenWidth
						/ 2
						- SpinFun.plainSmallFont().stringWidth(Language.getString("HighScore"))
						/ 2 - 1, SpinFun.screenHeight / 2
						- SpinFun.plainSmallFont().getHeight() / 2 + 1, 0);
								
				g.setColor(0x00F5F5EA);
				g.drawString(Language.getString("HighScore"), SpinFun.screenWidth
						/ 2
						- SpinFun.plainSmallFont().stringWidth(Language.getString("HighScore"))
						/ 2, SpinFun.screenHeight / 2
						- SpinFun.plainSmallFont().getHeight() / 2, 0);
						
				drawSoftkeyBar(g);
				drawSoftkeyLabel(g, Language.getString("Ok"), alignCenter);

			}
			
			if (screen == screenReplay) {
				// The replay marker shows on 3 of every 6 ticks.
				if (ticks % 6 > 2) {
					g.setColor(0x00000000);
					g.setFont(SpinFun.boldLargeFont());
					g.drawString("R", SpinFun.screenWidth - 2 - g.getFont().stringWidth("R"), 2, 0);
				}
			}
			if (paused) {
				drawPauseMenu(g);
			}
		}
		SpinFun.paintDone = true;
	}
	
	/**
	 * The box height is lines * font height + 2 * (margin / 2): three items with a 12 px font give
	 * 36 + 6 = 42.
	 */
	private void drawPauseMenu(Graphics g) {
		g.setFont(SpinFun.plainSmallFont());

		g.setColor(0x00F5F5EA);
		g.fillRect(margin * 2, contentArea[1], 
				SpinFun.screenWidth - margin * 4, g.getFont().getHeight() * pauseMenuItems[pauseMenuSet].length + 2 * (margin / 2));
					
		g.setColor(0x00B3896E);
		g.drawRect(margin * 2, contentArea[1], 
				SpinFun.screenWidth - margin * 4, g.getFont().getHeight() * pauseMenuItems[pauseMenuSet].length + 2 * (margin / 2));

		for (int pauseMenu = 0; pauseMenu < pauseMenuItems[pauseMenuSet].length; pauseMenu++) {							
			g.drawString(pauseMenuItems[pauseMenuSet][pauseMenu], 
					3 * margin + margin / 2, 
					contentArea[1] + margin / 2 + pauseMenu * g.getFont().getHeight(), 0);
		}
		
		menuArrowsSprite.setPosition(contentArea[0] + margin * 2 - menuArrowsSprite.width - 4 + margin / 2, contentArea[1] + margin / 2 + g.getFont().getHeight() / 2 - menuArrowsSprite.height / 2 + pauseCursor * g.getFont().getHeight());
		menuArrowsSprite.setFrameIndex(2);
		// The clip starts half an arrow width into the sprite, so only its right half is drawn.
		g.setClip(contentArea[0] + margin * 2 - menuArrowsSprite.width - 4 + menuArrowsSprite.width / 2 + margin / 2, contentArea[1] + margin / 2 + g.getFont().getHeight() / 2 - menuArrowsSprite.height / 2 + pauseCursor * g.getFont().getHeight(), menuArrowsSprite.width, menuArrowsSprite.height);
		menuArrowsSprite.paint(g);
		g.setClip(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
	}
	
	private void paintCongratulations(Graphics g, int theObstacle) {
		level.moveLines();
		// drawObstacle adds scrollY, so it is forced to 0 here.
		scrollY = 0;
		drawBackground(g);

		g.setColor(0x0073463D);
		g.setFont(SpinFun.boldLargeFont());
		g.drawString(Language.getString("Congratulations"), SpinFun.screenWidth / 2
				- g.getFont().stringWidth(Language.getString("Congratulations"))
				/ 2, margin, 0);

		if (ticks % 3 == 0) {
			springFrame += springFrameStep;
			if (springFrame == 0 || springFrame == 2) {
				springFrameStep = -springFrameStep;
			}
		}
		
		// With this offset the obstacle's top is placed so its bottom lines up with where the
		// fence sprite's bottom would be.
		int yDiff = level.objectSprites[Level.FENCE].height - level.objectSprites[theObstacle].height;

		springSprite.setFrameIndex(springFrame);
		drawObstacle(theObstacle, yDiff, g);
		
		g.setColor(0x0073463D);
		g.setFont(SpinFun.plainSmallFont());
		
		// Each wrapped line is centred in messageArea, one line below its top.
		for (int i = 0; i < textLines.length; i++) {
			g.drawString(textLines[i].toString(), messageArea[0] + (messageArea[2] / 2) - g.getFont().stringWidth(textLines[i].toString()) / 2, messageArea[1] + (i * g.getFont().getHeight()) + g.getFont().getHeight(), 0);
		}
		
		drawSoftkeyBar(g);
		drawSoftkeyLabel(g, Language.getString("Ok"), alignCenter);
		
		drawLeaves(g);
	}
	
	// insertion sort, descending by array, moving array2 along
	public void sortDescending(int[] array, int[] array2) { 
		// Only elements strictly smaller are shifted, so equal values keep their order. array2
		// must be at least as long as array. Example: [3,5,5] with [0,1,2] becomes [5,5,3] with
		// [1,2,0].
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
