/*
 * Plays SpinFun with the keys a player uses and checks the game's fields along the way. The
 * helpers play, launch and launchFrom take a test from the main menu into a throw. The helper
 * roundOver waits for the flight to end and returns the screen that follows, and score turns the
 * character's raw score into points. The helper fullTable raises the last high score so that a
 * round ends on the round-over menu instead of name entry; the tests that expect ROUND_OVER or
 * UNLOCKED depend on this.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

/** Choosing a character, a round of play and what follows it: the menus after the round, pause, name entry, unlocks. */
public class PlayTest extends GameFixture {
    /** From the main menu to the spinning tool with Giggles, the character already loaded. */
    private void play() throws Exception {
        // The first FIRE opens the character screen and the second picks the character already
        // selected.
        phone.press(Phone.FIRE, Phone.FIRE);
        assertEquals(Phone.PLAY, phone.screenId());
    }

    private void launch(int spins) throws Exception {
        for (int i = 0; i < spins; i++) {
            // Each LEFT press adds spin before FIRE throws; launch(0) throws with no added spin.
            phone.press(Phone.LEFT);
        }
        phone.press(Phone.FIRE);
    }

    /** As launch, but 5 is pressed while the character stands at a known frame on the spinning tool: that frame sets the direction of the throw. */
    private void launchFrom(final int frame, int spins) throws Exception {
        for (int i = 0; i < spins; i++) {
            phone.press(Phone.LEFT);
        }
        final Object child = phone.get("game.child");
        // Setting the frame and pressing FIRE in one event-thread step keeps the loop from moving
        // the sprite between them. Only keyPressed is sent.
        phone.onEventThread(new Callable<Object>() {
            public Object call() throws Exception {
                phone.call(phone.get(child, "characterSprite"), "setFrameIndex", frame);
                return phone.call(phone.get("game"), "keyPressed", Phone.FIRE);
            }
        });
        Thread.sleep(250);
    }

    private int roundOver() throws Exception {
        long end = System.currentTimeMillis() + 120000;
        // This waits up to two minutes while play, flight or a replay is on, and returns whichever
        // screen comes after.
        while (phone.screenId() == Phone.FLYING || phone.screenId() == Phone.REPLAY || phone.screenId() == Phone.PLAY) {
            assertTrue("the round never ended", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
        return phone.screenId();
    }

    private int score() throws Exception {
        // The low 8 bits of rawScore are dropped and the rest is scaled by ten: 400 << 8 gives
        // 4000 points, and 1100 << 8 gives 11000.
        return (phone.integer("game.child.rawScore") >> 8) * 10;
    }

    /** No round qualifies for the high-score table. */
    private void fullTable() throws Exception {
        // The tables are static arrays, so this changes the running game's last entry. RulesTest
        // shows that a score equal to the last one qualifies, so only 99999 or more enters.
        // Nothing here saves the change.
        String[] scores = (String[]) phone.get(phone.type("HighScores"), "scores");
        scores[scores.length - 1] = "99999";
    }

    @Test
    public void choosingAnotherCharacterLoadsItsBackgroundBehindALoadingBar() throws Exception {
        phone.press(Phone.FIRE);
        assertEquals(Phone.CHARACTER, phone.screenId());
        phone.press(Phone.BACK);
        assertEquals(Phone.MAIN, phone.screenId());
        // UP from index 0 wraps to 2, and the second UP gives 1.
        phone.press(Phone.FIRE, Phone.UP);
        assertEquals("up from Giggles wraps to Toothy", 2, phone.integer("game.selectedCharacter"));
        phone.press(Phone.UP);
        assertEquals("Cuddles", 1, phone.integer("game.selectedCharacter"));
        // This is kept to compare by identity once the new level has loaded.
        Object grass = phone.get("game.level.grassSprite.frames[0]");
        // The press runs on its own thread, so this thread can sample the screen id every 10 ms
        // while the load happens inside that press.
        Thread choose = new Thread() {
            public void run() {
                try {
                    phone.press(Phone.FIRE);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        choose.start();
        boolean loadingShown = false;
        while (choose.isAlive()) {
            loadingShown |= phone.screenId() == 301;
            Thread.sleep(10);
        }
        assertTrue("Cuddles' loading screen", loadingShown);
        assertEquals(Phone.PLAY, phone.screenId());
        // A finished load leaves the step count equal to its total.
        assertEquals("the bar filled", phone.integer("game.loadStepsTotal"), phone.integer("game.loadStepsDone"));
        assertSame(phone.get("game.cuddles"), phone.get("game.child"));
        assertEquals(1, phone.integer("game.level.levelIndex"));
        assertTrue("a new background", grass != phone.get("game.level.grassSprite.frames[0]"));
    }

    @Test
    public void aRoundSpinsLaunchesFliesScoresAndStops() throws Exception {
        play();
        launchFrom(3, 10);
        assertTrue("the boost bar filled", phone.integer("game.spinSpeed") > 100);
        assertEquals(Phone.FLYING, phone.screenId());
        Thread.sleep(300);
        Object child = phone.get("game.child");
        int x = (Integer) phone.get(child, "posX");
        assertTrue("it flew", x != 0);
        // The check takes cameraX + posX as the character's screen x and wants it within 40 of 66,
        // half the 132-pixel screen width.
        assertTrue("the camera follows", Math.abs((Integer) phone.get(phone.type("Level"), "cameraX") + x - 66) < 40);
        roundOver();
        assertEquals(0, phone.get(child, "velX"));
        assertTrue(phone.flag("game.child.landed"));
        assertTrue(phone.flag("game.child.flightOver"));
        assertTrue("the score counted", score() > 0);
        assertFalse("blood, body parts and puke flew", ((Vector<?>) phone.get(child, "projectiles")).isEmpty());
    }

    @Test
    public void afterTheRoundRetryReplayAndEnd() throws Exception {
        fullTable();
        play();
        launch(8);
        // Because of fullTable, this round skips name entry and ends on menu set 0.
        assertEquals(Phone.ROUND_OVER, roundOver());
        assertEquals(0, phone.integer("game.pauseMenuSet"));
        assertArrayEquals(new String[] {"Retry", "Replay", "End"}, ((String[][]) phone.get("game.pauseMenuItems"))[0]);
        phone.press(Phone.FIRE);
        assertEquals(Phone.PLAY, phone.screenId());
        assertEquals(0, score());
        launch(6);
        assertEquals(Phone.ROUND_OVER, roundOver());
        // The seed, end position and score of this round are kept to compare with its replay.
        int seed = phone.integer("replaySeed"), x = phone.integer("game.child.posX"), score = score();
        // DOWN moves to Replay, which runs through REPLAY and back to ROUND_OVER.
        phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals(Phone.REPLAY, phone.screenId());
        assertEquals(Phone.ROUND_OVER, roundOver());
        assertEquals("the same seed", seed, phone.integer("replaySeed"));
        assertEquals("the same flight", x, phone.integer("game.child.posX"));
        assertEquals(score, score());
        // Two DOWNs reach End, so the cursor is back on Retry after the replay.
        phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(Phone.MAIN, phone.screenId());
    }

    @Test
    public void pauseStopsTheGameAndOffersBackRetryExit() throws Exception {
        play();
        launch(10);
        // BACK during flight pauses the game and shows menu set 1.
        phone.press(Phone.BACK);
        assertTrue(phone.flag("game.paused"));
        assertArrayEquals(new String[] {"Back", "Retry", "Exit"}, ((String[][]) phone.get("game.pauseMenuItems"))[1]);
        int x = phone.integer("game.child.posX");
        Thread.sleep(400);
        assertEquals("nothing moves", x, phone.integer("game.child.posX"));
        phone.press(Phone.FIRE);
        assertFalse(phone.flag("game.paused"));
        Thread.sleep(200);
        assertTrue("it flies on", x != phone.integer("game.child.posX"));
        // hideNotify is called directly, as the host would call it when hiding the MIDlet.
        phone.call(phone.get("game"), "hideNotify");
        assertTrue("hiding the MIDlet pauses it", phone.flag("game.paused"));
        // DOWN then FIRE picks Retry, which puts posX back to 0.
        phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals("Retry", Phone.PLAY, phone.screenId());
        assertEquals(0, phone.integer("game.child.posX"));
        // BACK pauses again before the throw. Two DOWNs reach Exit, which leads to the main menu
        // while the MIDlet keeps running.
        phone.press(Phone.BACK, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(Phone.MAIN, phone.screenId());
    }

    @Test
    public void aHighScoreTakesANameOfUpToFourLettersIntoTheSavedTable() throws Exception {
        play();
        // This is set before the throw, so the round ends with at least 4000 points against the
        // fresh table.
        phone.set("game.child.rawScore", 400 << 8);
        launch(0);
        assertEquals(Phone.HIGHSCORE_NOTICE, roundOver());
        int score = score();
        phone.press(Phone.FIRE);
        assertEquals(Phone.NAME_ENTRY, phone.screenId());
        phone.press(Phone.FIRE, Phone.RIGHT, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.LEFT, Phone.FIRE, Phone.FIRE);
        assertEquals("four letters at most", "ABIH", phone.get("game.enteredName"));
        // From the letters, two DOWNs and five RIGHTs reach the delete arrow, and FIRE drops the
        // last letter.
        phone.press(Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
        assertEquals("the arrow deletes", "ABI", phone.get("game.enteredName"));
        // The key right of the arrow ends entry and puts the name into the table.
        phone.press(Phone.RIGHT, Phone.FIRE);
        String[] names = (String[]) phone.get(phone.type("HighScores"), "names");
        String[] scores = (String[]) phone.get(phone.type("HighScores"), "scores");
        int place = java.util.Arrays.asList(names).indexOf("ABI");
        assertEquals(String.valueOf(score), scores[place]);
        // The neighbour check needs the name between the first and last place.
        assertTrue(Integer.parseInt(scores[place - 1]) >= score && Integer.parseInt(scores[place + 1]) <= score);
        // Creating a HighScores reloads the static arrays from the record store, so ABI coming
        // back over "gone" shows that it was saved.
        names[place] = "gone";
        phone.type("HighScores").newInstance();
        assertEquals("saved to the record store", "ABI", names[place]);
    }

    @Test
    public void aHighEnoughScoreUnlocksAnObstacleThatThenTakesPart() throws Exception {
        fullTable();
        play();
        // 11000 points unlock obstacle 6; with the table full, the round goes straight to the
        // unlock notice.
        phone.set("game.child.rawScore", 1100 << 8);
        launch(0);
        assertEquals(Phone.UNLOCKED, roundOver());
        assertEquals("the croc", 6, phone.integer("game.unlockedObstacle"));
        assertEquals(1, phone.call(phone.type("RecordStorage"), "getInt", "obstacle6"));
        // FIRE leaves the notice for the round-over menu, and the next FIRE is Retry, which builds
        // a level that now holds crocs.
        phone.press(Phone.FIRE);
        assertEquals(Phone.ROUND_OVER, phone.screenId());
        phone.press(Phone.FIRE);
        boolean croc = false;
        for (Object obstacle : (Object[]) phone.get("game.level.objects")) {
            croc |= obstacle != null && (Integer) phone.get(obstacle, "type") == 6;
        }
        assertTrue("crocs in the level now", croc);
    }
}
