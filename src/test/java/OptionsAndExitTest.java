/*
 * Each test starts SpinFun itself instead of using GameFixture. The options test restarts mid-test
 * to read back what it saved, and the exit test ends the MIDlet through the game's exit screen.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;

import java.awt.image.BufferedImage;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Options kept over a restart, and the exit. */
public class OptionsAndExitTest {

    @Test
    public void optionsToggleSaveAndAreReadAgainAtTheNextStart() throws Exception {
        Phone phone = Phone.start();
        phone.press(Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
        assertEquals(Phone.OPTIONS, phone.screenId());
        // FIRE toggles the first option, DOWN moves to the second and FIRE toggles that too, so
        // both go from true to false.
        phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
        assertArrayEquals(new boolean[] {false, false}, (boolean[]) phone.get("options"));
        phone.press(Phone.BACK);
        assertEquals(Phone.MAIN, phone.screenId());
        Class<?> store = phone.type("RecordStorage");
        // Both options read false and both stored values read 1, so the store holds the reverse of
        // each flag.
        assertEquals(1, phone.call(store, "getInt", "sound"));
        assertEquals(1, phone.call(store, "getInt", "vibra"));
        assertEquals("sound obeys the option", false, phone.call(phone.get("sound_class"), "playIfIdle", 5));
        phone.quit();

        phone = Phone.restart();
        assertArrayEquals(new boolean[] {false, false}, (boolean[]) phone.get("options"));
        // UP returns to the sound line and FIRE turns it on again, so only sound goes back to 0.
        phone.press(Phone.RIGHT, Phone.RIGHT, Phone.FIRE, Phone.UP, Phone.FIRE, Phone.BACK);
        assertEquals(0, phone.call(phone.type("RecordStorage"), "getInt", "sound"));
        assertEquals(1, phone.call(phone.type("RecordStorage"), "getInt", "vibra"));
        phone.quit();
    }

    @Test
    public void exitWipesTheScreenWhiteAndEndsTheMidlet() throws Exception {
        Phone phone = Phone.start();
        phone.press(Phone.LEFT);
        // Calling keyPressed directly skips press's release and 250 ms wait, so polling for the
        // white screen begins at once.
        phone.call(phone.get("game"), "keyPressed", Phone.FIRE);
        assertEquals(Phone.EXIT, phone.screenId());
        boolean wiped = false;
        long end = System.currentTimeMillis() + 10000;
        while (MIDletBridge.getCurrentMIDlet() == phone.midlet && System.currentTimeMillis() < end) {
            wiped |= white(phone.screen());
            Thread.sleep(10);
        }
        assertTrue("the screen was wiped white", wiped);
        assertNotSame("the MIDlet ended", phone.midlet, MIDletBridge.getCurrentMIDlet());
    }

    private static boolean white(BufferedImage screen) {
        // This samples every fifth pixel across the 132-pixel width and the top 150 rows, masking
        // off alpha; any non-white sample fails.
        for (int y = 0; y < 150; y += 5) {
            for (int x = 0; x < 132; x += 5) {
                if ((screen.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) {
                    return false;
                }
            }
        }
        return true;
    }
}
