/*
 * Checks SpinFun's building blocks one at a time inside a single started game shared by every test
 * in the class. The game waits on the high-score screen so that its loop leaves the level alone
 * while tests replace the level's objects and the character's state. Record storage, the
 * high-score table, language strings, Bouncer areas, Spinner flight, obstacle reactions, frame
 * rotation and image building are each driven through reflection. Because the run is shared,
 * whatever a test writes to the stores, the static tables or the level stays for the tests after
 * it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the menus and play rest on, run inside a started SpinFun that waits on its high-score screen. */
public class RulesTest {
    private static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.start();
        // Five RIGHT presses and FIRE open the high scores, the same entry MenuTest reaches with
        // open(5).
        phone.press(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
        assertEquals("a screen whose loop leaves the level alone", Phone.HIGHSCORES, phone.screenId());
    }

    @AfterClass
    public static void quit() throws Exception {
        phone.quit();
    }

    /**
     * Calls a static method on a game class, which is found by name through the MIDlet's class
     * loader.
     */
    private static Object call(String type, String method, Object... args) throws Exception {
        return phone.call(phone.type(type), method, args);
    }

    @Test
    public void recordStorageKeepsIntsBehindACheckByte() throws Exception {
        // The value is written under a capitalised name and read back in lower case.
        call("RecordStorage", "putInt", "Obstacle5", -123456);
        assertEquals("names ignore case", -123456, call("RecordStorage", "getInt", "obstacle5"));
        call("RecordStorage", "putInt", "Added", 7);
        // Clearing the in-memory lists after the save forces load to rebuild them from the record
        // store.
        call("RecordStorage", "save");
        ((Vector<?>) phone.get(phone.type("RecordStorage"), "names")).clear();
        ((Vector<?>) phone.get(phone.type("RecordStorage"), "values")).clear();
        assertTrue((Boolean) call("RecordStorage", "load"));
        assertEquals(-123456, call("RecordStorage", "getInt", "obstacle5"));
        assertEquals("a name new to the store is saved too", 7, call("RecordStorage", "getInt", "added"));
        // The next assertion holds only if find returns the store's own array; bumping one byte
        // damages the kept value, so getInt then reads 0.
        byte[] stored = (byte[]) call("RecordStorage", "find", "obstacle5");
        stored[3]++;
        assertEquals("a damaged value reads as 0", 0, call("RecordStorage", "getInt", "obstacle5"));
        assertEquals("a missing one too", 0, call("RecordStorage", "getInt", "nothing"));
    }

    @Test
    public void highScoresQualifySortAndSurviveASaveAndLoad() throws Exception {
        Object table = phone.get("highScores");
        String[] names = (String[]) phone.get(phone.type("HighScores"), "names");
        String[] scores = (String[]) phone.get(phone.type("HighScores"), "scores");
        int[] types = (int[]) phone.get(phone.type("HighScores"), "types");
        // The last score in the table is 1000, so 999 falls short and 1000 enters.
        assertFalse((Boolean) phone.call(table, "qualifies", 999));
        assertTrue("the last score is enough", (Boolean) phone.call(table, "qualifies", 1000));
        // A score of 8500 slots in at index 2, between Lifty and Shifty. Every lower entry moves
        // down one place, so the old tenth entry drops out and Pop becomes tenth.
        phone.call(table, "add", "ZED", 8500, 1);
        assertArrayEquals(new String[] {"Flippy", "Lifty", "ZED", "Shifty"}, java.util.Arrays.copyOf(names, 4));
        assertEquals("8500", scores[2]);
        assertEquals(1, types[2]);
        assertEquals("Splendid drops out", "Pop", names[9]);
        assertTrue((Boolean) phone.call(table, "save"));
        names[2] = "gone";
        scores[2] = "1";
        // A new instance reloads the static arrays from the store, restoring the overwritten row;
        // the length stays 10.
        phone.type("HighScores").newInstance();
        assertEquals("ZED", names[2]);
        assertEquals("8500", scores[2]);
        assertEquals(10, names.length);
    }

    @Test
    public void languageTurnsEscapesIntoLineBreaksAndFallsBackToTheKey() throws Exception {
        assertEquals("High scores", call("Language", "getString", "MenuHighscore"));
        String instructions = (String) call("Language", "getString", "MenuInstructionsText");
        assertTrue(instructions.contains("launch it.\nIt flies"));
        // No backslash is left once the escapes have become the line breaks checked above.
        assertFalse(instructions.contains("\\"));
        assertEquals("NoSuchKey", call("Language", "getString", "NoSuchKey"));
    }

    @Test
    public void bouncerAreasHoldTheirTopLeftEdgeButNotTheirBottomRight() throws Exception {
        Class<?> h = phone.type("Bouncer");
        // The area is 5 wide and 4 high at 10, 20, so it covers x 10 to 14 and y 20 to 23.
        Object area = h.getConstructor(int.class, int.class, int.class, int.class).newInstance(10, 20, 5, 4);
        assertTrue((Boolean) phone.call(area, "containsPoint", 10, 20));
        assertTrue((Boolean) phone.call(area, "containsPoint", 14, 23));
        assertFalse((Boolean) phone.call(area, "containsPoint", 15, 20));
        assertFalse((Boolean) phone.call(area, "containsPoint", 10, 24));
        assertFalse((Boolean) phone.call(area, "containsPoint", 9, 21));
        // A 3 by 3 area at 14, 23 shares the single pixel at 14, 23, so the two overlap. One at
        // 15, 20 starts just past the right edge and only touches.
        assertTrue((Boolean) phone.call(area, "intersects", h.getConstructor(int.class, int.class, int.class, int.class).newInstance(14, 23, 3, 3)));
        assertFalse("touching is not overlapping", (Boolean) phone.call(area, "intersects", h.getConstructor(int.class, int.class, int.class, int.class).newInstance(15, 20, 3, 3)));
    }

    @Test
    public void spinnerLaunchesBouncesLowerAndLands() throws Exception {
        Object spinner = phone.type("Spinner").newInstance();
        // Power 5 is raised to 10. velX is ((10 + 5) << 8) >> 4 = 240, and velY is (30 << 8) >> 5
        // = 240.
        phone.call(spinner, "launch", 40, 118, 5, 0);
        assertEquals("a weak launch gets power 10", 10, phone.get(spinner, "power"));
        assertEquals(((10 + 5) << 8) >> 4, phone.get(spinner, "velX"));
        assertEquals((30 << 8) >> 5, phone.get(spinner, "velY"));
        assertEquals("kept for the replay", 5, phone.integer("replayPower"));
        assertArrayEquals(new int[] {40, 118}, (int[]) phone.get("replayLaunchPos"));

        spinner = phone.type("Spinner").newInstance();
        phone.call(spinner, "launch", 40, 118, 90, 0);
        // Ground is 30 below the horizon. The loop ends when velX reaches 0 or after 20000
        // updates, and it keeps the smallest posY as the peak.
        int ground = phone.integer("game.level.horizonY") + 30, highest = 118;
        for (int i = 0; i < 20000 && (Integer) phone.get(spinner, "velX") != 0; i++) {
            phone.call(spinner, "update");
            highest = Math.min(highest, (Integer) phone.get(spinner, "posY"));
        }
        assertEquals("it stops", 0, phone.get(spinner, "velX"));
        assertTrue((Boolean) phone.get(spinner, "landed"));
        assertEquals(ground, phone.get(spinner, "posY"));
        assertTrue("it rose", highest < 100);
        assertTrue("it flew left", (Integer) phone.get(spinner, "posX") < 0);
        // With a third taken at each bounce, 90 drops through 60, 40 and 27 to 18, so falling
        // below 20 takes four bounces.
        assertTrue("each bounce takes a third of the power", (Integer) phone.get(spinner, "power") < 20);

        spinner = phone.type("Spinner").newInstance();
        // releaseSide is set before launch; at 5, the same launch gets dir -1 instead of the
        // leftward flight above.
        phone.type("Spinner").getField("releaseSide").set(spinner, 5);
        phone.call(spinner, "launch", 40, 118, 90, 0);
        assertEquals("a late release flies right", -1, phone.get(spinner, "dir"));
    }

    /** The character meets one obstacle of a kind, head on, fast, with power to spare. */
    private Object meet(int kind) throws Exception {
        Object level = phone.get("game.level");
        Object child = phone.get("game.child");
        phone.call(child, "reset");
        // One obstacle, six more and twenty more. Slots 1 to 6 take the leveler's arrows and slot
        // 26 is checked after the talisman, so the array must reach 27.
        Object[] objects = (Object[]) Array.newInstance(phone.type("Bouncer"), 1 + 6 + 20);
        Object obstacle = phone.type("Bouncer").newInstance();
        objects[0] = obstacle;
        // The obstacle is a 20 by 20 square at 200, 100 with radius 10, its home on the same spot,
        // facing dir 1.
        Object[][] fields = {{"type", kind}, {"x", 200}, {"y", 100}, {"width", 20}, {"height", 20}, {"radius", 10}, {"homeX", 200},
                {"homeY", 100}, {"dir", 1}};
        for (Object[] f : fields) {
            phone.type("Bouncer").getField((String) f[0]).set(obstacle, f[1]);
        }
        phone.type("Level").getField("objects").set(level, objects);
        // cameraX is static on Level, so it is set with a null owner.
        phone.type("Level").getField("cameraX").set(null, 0);
        // posX 210 is the obstacle's centre x, and posY is 110 plus half the flying sprite's
        // height. Speeds of 2000 and power 100 make the meeting fast, and the flags, hit frames
        // and hive are cleared so that nothing left by an earlier meeting blocks this one.
        Object[][] state = {{"screenX", 200}, {"posX", 210}, {"posY", 110 + phone.integer("game.child.flySprites[0].height") / 2},
                {"velX", 2000}, {"velY", 2000}, {"power", 100}, {"dir", 1}, {"frame", 100}, {"fenceHitFrame", 0}, {"mixerHitFrame", 0},
                {"collisionsPaused", false}, {"flightOver", false}, {"rawScore", 0}, {"carryingHive", false}, {"hiveIndex", -1}};
        for (Object[] s : state) {
            phone.set("game.child." + s[0], s[1]);
        }
        phone.set("game.child.hitBox.radius", 6);
        ((Vector<?>) phone.get(child, "projectiles")).clear();
        // checkCollisions must report the meeting, or the reaction checks below would test
        // nothing.
        assertTrue("kind " + kind + " is met", (Boolean) phone.call(level, "checkCollisions"));
        return obstacle;
    }

    private Object obstacle(String field) throws Exception {
        return phone.get("game.level.objects[0]." + field);
    }

    @Test
    public void eachObstacleKindReactsToTheCharacter() throws Exception {
        for (int kind : new int[] {3, 4, 5, 10}) {
            meet(kind);
            assertTrue("kind " + kind + " is hit", (Boolean) obstacle("hit"));
            assertTrue(phone.integer("game.child.rawScore") > 0);
            assertFalse("it bleeds", ((Vector<?>) phone.get("game.child.projectiles")).isEmpty());
        }
        meet(0);
        assertTrue("the acorn is knocked away", (Boolean) obstacle("hit"));
        // The acorn takes velX 1000, half the character's 2000.
        assertEquals(1000, obstacle("velX"));

        meet(2);
        assertTrue("the beehive is carried", phone.flag("game.child.carryingHive"));
        assertEquals(0, phone.integer("game.child.hiveIndex"));

        meet(7);
        assertTrue("the fence holds it", phone.flag("game.child.stunned"));
        assertEquals(0, phone.integer("game.child.slot"));
        meet(9);
        assertTrue("the mixer holds it", phone.flag("game.child.stunnedAlt"));

        // Each of kinds 6, 13 and 14 pauses collisions and changes velX from 2000. After the loop,
        // slot 0 holds the kind 14 obstacle, the one whose hit flag is checked next.
        for (int kind : new int[] {6, 13, 14}) {
            meet(kind);
            assertTrue("kind " + kind + " throws it", phone.flag("game.child.collisionsPaused"));
            assertTrue(phone.integer("game.child.velX") != 2000);
        }
        assertTrue("the trap snaps", (Boolean) obstacle("hit"));

        meet(12);
        assertEquals("the talisman turns it", -1, phone.integer("game.child.dir"));
        // Power at least doubles from the 100 that meet set.
        assertTrue(phone.integer("game.child.power") >= 200);
        assertNotNull("and rains objects", phone.get("game.level.objects[26]"));

        meet(8);
        // Slot 0 is the leveler itself, turned from dir 1 to -1.
        assertEquals("the leveler turns", -1, obstacle("dir"));
        for (int arrow = 1; arrow <= 6; arrow++) {
            assertEquals("and shoots", 1, phone.get("game.level.objects[" + arrow + "].type"));
        }

        meet(11);
        assertEquals("the spikeball sticks", 11, phone.integer("game.child.stuckOnType"));
        assertEquals(0, phone.integer("game.child.velX"));
        Object child = phone.get("game.child");
        // A hundred updates let the stuck spikeball go off, which shows as state 3 and an emptied
        // slot 0.
        for (int i = 0; i < 100; i++) {
            phone.call(child, "update");
        }
        assertEquals("and blows it up", 3, phone.integer("game.child.state"));
        assertNull(phone.get("game.level.objects[0]"));
    }

    @Test
    public void withoutDeviceRotationEachFrameOfTheWholeCircleIsDrawn() throws Exception {
        // This is a 16 by 4 bar of palette index 1, the second colour (200, 10, 20), which reads
        // as 0xFFC80A14 when opaque.
        byte[] bar = new byte[16 * 4];
        java.util.Arrays.fill(bar, (byte) 1);
        // useDeviceRotation is a SpinFun static; the finally block restores it so later tests in
        // this shared run draw as before.
        phone.set("useDeviceRotation", false);
        try {
            Object sprite = phone.type("RotatedFrameImage").getConstructor(byte[].class, byte[].class, int.class, int.class, int.class)
                    .newInstance(bar, new byte[] {0, 0, 0, (byte) 200, 10, 20}, 16, 4, 16);
            // A new mutable MIDP image starts white, so any pixel the sprite leaves alone stays
            // 0xFFFFFFFF.
            Image screen = Image.createImage(8, 8);
            phone.call(sprite, "setFrameIndex", 4);
            phone.call(sprite, "paint", screen.getGraphics());
            int[] argb = new int[8 * 8];
            screen.getRGB(argb, 0, 8, 0, 0, 8, 8);
            // argb[4] is pixel 4, 0 in the top row, and argb[32] is pixel 0, 4 on the left edge.
            // Colour above and white beside mean the bar stands upright after frame 4.
            assertEquals("a quarter turn stands the bar upright", 0xFFC80A14, argb[4]);
            assertEquals(0xFFFFFFFF, argb[4 * 8]);
        } finally {
            phone.set("useDeviceRotation", true);
        }
    }

    @Test
    public void buildImageMakesADecodableIndexedImage() throws Exception {
        byte[] palette = {0, 0, 0, (byte) 200, 10, 20};
        // The pixels 0 1 1 / 1 0 1 make a 3 by 2 image; index 1 is (200, 10, 20), so argb[1] and
        // argb[3] come out as 0xFFC80A14.
        Image image = (Image) call("ResourceLoader", "buildImage", 3, 2, new byte[] {0, 1, 1, 1, 0, 1}, palette, true, 3, 2);
        assertEquals(3, image.getWidth());
        assertEquals(2, image.getHeight());
        int[] argb = new int[6];
        image.getRGB(argb, 0, 3, 0, 0, 3, 2);
        assertEquals("index 0 is see-through", 0, argb[0] >>> 24);
        assertEquals(0xFFC80A14, argb[1]);
        assertEquals(0xFFC80A14, argb[3]);

        // Eight source bytes read as 4 by 2 are drawn at 2 by 1. Only the first byte is 1, so only
        // output pixel 0 can be coloured and pixel 1 must be see-through.
        Image half = (Image) call("ResourceLoader", "buildImage", 2, 1, new byte[] {1, 0, 0, 0, 0, 0, 0, 0}, palette, true, 4, 2);
        half.getRGB(argb, 0, 2, 0, 0, 2, 1);
        assertEquals("scaled down by sampling", 0xFFC80A14, argb[0]);
        assertEquals(0, argb[1] >>> 24);
    }
}
