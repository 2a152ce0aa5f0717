/*
 * Drives a freshly started SpinFun through its main menu with key presses and checks each screen
 * it reaches by reading the game's fields through Phone. The helper open counts RIGHT presses from
 * the entry the menu starts on. The helper hold keeps a key down so that the scrolling screens
 * move. The helper scrollDownAndGoBack ends each scrolling test back on the main menu. Only the
 * high-score test restarts mid-test, so that what it saved is read at the next start.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

/** The start, the main menu and the screens it opens: instructions, about, obstacles, high scores. */
public class MenuTest extends GameFixture {
    /**
     * The menu starts on entry 0, so entry n takes n RIGHT presses; as used here, 1 opens the
     * instructions, 3 the obstacles, 4 about and 5 the high scores.
     */
    private void open(int entry) throws Exception {
        for (int i = 0; i < entry; i++) {
            phone.press(Phone.RIGHT);
        }
        phone.press(Phone.FIRE);
    }

    /**
     * No separator is added, so a phrase that spans a line break matches only if the wrapped lines
     * keep their own spaces.
     */
    private String text() throws Exception {
        StringBuilder all = new StringBuilder();
        for (Object line : (Object[]) phone.get("game.textLines")) {
            all.append(line);
        }
        return all.toString();
    }

    /** Holds a key down through a few rounds of the game loop, as the scrolling reads the held state. */
    private void hold(int key) throws Exception {
        Object game = phone.get("game");
        // Unlike press, this calls straight from the test thread and sends no release until the
        // sleep ends, so the loop sees the key down for about 600 ms.
        phone.call(game, "keyPressed", key);
        Thread.sleep(600);
        phone.call(game, "keyReleased", key);
    }

    private void scrollDownAndGoBack() throws Exception {
        hold(Phone.DOWN);
        // Scrolling down moves the text up, which shows as a negative scrollY.
        assertTrue("scrolled", phone.integer("game.scrollY") < 0);
        phone.press(Phone.BACK);
        assertEquals(Phone.MAIN, phone.screenId());
    }

    @Test
    public void startLoadsStringsSettingsSplashSpritesAndLevelThenShowsTheMenu() throws Exception {
        assertEquals(Phone.MAIN, phone.screenId());
        assertEquals("Start", phone.call(phone.type("Language"), "getString", "MenuStart"));
        // A fresh store reads sound 0 while the option reads true; OptionsAndExitTest finds 1
        // stored once sound is off.
        assertEquals(0, phone.call(phone.type("RecordStorage"), "getInt", "sound"));
        assertEquals(1, phone.call(phone.type("RecordStorage"), "getInt", "obstacle3"));
        assertArrayEquals(new boolean[] {true, true}, (boolean[]) phone.get("options"));
        assertNull("the three splash images were shown and let go", phone.get("splash.splash3"));
        assertTrue("the loading bar moved", phone.integer("splash.barValue") > 0);
        assertFalse(phone.flag("splash.running"));
        assertNotNull(phone.get("game.level.grassSprite.frames[0]"));
        assertTrue(((Object[]) phone.get("game.level.objects")).length > 26);
        assertEquals(phone.get("game"), phone.call(javax.microedition.lcdui.Display.getDisplay(phone.midlet), "getCurrent"));
        BufferedImage screen = phone.screen();
        // 132 by 176 is the --resizableDevice size that Phone passes to the emulator.
        assertEquals(132, screen.getWidth());
        assertEquals(176, screen.getHeight());
    }

    @Test
    public void mainMenuTurnsThroughItsSevenEntriesAndOpensTheOneShown() throws Exception {
        String[] entries = (String[]) phone.get("game.menuItems");
        assertEquals(7, entries.length);
        int spinBefore = phone.integer("game.spinAngle");
        // Presses 1 to 6 step through the entries and the seventh wraps to 0, which i % 7 gives at
        // i = 7.
        for (int i = 1; i <= 7; i++) {
            phone.press(Phone.RIGHT);
            assertEquals(i % 7, phone.integer("game.selectedMenuItem"));
        }
        assertTrue("the tool spins with the sign", phone.integer("game.spinAngle") > spinBefore);
        // LEFT from 0 wraps to 6, the last entry; the two RIGHTs then pass 0 and land on 1, the
        // instructions.
        phone.press(Phone.LEFT);
        assertEquals("Exit", entries[phone.integer("game.selectedMenuItem")]);
        phone.press(Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
        assertEquals(Phone.INSTRUCTIONS, phone.screenId());
    }

    @Test
    public void instructionsWrapScrollAndGoBack() throws Exception {
        open(1);
        assertEquals(Phone.INSTRUCTIONS, phone.screenId());
        assertTrue(text().startsWith("Pick Giggles, Cuddles or Toothy."));
        // Element 2 of contentArea is the width that every wrapped line must fit in the small
        // plain font.
        int width = ((int[]) phone.get("game.contentArea"))[2];
        javax.microedition.lcdui.Font font = (javax.microedition.lcdui.Font) phone.call(phone.type("SpinFun"), "plainSmallFont");
        for (Object line : (Object[]) phone.get("game.textLines")) {
            assertTrue(line + " is too wide", font.stringWidth(line.toString()) <= width);
        }
        // This array is read once and checked again after hold, so the later asserts rely on the
        // game updating this same array in place.
        boolean[] arrows = (boolean[]) phone.get("game.scrollArrowShown");
        assertFalse("nothing above yet", arrows[0]);
        assertTrue("more text below", arrows[1]);
        hold(Phone.DOWN);
        int scrolled = phone.integer("game.scrollY");
        assertTrue(scrolled < 0);
        assertTrue("text above now", arrows[0]);
        hold(Phone.UP);
        // Holding UP only has to move back toward the top, not reach 0.
        assertTrue(phone.integer("game.scrollY") > scrolled);
        phone.press(Phone.BACK);
        assertEquals(Phone.MAIN, phone.screenId());
    }

    @Test
    public void aboutEndsWithTheDescriptorsVersion() throws Exception {
        open(4);
        assertEquals(Phone.ABOUT, phone.screenId());
        // The version is expected from the JAD that Phone passes as --propertiesjad.
        assertTrue(text(), text().trim().endsWith("Version 1.0.0"));
        scrollDownAndGoBack();
    }

    @Test
    public void obstaclesAreListedByHitValueWithTheirLocks() throws Exception {
        open(3);
        assertEquals(Phone.OBSTACLES, phone.screenId());
        int[] values = (int[]) phone.get("game.sortedHitValues");
        int[] order = (int[]) phone.get("game.obstacleOrder");
        assertEquals(15, order.length);
        // The order is non-increasing, so equal hit values may sit side by side.
        for (int i = 1; i < order.length; i++) {
            assertTrue(values[i - 1] >= values[i]);
        }
        assertEquals("the talisman is worth most", 12, order[0]);
        assertEquals("croc is locked at first", 0, phone.call(phone.type("RecordStorage"), "getInt", "obstacle6"));
        int frames = phone.integer("game.ticks");
        // Ticks must still advance over 300 ms on this screen, so its loop keeps running while the
        // list is shown.
        Thread.sleep(300);
        assertTrue("the list keeps painting", phone.integer("game.ticks") > frames);
        scrollDownAndGoBack();
    }

    @Test
    public void highScoresAreReadFromTheirRecordStoreAtStartAndScroll() throws Exception {
        // Adding and saving put ZED into the store; restart, unlike start, keeps the stores, so
        // the next start reads ZED back.
        phone.call(phone.get("highScores"), "add", "ZED", 9500, 2);
        phone.call(phone.get("highScores"), "save");
        phone.quit();
        phone = Phone.restart();
        open(5);
        assertEquals(Phone.HIGHSCORES, phone.screenId());
        String[] names = (String[]) phone.get(phone.type("HighScores"), "names");
        // A score of 9500 sorts ZED just below the first entry, at index 1.
        assertEquals("Flippy", names[0]);
        assertEquals("ZED", names[1]);
        assertEquals("9500", ((String[]) phone.get(phone.type("HighScores"), "scores"))[1]);
        assertEquals(2, ((int[]) phone.get(phone.type("HighScores"), "types"))[1]);
        scrollDownAndGoBack();
    }
}
