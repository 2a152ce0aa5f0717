/*
 * MIDlet entry point. The constructor loads the strings and saved settings; startApp then starts a
 * worker thread. That thread loads sounds, runs the splash screen while sprites, menus and
 * backgrounds are built, shows the game and runs its loop until it returns, then destroys the app.
 * The class also holds static data read from several places: screen size, key bindings, random
 * generators, option flags and replay state.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/** Entry class. Handles basic initialization stuff and holds
A lot of data used in more than one place. */
public class SpinFun extends MIDlet implements Runnable {
    public static int screenWidth = 132;
    public static int screenHeight = 176;
    public static int rotationFrameCount = 16;
    public static boolean useDeviceRotation = true;

    public static HighScores highScores = new HighScores();
    public static SoundPlayer sound_class;
    public static Game game;
    public static SplashCanvas splash;

    // Universal key-definitions used in two or more places
    public static int[] Key_left = {Canvas.KEY_NUM4, Canvas.LEFT};
    public static int[] Key_right = {Canvas.KEY_NUM6, Canvas.RIGHT};
    public static int[] Key_up = {Canvas.KEY_NUM2, Canvas.UP};
    public static int[] Key_down = {Canvas.KEY_NUM8, Canvas.DOWN};
    public static int[] Key_fire = {Canvas.KEY_NUM5, Canvas.FIRE};
    public static int[] Key_s1 = {Canvas.KEY_STAR};
    public static int[] Key_s2 = {Canvas.KEY_POUND};

    /**
     * The fixed seed gives the same sequence on every launch; random has no fixed seed.
     */
    public static Random seededRandom = new Random(2345l);
    public static Random random = new Random();

    /**
     * Linear scan that returns true when i equals any element, so InArray(Canvas.KEY_NUM4,
     * Key_left) is true.
     */
    public static boolean InArray(int i, int[] range) {
        for (int j = 0; j < range.length; j++) {
            if (range[j] == i) {
                return true;
            }
        }
        return false;
    }

    public static int replayPower = 0;

    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        this.notifyDestroyed();
    }

    public static int[] replayLaunchPos = new int[2];

    public static int replayDirection = 0;
    public static int replaySeed = 0;

    public static boolean[] unlockedObstacles = new boolean[7];

    public static int randomObjectSlotCount = 20;
    public static int arrowSlotCount = 6;

    public static long memoryUsed = 0; //how much memory is used?
    public static long peakMemory = 0;

    public static void collectGarbage() {
        Runtime.getRuntime().gc();
        // Records the heap in use right after a collection.
        memoryUsed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    public void pauseApp() {
        notifyPaused();
    }

    /**
     * options[Game.optionA] mirrors the sound setting and options[Game.optionB] the vibra setting,
     * with true meaning on.
     */
    public static boolean[] options = new boolean[2];

    public static int loadingStep = 0;

    public static volatile boolean paintDone;

    public SpinFun() {
        ResourceLoader.midlet = this;

        Language.load(); //Load the string-table

        // load returns false when no store exists or reading fails. Defaults are then written and
        // saved at once.
        if (!RecordStorage.load()) {
            //Loading of a store failed, so we'll save some default values
            RecordStorage.putInt("sound", 0); //sound is enabled
            RecordStorage.putInt("vibra", 0); //vibra is enabled

            // Writes one "obstacle" + index entry per HIT_VALUES element. BOLT, BRICK, SPIKEBALL,
            // TIRE, BOTTLES, SMALL_ROCK and TRAP start at 1, and every other type at 0.
            for (int j = 0; j < Level.HIT_VALUES.length; j++) {
                if (j == Level.BOLT || j == Level.BRICK || j == Level.SPIKEBALL || j == Level.TIRE || j == Level.BOTTLES || j == Level.SMALL_ROCK || j == Level.TRAP) {
                    RecordStorage.putInt("obstacle" + j, 1);
                } else {
                    RecordStorage.putInt("obstacle" + j, 0);
                }
            }

            options[Game.optionA] = true;
            options[Game.optionB] = true;

            RecordStorage.save();
        } else {
            // A stored 0 means enabled, so it maps to true.
            if (RecordStorage.getInt("sound") == 0) {
                options[Game.optionA] = true;
            } else {
                options[Game.optionA] = false;
            }
            if (RecordStorage.getInt("vibra") == 0) {
                options[Game.optionB] = true;
            } else {
                options[Game.optionB] = false;
            }
        }

        System.gc();
    }

    public void startApp() {
        // game stays null until run has built it, so once the game exists, startApp after a pause
        // does not start a second thread.
        if (game == null) {
            Thread gamethread = new Thread(this);
            gamethread.start();
        }
    }

    // This is the method that runs the app
    public void run() {
        sound_class = new SoundPlayer();
        // Sounds are loaded first so the title music can play during the splash.
        sound_class.loadAll();
        sound_class.playIfIdle(sound_class.titleIndex);

        System.gc();
        System.out.println("mem used 1: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));

        splash = new SplashCanvas();

        System.gc();
        System.out.println("mem used 2: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));

        Display.getDisplay(this).setCurrent(splash);
        // Blocks through the splash fades, then keeps painting the loading screen until it
        // finishes or running is cleared.
        splash.runSplash();

        loadingStep = -1;
        ResourceLoader.loadSpriteSet(0);
        game = new Game();
        //Do loading to build up menus, etc
        game.loadGame();
        ResourceLoader.loadBackground(3, false); //Build up the obstacles in game-space
        // running is cleared first, so paint stops drawing before finish drops the images.
        splash.running = false; //tell splash to stop
        splash.finish();

        System.gc();
        System.out.println("mem used 3: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));

        // Replaces the title music slot with the trap sound once the menus are built.
        sound_class.loadTrap();
        
        //When everything is done, start the menu
        game.level.resetLevel(false); //start main menu
        //Wait a bit (until the menu is loaded properly)
        while (!game.level.ready) {
            // Spins until the level reports it is ready, so the menu is never shown half-built.
            Thread.yield();
        }
        //Then start showing the game
        Display.getDisplay(this).setCurrent(game);
        // Returns only when the game loop ends, after which the app destroys itself.
        game.runGameLoop(); //Run the game

        this.destroyApp(true);
    }

    public static Font boldSmallFont() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }

    public static Font boldLargeFont() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    public static Font plainSmallFont() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
}
