import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/** Entry class. Handles basic initialization stuff and holds
A lot of data used in more than one place. */
public class SpinFun extends MIDlet implements Runnable {
    public static int m_aI = 132;
    public static int m_bI = 176;
    public static int m_cI = 16;
    public static boolean m_dZ = true;

    public static HighScores m_en = new HighScores();
    public static SoundPlayer sound_class;
    public static Game m_gi;
    public static SplashCanvas splash;

    // Universal key-definitions used in two or more places
    public static int[] Key_left = {Canvas.KEY_NUM4, Canvas.LEFT};
    public static int[] Key_right = {Canvas.KEY_NUM6, Canvas.RIGHT};
    public static int[] Key_up = {Canvas.KEY_NUM2, Canvas.UP};
    public static int[] Key_down = {Canvas.KEY_NUM8, Canvas.DOWN};
    public static int[] Key_fire = {Canvas.KEY_NUM5, Canvas.FIRE};
    public static int[] Key_s1 = {42};
    public static int[] Key_s2 = {35};

    public static Random m_pRandom = new Random(2345l);
    public static Random m_acRandom = new Random();

    public static boolean InArray(int i, int[] range) {
        for (int j = 0; j < range.length; j++) {
            if (range[j] == i) {
                return true;
            }
        }
        return false;
    }

    public static int m_qI = 0;

    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        this.notifyDestroyed();
    }

    public static int[] m_raI = new int[2];

    public static int m_sI = 0;
    public static int m_tI = 0;

    public static boolean[] m_uaZ = new boolean[7];

    public static int m_vI = 20;
    public static int m_wI = 6;

    public static long memoryUsed = 0; //how much memory is used?
    public static long peakMemory = 0;

    public static void _avV() {
        Runtime.getRuntime().gc();
        memoryUsed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    public void pauseApp() {
        notifyPaused();
    }

    public static boolean[] m_zaZ = new boolean[2];

    public static int stage = 0;

    public static volatile boolean m_abZ;

    public SpinFun() {
        ResourceLoader.m_aSpinFun = this;

        Language.load(); //Load the string-table

        if (!RecordStorage.load()) {
            //Loading of a store failed, so we'll save some default values
            RecordStorage._aStringvV("sound", 0); //sound is enabled
            RecordStorage._aStringvV("vibra", 0); //vibra is enabled

            for (int j = 0; j < Level.HIT_VALUES.length; j++) {
                if (j == 3 || j == 5 || j == 11 || j == 13 || j == 4 || j == 10 || j == 14) {
                    RecordStorage._aStringvV("obstacle" + j, 1);
                } else {
                    RecordStorage._aStringvV("obstacle" + j, 0);
                }
            }

            m_zaZ[0] = true;
            m_zaZ[1] = true;

            RecordStorage._cvV();
        } else {
            if (RecordStorage._cStringI("sound") == 0) {
                m_zaZ[0] = true;
            } else {
                m_zaZ[0] = false;
            }
            if (RecordStorage._cStringI("vibra") == 0) {
                m_zaZ[1] = true;
            } else {
                m_zaZ[1] = false;
            }
        }

        System.gc();
    }

    public void startApp() {
        if (m_gi == null) {
            Thread gamethread = new Thread(this);
            gamethread.start();
        }
    }

    // This is the method that runs the app
    public void run() {
        sound_class = new SoundPlayer();
        sound_class.loadAll();
        sound_class._bIZ(sound_class.titleIndex);

        System.gc();
        System.out.println("mem used 1: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));

        splash = new SplashCanvas();

        System.gc();
        System.out.println("mem used 2: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));

        Display.getDisplay(this).setCurrent(splash);
        splash.runSplash();

        stage = -1;
        ResourceLoader._aIV(0);
        m_gi = new Game();
        //Do loading to build up menus, etc
        m_gi._bvV();
        ResourceLoader._aIZV(3, false); //Build up the obstacles in game-space
        splash.running = false; //tell splash to stop
        splash.finish();

        System.gc();
        System.out.println("mem used 3: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));

        sound_class.loadTrap();
        
        //When everything is done, start the menu
        m_gi.m_a9m._aZV(false); //start main menu
        //Wait a bit (until the menu is loaded properly)
        while (!m_gi.m_a9m.ready) {
            Thread.yield();
        }
        //Then start showing the game
        Display.getDisplay(this).setCurrent(m_gi);
        m_gi._cvV(); //Run the game

        this.destroyApp(true);
    }

    public static Font boldSmallFont() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }

    public static Font _dvFont() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    public static Font _cvFont() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
}
