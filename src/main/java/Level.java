/*
 * Builds, updates and draws one level of a side-scrolling flight scene: sky and ground, parallax
 * background props, dust puffs and a fixed-size array of Bouncer obstacles that the player
 * character (SpinFun.game.child) collides with. resetLevel must run after objects is assigned; it
 * reseeds SpinFun.seededRandom with a fixed seed, scatters the scenery, loads and fits the
 * obstacles, and sets ready. Each frame, update advances sparkles and hive dots and then calls
 * checkCollisions, which applies a per-type reaction (score, sound, vibration, relaunch, blood
 * projectiles) for the first overlapping obstacle. paint draws back to front using the shared
 * static camera offsets, and paintObject also moves some objects while drawing them. The last
 * slots of objects are reserved for arrows and randomly spawned objects.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Level {

    /**
     * Set to true at the end of resetLevel; the shown code never sets it back to false.
     */
    public boolean ready = false;
    /**
     * Five sparkles stored as triples: x offset inside the talisman, y offset inside the talisman,
     * and the current magicSprite frame.
     */
    public int[] sparkles = new int[15];
    /**
     * Sky fill colour for each level, indexed by levelIndex in paint, so levelIndex must stay
     * within 0 to 2.
     */
    public int[] skyColors = new int[]{13234886, 13038307, 16773583};
    /**
     * Ground fill colour for each level; also used to paint the strip that hides the lower part of
     * the crocodile under the lake.
     */
    public int[] groundColors = new int[]{11920766, 15574753, 15844502};
    /**
     * Selects the colours above and the obstacle file: index 0 loads "lvl1.lvl.items", index 1
     * loads "lvl2.lvl.items".
     */
    public int levelIndex = 0;
    public int[] pairValues = new int[]{2, 2};
    /**
     * Type ids run from 0 to 14 with no gaps, so each one can index objectSprites, bloodSprites
     * and HIT_VALUES directly.
     */
    public static final int FIRST_TYPE = 0, ACORN = 0, ARROW = 1, BEEHIVE = 2, BOLT = 3, BOTTLES = 4, BRICK = 5, CROC = 6,
            FENCE = 7, LEVELER = 8, MIXER = 9, SMALL_ROCK = 10, SPIKEBALL = 11, TALISMAN = 12, TIRE = 13, TRAP = 14;
    public Bouncer[][] objectLayers;
    public int[] extraValues;
    /**
     * Points per type passed to addScore, indexed by type id; for example a first TALISMAN hit
     * adds 14 and a BOTTLES hit adds 3.
     */
    public static final int HIT_VALUES[] = new int[]{5, 5, 5, 4, 3, 3, 8, 8, 0, 8, 1, 5, 14, 0, 5};
    public static final boolean HIT_FLAGS[] = new boolean[]{false, false, false, false, false, false, true, true, false, true, false, false, false, true, true};
    /**
     * Holds the result of the most recent checkCollisions call made by update.
     */
    public boolean collided = false;
    public int spareA, spareB;
    /**
     * Static camera offset shared by every Level: world x plus cameraX gives screen x. Background
     * layers use fractions of it for parallax: clouds cameraX >> 3, grass cameraX >> 2, animals
     * cameraX >> 1, tufts, bushes, puffs and objects the full value.
     */
    public static int cameraX, cameraY;
    /**
     * Grass, cloud, tuft, bush and animal sprites start as blank FrameImage objects in the
     * constructor; paint takes a remainder by grassSprite.width, so that width must be nonzero
     * before the first paint.
     */
    public FrameImage grassSprite, cloudSprite, tuftSprite, animalSprites[], bushSprite, magicSprite;
    public FrameImage boltSprite, tireSprite, brickSprite, spikeballSprite, trapSprite, acornSprite, beehiveSprite, crocSprite,
            fenceSprite, mixHeadSprite, levelerSprite, arrowSprite, talismanSprite, bottlesSprite, smallRockSprite,
            branchSprite, lakeTopSprite, lakeBottomSprite, mixSprite, duckieSprite;
    /**
     * Both tables are indexed by type id; bloodSprites has entries only for BOLT, BRICK and
     * SPIKEBALL, and paintObject reads it only for those three types.
     */
    public FrameImage objectSprites[], bloodSprites[];
    /**
     * currentPuff is a scratch reference reused by the puff loop in paint.
     */
    public int spareValues[], currentPuff[];
    /**
     * Ground line in world y; clouds sit above it, tufts, bushes and animals just below it, and
     * placed obstacles are anchored to it.
     */
    public int horizonY = SpinFun.screenHeight / 2;
    /**
     * World positions of background props, refilled by every resetLevel: 40 clouds and 20 each of
     * back tufts, bushes and front tufts.
     */
    public int cloudX[] = new int[40], cloudY[] = new int[cloudX.length], tuftX[] = new int[20], tuftY[] = new int[tuftX.length],
            bushX[] = new int[tuftX.length], bushY[] = new int[bushX.length], frontTuftX[] = new int[20], frontTuftY[] = new int[tuftX.length];
    /**
     * One row per animal: world x, world y, sprite index 0 to 3 into animalSprites, and 0 or 1
     * from the parity of y.
     */
    public int animals[][] = new int[28][4];
    /**
     * Not allocated here and must be assigned before resetLevel. Layout is placed obstacles first,
     * then SpinFun.arrowSlotCount arrow slots, then SpinFun.randomObjectSlotCount random-object
     * slots; null entries are skipped by painting and collision.
     */
    public Bouncer objects[];
    /**
     * Each puff is an int[4]: world x, world y, current width and target width.
     */
    public Vector puffs = new Vector();
    /**
     * When false, resetLevel skips reloading the obstacle file but still re-fits and filters
     * whatever objects already holds.
     */
    public boolean loadItems = true;
    /**
     * Dots drawn over the beehive, each an int[4]: x offset, y offset, x step and y step relative
     * to the hive sprite's top-left corner.
     */
    public Vector lines = new Vector();

    /**
     * Loads every sprite by name, builds the type-indexed sprite tables and seeds the sparkles;
     * initSparkles runs last because it divides by talismanSprite.width and
     * magicSprite.frameCount, which must already be loaded.
     */
    public Level() {
        //Initialize Arrays
        animalSprites = new FrameImage[4];
        // Fifteen slots, one per type id from ACORN (0) to TRAP (14).
        objectSprites = new FrameImage[15];
        bloodSprites = new FrameImage[15];

        //Initialize Sprites
        boltSprite = ResourceLoader.findSprite("bolt.kspr");
        tireSprite = ResourceLoader.findSprite("tire.kspr");
        brickSprite = ResourceLoader.findSprite("brick.kspr");
        spikeballSprite = ResourceLoader.findSprite("spikeball.kspr");
        trapSprite = ResourceLoader.findSprite("trap.kspr");
        acornSprite = ResourceLoader.findSprite("achorn.kspr");
        beehiveSprite = ResourceLoader.findSprite("beehive.kspr");
        crocSprite = ResourceLoader.findSprite("croc.kspr");
        fenceSprite = ResourceLoader.findSprite("fence.kspr");

        mixHeadSprite = ResourceLoader.findSprite("mixHead.kspr");
        levelerSprite = ResourceLoader.findSprite("leveler.kspr");
        arrowSprite = ResourceLoader.findSprite("arrow.kspr");
        talismanSprite = ResourceLoader.findSprite("talisman.kspr");
        bottlesSprite = ResourceLoader.findSprite("bottles.kspr");
        smallRockSprite = ResourceLoader.findSprite("smallrock.kspr");


        mixSprite = ResourceLoader.findSprite("mix.kspr");
        branchSprite = ResourceLoader.findSprite("branch.kspr");
        lakeBottomSprite = ResourceLoader.findSprite("lakebot.kspr");
        lakeTopSprite = ResourceLoader.findSprite("laketop.kspr");
        duckieSprite = ResourceLoader.findSprite("duckie.kspr");

        magicSprite = ResourceLoader.findSprite("Effect_Magic01.kspr");

        //Sprites indexed by object type
        objectSprites[ACORN] = acornSprite;
        // Every type id gets a sprite, so chooseReaction can read objectSprites[type].width for
        // any obstacle it is given.
        objectSprites[ARROW] = arrowSprite;
        objectSprites[BEEHIVE] = beehiveSprite;
        objectSprites[BOLT] = boltSprite;
        objectSprites[BRICK] = brickSprite;
        objectSprites[BOTTLES] = bottlesSprite;
        objectSprites[CROC] = crocSprite;
        objectSprites[FENCE] = fenceSprite;
        objectSprites[LEVELER] = levelerSprite;
        objectSprites[MIXER] = mixHeadSprite;
        objectSprites[SMALL_ROCK] = smallRockSprite;
        objectSprites[SPIKEBALL] = spikeballSprite;
        objectSprites[TALISMAN] = talismanSprite;
        objectSprites[TIRE] = tireSprite;
        objectSprites[TRAP] = trapSprite;

        // Blood overlays are loaded only for the three types whose painting draws them when hit.
        bloodSprites[BOLT] = ResourceLoader.findSprite("boltblod.kspr");
        bloodSprites[BRICK] = ResourceLoader.findSprite("brickblod.kspr");
        bloodSprites[SPIKEBALL] = ResourceLoader.findSprite("spikeballblod.kspr");

        grassSprite = new FrameImage();
        cloudSprite = new FrameImage();
        cloudSprite.frames = new Image[1];
        tuftSprite = new FrameImage();
        bushSprite = new FrameImage();

        // Four animal sprites, matching the nextInt() % 4 choice made for each animal in
        // resetLevel.
        for (int index = 0; index < animalSprites.length; index++) {
            animalSprites[index] = new FrameImage();
        }
        initSparkles();
    }

    /**
     * Rebuilds the level: clears the child's flight state, scatters scenery, loads and fits
     * obstacles, optionally removes locked obstacle types, places animals and front tufts, then
     * sets ready. All randomness here comes from seededRandom after a fixed reseed, so repeated
     * resets with the same inputs produce the same layout.
     */
    public void resetLevel(boolean onlyUnlocked) {
        // Fixed seed makes cloud, tuft, animal and hive-dot layout reproducible, and later
        // seededRandom draws (arrows, spawns, bleed) follow the same sequence after each reset.
        SpinFun.seededRandom = new Random(21345L);
        // A fresh projectile Vector and zeroed score and damage put the child back to its
        // pre-flight state.
        SpinFun.game.child.projectiles = null;
        SpinFun.game.child.projectiles = new Vector();
        SpinFun.game.child.rawScore = 0;
        SpinFun.game.child.stateFrame = -1;
        SpinFun.game.child.damageLevel = 0;
        SpinFun.game.child.flightOver = false;
        SpinFun.game.child.carryingHive = false;
        // hiveIndex -1 means no hive is carried; checkCollisions and paintBeehive compare it with
        // object indices.
        SpinFun.game.child.hiveIndex = -1;
        SpinFun.game.child.landed = false;
        // With -1 the cooldown test frame - fenceHitFrame > 50 in checkCollisions first passes
        // once frame reaches 50; mixerHitFrame works the same way.
        SpinFun.game.child.fenceHitFrame = -1;
        SpinFun.game.child.mixerHitFrame = -1;

        System.gc();
        // Hive dots are created only on the first reset and then persist, since lines is never
        // cleared here.
        if (lines.size() == 0) {
            initLines();
        }
        for (int index = 0; index < puffs.size(); index++) {
            puffs.removeElementAt(index);
        }
        puffs = null;
        // A new Vector replaces the old one, so no puff survives the reset.
        puffs = new Vector();
        for (int index = 0; index < SpinFun.game.child.projectiles.size(); index++) {
            SpinFun.game.child.projectiles.removeElementAt(index);
        }
        // nextInt() % 4000 lies in -3999..3999, so halving puts each cloud between world x -1999
        // and 1999.
        for (int index = 0; index < cloudX.length; index++) {
            cloudX[index] = (SpinFun.seededRandom.nextInt() % 4000) / 2;
            // Clouds sit 27 to 76 pixels above the horizon; with horizonY 160 that is y 84 to 133.
            cloudY[index] = (horizonY - Math.abs(SpinFun.seededRandom.nextInt()) % 50) - 27;
        }
        // Back tufts and bushes share the -1999..1999 x range and lie 15 to 34 pixels below the
        // horizon.
        for (int index = 0; index < tuftX.length; index++) {
            tuftX[index] = (SpinFun.seededRandom.nextInt() % 4000) / 2;
            tuftY[index] = horizonY + Math.abs(SpinFun.seededRandom.nextInt()) % 20 + 15;
            bushX[index] = (SpinFun.seededRandom.nextInt() % 4000) / 2;
            bushY[index] = horizonY + Math.abs(SpinFun.seededRandom.nextInt()) % 20 + 15;
        }
        // Fills objects from the level's item file; for levelIndex 2 the name is "lvl3.lvl.items".
        if (loadItems) {
            ResourceLoader.loadObstacles(objects, "lvl" + (levelIndex + 1) + ".lvl.items");
        }

        // the last slots are reserved for spawned arrows and random objects
        int placedLength = objects.length - SpinFun.arrowSlotCount - SpinFun.randomObjectSlotCount;
        // Only the placed slots are fitted; spawnArrows and spawnRandomObject size the reserved
        // tail slots themselves.
        for (int index = 0; index < placedLength; index++) {
            if (objects[index] != null) {

                // Default anchor is the horizon; ACORN and BEEHIVE replace it with fixed heights
                // near the top, and MIXER is raised by the mix sprite's height.
                objects[index].y = horizonY;

                // Copies sprite size into the object for collision and painting; ARROW has no
                // case, so a placed arrow keeps its Bouncer width and height.
                switch (objects[index].type) {

                    case ACORN:
                        objects[index].width = acornSprite.width;
                        objects[index].height = acornSprite.height;
                        objects[index].y = -5;
                        break;
                    case BEEHIVE:
                        objects[index].width = beehiveSprite.width;
                        objects[index].height = beehiveSprite.height;
                        objects[index].y = 0;
                        break;
                    case BOLT:
                        objects[index].width = boltSprite.width;
                        objects[index].height = boltSprite.height;
                        break;
                    case BOTTLES:
                        objects[index].width = bottlesSprite.width;
                        objects[index].height = bottlesSprite.height;
                        break;
                    case BRICK:
                        objects[index].width = brickSprite.width;
                        objects[index].height = brickSprite.height;
                        break;
                    case CROC:
                        // The crocodile uses the width of frame 1 and a third of the sprite height
                        // as its box.
                        objects[index].width = crocSprite.frames[1].getWidth();
                        objects[index].height = crocSprite.height / 3;
                        break;
                    case FENCE:
                        objects[index].width = fenceSprite.width;
                        objects[index].height = fenceSprite.height;
                        break;
                    case LEVELER:
                        objects[index].width = levelerSprite.width;
                        objects[index].height = levelerSprite.height;
                        break;
                    case MIXER:
                        objects[index].width = mixHeadSprite.width;
                        objects[index].height = mixHeadSprite.height;
                        // Lifts the mixer head so the mix sprite, drawn below the head in
                        // paintObject, rests on the anchor.
                        objects[index].y -= mixSprite.height;
                        break;
                    case SMALL_ROCK:
                        objects[index].width = smallRockSprite.width;
                        objects[index].height = smallRockSprite.height;
                        break;
                    case SPIKEBALL:
                        objects[index].width = spikeballSprite.width;
                        objects[index].height = spikeballSprite.height;
                        break;
                    case TALISMAN:
                        objects[index].width = talismanSprite.width;
                        objects[index].height = talismanSprite.height;
                        break;
                    case TIRE:
                        objects[index].width = tireSprite.width;
                        objects[index].height = tireSprite.height;
                        break;
                    case TRAP:
                        objects[index].width = trapSprite.width;
                        objects[index].height = trapSprite.height;
                        break;
                    default:
                        break;
                }
                // Equivalent to y = anchor + 30 - height, so the object's bottom sits 30 pixels
                // below the anchor; a height-20 brick at horizonY 160 gets top 170 and bottom 190.
                objects[index].y -= objects[index].height - 30;
                // The rest position is stored before the per-type nudges below, so those nudges
                // move y (used by collision and by types drawn at y) but not homeY, which TIRE,
                // BOTTLES, SPIKEBALL and others are drawn at.
                objects[index].homeX = objects[index].x;
                objects[index].homeY = objects[index].y;
                // Collision radius starts at half the width and some types shrink it below.
                objects[index].radius = objects[index].width / 2;

                // For TIRE the radius assignment repeats the default; only the 6-pixel drop of the
                // collision y changes.
                if (objects[index].type == TIRE) {
                    objects[index].radius = objects[index].width / 2;
                    objects[index].y += 6;
                }
                if (objects[index].type == SPIKEBALL) {
                    objects[index].y += 3;
                }
                // Levelers to the right of world x 0 get their dir negated, which decides whether
                // paintObject draws them mirrored.
                if (objects[index].type == LEVELER && objects[index].x > 0) {
                    objects[index].dir *= -1;
                }
                if (objects[index].type == BOTTLES) {
                    objects[index].y += 2;
                }

                //Shrink
                if (objects[index].type == BOLT) {
                    // Keeps about two thirds of the radius with integer division: radius 15
                    // becomes 15 - 5 = 10, radius 10 becomes 10 - 3 = 7.
                    objects[index].radius = objects[index].radius - objects[index].radius / 3;
                }
                if (objects[index].type == BRICK) {
                    objects[index].radius = objects[index].radius - objects[index].radius / 3;
                }
                if (objects[index].type == TRAP) {
                    objects[index].radius = objects[index].radius - objects[index].radius / 3;
                    objects[index].y += 3;
                }
                if (objects[index].type == BOTTLES) {
                    objects[index].radius = objects[index].radius - objects[index].radius / 3;
                    objects[index].y += 2;
                }
                if (objects[index].type == SMALL_ROCK) {
                    objects[index].radius = objects[index].radius - objects[index].radius / 3;
                    objects[index].y += 2;
                }

                if (objects[index].type == CROC) {
                    // The crocodile loses a quarter of its width rather than a third of its
                    // radius: width 40 gives radius 20 - 10 = 10.
                    objects[index].radius = objects[index].radius - objects[index].width / 4;
                }
                if (objects[index].type == FENCE) {
                    objects[index].radius = objects[index].radius - objects[index].radius / 3;
                }
                if (objects[index].type == MIXER) {
                    // Halves the mixer radius; checkCollisions also compares against half the
                    // squared reach, so the mixer needs close contact.
                    objects[index].radius = objects[index].radius / 2;
                }
            }
            // Runs after fitting, so a removed object leaves a null slot that painting and
            // collision skip. unlockedObstacles flags 0 to 6 map to CROC, ACORN, FENCE, BEEHIVE,
            // MIXER, LEVELER and TALISMAN; other types always stay.
            if (onlyUnlocked && objects[index] != null) {
                if (objects[index].type == CROC && !SpinFun.unlockedObstacles[0]) {
                    objects[index] = null;
                } else if (objects[index].type == ACORN && !SpinFun.unlockedObstacles[1]) {
                    objects[index] = null;
                } else if (objects[index].type == FENCE && !SpinFun.unlockedObstacles[2]) {
                    objects[index] = null;
                } else if (objects[index].type == BEEHIVE && !SpinFun.unlockedObstacles[3]) {
                    objects[index] = null;
                } else if (objects[index].type == MIXER && !SpinFun.unlockedObstacles[4]) {
                    objects[index] = null;
                } else if (objects[index].type == LEVELER && !SpinFun.unlockedObstacles[5]) {
                    objects[index] = null;
                } else if (objects[index].type == TALISMAN && !SpinFun.unlockedObstacles[6]) {
                    objects[index] = null;
                }
            }
        }
        // Spreads 28 animals evenly: 4000 / 28 = 142 per step, and after halving they run from
        // world x -1000 to (27 * 142 - 2000) / 2 = 917, 71 apart.
        int spacing = 4000 / animals.length;
        int position = 0;
        for (int index = 0; index < animals.length; index++) {
            // Position walks from 0 upward and is shifted by -2000 before halving, centring the
            // herd on x 0.
            animals[index][0] = (position - 2000) / 2;
            animals[index][2] = Math.abs(SpinFun.seededRandom.nextInt()) % 4;
            // Subtracting the chosen sprite's height and adding 7 puts the animal's base 7 to 16
            // pixels below the horizon.
            animals[index][1] = (horizonY + Math.abs(SpinFun.seededRandom.nextInt()) % 10) - animalSprites[animals[index][2]].height + 7;
            // Column 3 records only the parity of the final y.
            if (animals[index][1] % 2 == 0) {
                animals[index][3] = 0;
            } else {
                animals[index][3] = 1;
            }
            position += spacing;
        }

        // Front tufts lie 30 to 69 pixels below the horizon, offset up by the tuft height so that
        // range is their bottom edge.
        for (int index = 0; index < frontTuftX.length; index++) {
            frontTuftX[index] = (SpinFun.seededRandom.nextInt() % 4000) / 2;
            frontTuftY[index] = ((horizonY + 30) + Math.abs(SpinFun.seededRandom.nextInt()) % 40) - tuftSprite.height;
            // Pushes the tuft right in steps of 20 until no object homeX is within 49; a tuft at
            // 100 beside one object at homeX 120 moves to 120, 140, 160 and stops at 180. This
            // must run after homeX is set above.
            while (isNearObject(frontTuftX[index])) {
                frontTuftX[index] += 20;
            }
        }

        // Marks the level usable only after every array and object has been rebuilt.
        ready = true;
    }

    /**
     * True when any non-null slot, reserved tail slots included, has a homeX strictly less than 50
     * away from x; current x is ignored.
     */
    private boolean isNearObject(int x) {
        for (int index = 0; index < objects.length; index++) {
            if (objects[index] != null) {
                if (Math.abs(x - objects[index].homeX) < 50) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Per-frame logic: sparkles, hive dots, then collisions, whose result is kept in collided.
     */
    public void update() {

        // animate sparkles
        if (SpinFun.game.child.frame % 3 == 0) {
            // Sparkles advance on every third frame only, slowing their animation to a third of
            // the frame rate.
            advanceSparkles();
        }

        //Move the dots around the beehive
        moveLines();

        //Handle collisions with objects
        collided = checkCollisions();

        // Shrinks both Vectors' capacity to their size each frame to release spare storage.
        lines.trimToSize();
        puffs.trimToSize();
    }

    /**
     * Draws back to front: ground and sky, tiled grass, clouds, animals, back tufts, bushes,
     * puffs, obstacles and finally front tufts. Clouds and puffs also move here, only while the
     * game is not paused.
     */
    public void paint(Graphics g) {


        // The ground fill starts 3 pixels below the horizon plus cameraY, and the sky fill ends at
        // the same line, so the two never overlap.
        g.setColor(groundColors[levelIndex]);
        g.fillRect(0, horizonY + cameraY + 3, SpinFun.screenWidth, SpinFun.screenHeight - horizonY + 7);
        g.setColor(skyColors[levelIndex]);
        g.fillRect(0, 0, SpinFun.screenWidth, horizonY + cameraY + 3);

        // Grass scrolls at a quarter of the camera speed; the remainder keeps the offset within
        // one tile and the loop adds a tile on each side. Example: width 32, cameraX -200 gives
        // -50 % 32 = -18, so tiles start at -50.
        int scrollX = (cameraX >> 2) % grassSprite.width;
        for (int x = -grassSprite.width; x < SpinFun.screenWidth + grassSprite.width; x += grassSprite.width) {
            // Grass tiles are vertically centred on the horizon.
            grassSprite.setPosition(scrollX + x, (horizonY - (grassSprite.height >> 1)) + cameraY);
            grassSprite.paint(g);
        }

        //Draw Clouds in the background;
        int cloud = 0;
        for (cloud = 0; cloud < cloudX.length; cloud++) {
            // Clouds drift one pixel every second frame while unpaused.
            if (!SpinFun.game.paused && SpinFun.game.child.frame % 2 == 0) {
                cloudX[cloud]++;
            }
            // A cloud past world x 5000 wraps to -5000.
            if (cloudX[cloud] > 5000) {
                cloudX[cloud] = -5000;
            }
            // Culling compares with the player's screen x within 149 pixels rather than with the
            // screen edges; clouds scroll at an eighth of cameraX and half of cameraY.
            if (isNearPlayer(cloudX[cloud] + (cameraX >> 3))) {
                // The frame is chosen by cloud index, so each cloud keeps the same look from frame
                // to frame.
                cloudSprite.setFrameIndex(cloud % cloudSprite.frameCount);
                cloudSprite.setPosition(cloudX[cloud] + (cameraX >> 3), cloudY[cloud] + (cameraY >> 1));
                cloudSprite.paint(g);
            }
        }

        // draw animals
        for (int animal = 0; animal < animals.length; animal++) {
            // Animals scroll at half the camera speed, between the clouds and the ground props.
            if (isNearPlayer(animals[animal][0] + (cameraX >> 1))) {
                animalSprites[animals[animal][2]].setFrameIndex(0);
                animalSprites[animals[animal][2]].setPosition(animals[animal][0] + (cameraX >> 1), animals[animal][1] + cameraY);
                animalSprites[animals[animal][2]].paint(g);
            }
        }
        for (int tuft = 0; tuft < tuftX.length; tuft++) {
            // Back tufts and bushes scroll with the full camera offset, like the obstacles.
            if (isNearPlayer(tuftX[tuft] + cameraX)) {
                tuftSprite.setFrameIndex(0);
                tuftSprite.setPosition(tuftX[tuft] + cameraX, tuftY[tuft] + cameraY);
                tuftSprite.paint(g);
            }
        }
        for (int bush = 0; bush < bushX.length; bush++) {
            if (isNearPlayer(bushX[bush] + cameraX)) {
                bushSprite.setFrameIndex(0);
                bushSprite.setPosition(bushX[bush] + cameraX, bushY[bush] + cameraY);
                bushSprite.paint(g);
            }
        }

        //end of background
        for (int puff = 0; puff < puffs.size(); puff++) {
            // A puff falls 2 pixels per unpaused frame until its y reaches horizonY + 20, then
            // widens by 1 per frame up to its target width while drifting left 1 pixel every
            // second frame; it is drawn as a filled ellipse of width w and height w / 2.
            currentPuff = (int[]) puffs.elementAt(puff);
            if (!SpinFun.game.paused) {
                // Falling comes first; growth starts only after the puff has reached ground level.
                if (currentPuff[1] < horizonY + 20) {
                    currentPuff[1] += 2;
                } else if (currentPuff[2] < currentPuff[3]) {
                    currentPuff[2]++;
                    if (SpinFun.game.child.frame % 2 == 0) {
                        currentPuff[0]--;
                    }
                }
            }
            if (isNearPlayer(currentPuff[0] + cameraX)) {
                g.setColor(13239043);
                g.fillArc(currentPuff[0] + cameraX, currentPuff[1] + cameraY, currentPuff[2], currentPuff[2] >> 1, 0, 360);
            }
        }

        // Obstacles are drawn on every screen except Game.screenMain, and any movement done inside
        // paintObject stops there as well.
        if (SpinFun.game.screen != Game.screenMain) {
            for (int index = 0; index < objects.length; index++) {
                // paintObject returns the index it was given, so the loop still visits each slot
                // once.
                index = paintObject(index, g);
            }
        }

        // Front tufts are drawn after the obstacles so they overlap them.
        for (int tuft = 0; tuft < frontTuftX.length; tuft++) {
            if (isNearPlayer(frontTuftX[tuft] + cameraX)) {
                tuftSprite.setFrameIndex(0);
                tuftSprite.setPosition(frontTuftX[tuft] + cameraX, frontTuftY[tuft] + cameraY);
                tuftSprite.paint(g);
            }
        }
    }

    /**
     * Draws one object by type and also advances some of them: bounces, hops, arrow flight,
     * leveler and crocodile timers. Those updates therefore happen only for objects close to the
     * player on screen.
     */
    private int paintObject(int index, Graphics g) {
        if (objects[index] == null) {
            return index;
        }
        // An object is drawn when either its current or its home position is within range, so a
        // moved object still shows while its home is in view.
        if (isNearPlayer(objects[index].x + cameraX) || isNearPlayer(objects[index].homeX + cameraX)) {

            // Bolt and its blood overlay share one position, and the overlay is drawn only after
            // the bolt has been hit.
            if (objects[index].type == BOLT) {
                boltSprite.setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                bloodSprites[objects[index].type].setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                boltSprite.paint(g);
                if (objects[index].hit) {
                    bloodSprites[objects[index].type].paint(g);
                }
                // Thrown bolts advance their bounce while drawn.
                if (objects[index].thrown) {
                    objects[index].updateBounce();
                }
            }
            if (objects[index].type == BRICK) {
                brickSprite.setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                bloodSprites[objects[index].type].setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                brickSprite.paint(g);
                if (objects[index].hit) {
                    bloodSprites[objects[index].type].paint(g);
                }
            }
            if (objects[index].type == TIRE) {
                // Tires are drawn at homeY, so the 6-pixel drop applied in resetLevel affects only
                // their collision y.
                tireSprite.setPosition(objects[index].x + cameraX, objects[index].homeY + cameraY);
                tireSprite.paint(g);
            }
            if (objects[index].type == TALISMAN) {
                talismanSprite.setPosition(objects[index].x + cameraX, objects[index].homeY + cameraY);
                talismanSprite.paint(g);
                // The beam is a four-point polygon filled through the Nokia DirectGraphics API
                // with a colour that includes alpha.
                DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
                // Top corners are 100 pixels right of the sprite, at x + 100 + w/2 and x + w + 100
                // - w/2; for an even width such as 20 both are x + 110, so the beam narrows to a
                // point. The bottom corners span the sprite's base.
                objects[index].beamX = new int[]{talismanSprite.x + 100 + talismanSprite.width / 2, talismanSprite.x + talismanSprite.width + 100 - talismanSprite.width / 2, talismanSprite.x + talismanSprite.width, talismanSprite.x};
                objects[index].beamY = new int[]{(talismanSprite.y - 180) + talismanSprite.height, (talismanSprite.y - 180) + talismanSprite.height, talismanSprite.y + talismanSprite.height, talismanSprite.y + talismanSprite.height};
                // Beam coordinates are rebuilt and stored in the object on every paint; the top
                // edge is 180 pixels above the sprite's bottom.
                directGraphics.fillPolygon(objects[index].beamX, 0, objects[index].beamY, 0, 4, 1442840452);
                // Sparkle offsets are relative to the talisman's top-left corner on screen.
                paintSparkles(g, objects[index].x + cameraX, objects[index].homeY + cameraY);
            }
            if (objects[index].type == BOTTLES) {
                bottlesSprite.setPosition(objects[index].x + cameraX, objects[index].homeY + cameraY);
                bottlesSprite.paint(g);
            }
            if (objects[index].type == SMALL_ROCK) {
                // The bounce runs before positioning, so the rock is drawn at its updated x but
                // still at homeY.
                if (objects[index].thrown) {
                    objects[index].updateBounce();
                }
                smallRockSprite.setPosition(objects[index].x + cameraX, objects[index].homeY + cameraY);
                smallRockSprite.paint(g);
            }
            // Arrows move 4 pixels along dir and 4 pixels down on each unpaused paint, a 45-degree
            // fall.
            if (objects[index].type == ARROW) {
                if (!SpinFun.game.paused) {
                    objects[index].x += objects[index].dir * 4;
                    objects[index].y += 4;
                }
                // dir 1 draws the sprite as is, any other dir draws it mirrored, each set back 4
                // pixels against its motion.
                if (objects[index].dir == 1) {
                    arrowSprite.setPosition((objects[index].x + cameraX) - (objects[index].dir * 4), (objects[index].y + cameraY) - 4);
                    arrowSprite.paint(g);
                } else {
                    arrowSprite.setPosition(objects[index].x + cameraX + (objects[index].dir * 4), (objects[index].y + cameraY) - 4);
                    arrowSprite.paintMirrored(g);
                }
            }
            if (objects[index].type == LEVELER) {
                levelerSprite.setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                // Only a leveler whose dir is not 1 counts hitTimer; after 41 unpaused paints its
                // hit flag clears so it can trigger again, while a hit leveler facing dir 1 keeps
                // hit set.
                if (objects[index].dir == 1) {
                    levelerSprite.paint(g);
                } else {
                    levelerSprite.paintMirrored(g);
                    if (!SpinFun.game.paused) {
                        objects[index].hitTimer++;
                        if (objects[index].hitTimer > 40) {
                            objects[index].hitTimer = 0;
                            objects[index].hit = false;
                        }
                    }
                }
            }
            if (objects[index].type == MIXER) {
                mixHeadSprite.setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                // The mixer head cycles its frames with the game frame counter.
                mixHeadSprite.setFrameIndex(SpinFun.game.child.frame % mixHeadSprite.frameCount);
                mixHeadSprite.paint(g);
                // The mix sprite hangs from the head's lower-left corner, overlapping it by 4
                // pixels on each axis.
                mixSprite.setPosition((mixHeadSprite.x - mixSprite.width) + 4, (mixHeadSprite.y + mixHeadSprite.height) - 4);
                mixSprite.paint(g);
            }
            if (objects[index].type == FENCE) {
                fenceSprite.setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                fenceSprite.paint(g);
            }
            if (objects[index].type == CROC) {
                // The lake top is centred on the crocodile's home centre, so the lake stays put
                // while the crocodile moves.
                lakeTopSprite.setPosition((objects[index].homeX + cameraX) + (objects[index].width / 2) - (lakeTopSprite.width / 2), objects[index].homeY + cameraY);
                lakeTopSprite.paint(g);
                // The duck sits at the lake's right edge, its bottom aligned with the lake top's
                // bottom.
                duckieSprite.setPosition(lakeTopSprite.x + lakeTopSprite.width - (duckieSprite.width / 2), (lakeTopSprite.y + lakeTopSprite.height) - duckieSprite.height);
                duckieSprite.paint(g);
                // rise is 45 minus the horizontal distance between the crocodile's screen centre
                // and the player: 5 pixels away gives 40, 45 or more away gives zero or less and
                // lowers it.
                int rise = 45 - Math.abs(((objects[index].x + cameraX) + (objects[index].width / 2)) - SpinFun.game.child.screenX);
                // Collision y follows the rise: the crocodile moves up by half the rise from
                // homeY, plus a fixed 10.
                objects[index].y = (objects[index].homeY - (rise / 2)) + 10;
                crocSprite.setPosition((objects[index].x + cameraX) + (crocSprite.frames[0].getWidth() / 2), (objects[index].homeY - (rise / 2)) + cameraY);
                crocSprite.setFrameIndex(0);
                // Frame 1 is shown while rise is 9 to 39, that is the player 6 to 36 pixels away,
                // unless the crocodile is already hit.
                if (rise > 8 && rise < 40 && !objects[index].hit) {
                    crocSprite.setFrameIndex(1);
                    crocSprite.setPosition(objects[index].x + cameraX, (objects[index].homeY - (rise / 2)) + cameraY);
                }
                // A hit crocodile clears its flag after 8 paints, which also re-arms the
                // once-per-hit check in checkCollisions.
                if (objects[index].hit) {
                    objects[index].hitTimer++;
                    if (objects[index].hitTimer > 7) {
                        objects[index].hitTimer = 0;
                        objects[index].hit = false;
                        crocSprite.setFrameIndex(1);
                        crocSprite.setPosition(objects[index].x + cameraX, (objects[index].homeY - (rise / 2)) + cameraY);
                    }
                }
                crocSprite.paint(g);
                // After the crocodile is drawn, a 40-pixel ground-coloured strip under the lake
                // top hides its lower part, and the lake bottom is drawn over it; the order must
                // stay this way.
                g.setColor(groundColors[levelIndex]);
                g.fillRect(lakeTopSprite.x, lakeTopSprite.y + lakeTopSprite.height, lakeTopSprite.width, 40);
                lakeBottomSprite.setPosition(lakeTopSprite.x, objects[index].homeY + cameraY + lakeTopSprite.height);
                lakeBottomSprite.paint(g);
            }
            if (objects[index].type == ACORN) {
                // An acorn bounces once it has been knocked (hit) or spawned thrown.
                if (objects[index].hit || objects[index].thrown) {
                    objects[index].updateBounce();
                }
                if (objects[index].hasBranch) {
                    // The branch is placed from the home position, so it stays on the tree when
                    // the acorn falls; the two leaves are frames 0 and 2 of the game's shared leaf
                    // sprite at either end.
                    branchSprite.setPosition(((objects[index].homeX + cameraX) - branchSprite.width) + (acornSprite.width >> 1) + 6, ((objects[index].homeY + cameraY) - branchSprite.height) + 6);
                    branchSprite.paint(g);
                    SpinFun.game.leafSprite.setFrameIndex(0);
                    SpinFun.game.leafSprite.setPosition(branchSprite.x + 3, branchSprite.y + 5);
                    SpinFun.game.leafSprite.paint(g);
                    SpinFun.game.leafSprite.setFrameIndex(2);
                    SpinFun.game.leafSprite.setPosition((branchSprite.x + branchSprite.width) - 4, branchSprite.y + 5);
                    SpinFun.game.leafSprite.paint(g);
                }
                // The acorn itself is drawn at its current x and y.
                acornSprite.setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                acornSprite.paint(g);
            }
            if (objects[index].type == BEEHIVE) {
                paintBeehive(index, g);
            }
            if (objects[index].type == SPIKEBALL) {
                spikeballSprite.setPosition(objects[index].x + cameraX, objects[index].homeY + cameraY);
                bloodSprites[objects[index].type].setPosition(objects[index].x + cameraX, objects[index].homeY + cameraY);
                spikeballSprite.paint(g);
                if (objects[index].hit) {
                    bloodSprites[objects[index].type].paint(g);
                }
            }
            if (objects[index].type == TRAP) {
                // An unhit trap shows frame 0; once hit, animFrame advances one step per unpaused
                // paint until the last frame and stays there.
                trapSprite.setFrameIndex(0);
                if (objects[index].hit) {
                    // animFrame is capped at frameCount - 1, so the frame index never passes the
                    // end of the sprite.
                    if (objects[index].animFrame < trapSprite.getFrameCount() - 1 && !SpinFun.game.paused) {
                        objects[index].animFrame++;
                    }
                    trapSprite.setFrameIndex(objects[index].animFrame);
                    // A hit trap that is not thrown hops in place; a thrown one bounces and is
                    // drawn at x, y instead of home.
                    if (!objects[index].thrown) {
                        objects[index].updateHop();
                    }
                }
                trapSprite.setPosition(objects[index].homeX + cameraX, objects[index].homeY + cameraY);
                // The thrown branch replaces the home position set just above.
                if (objects[index].thrown) {
                    objects[index].updateBounce();
                    trapSprite.setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
                }
                trapSprite.paint(g);
            }
            // Most stationary types get a grass tuft at their base, bottom-aligned with homeY +
            // height; traps, acorns, hives, crocodiles, mixers, arrows and any thrown object get
            // none.
            if (objects[index].type != TRAP && objects[index].type != ACORN && objects[index].type != BEEHIVE && objects[index].type != CROC && objects[index].type != MIXER && objects[index].type != ARROW && !objects[index].thrown) {
                tuftSprite.setPosition(objects[index].x + cameraX, ((objects[index].homeY + objects[index].height) - tuftSprite.height) + cameraY);
                tuftSprite.paint(g);
            }
        }

        return index;
    }

    /**
     * Moves and draws a beehive: the carried hive is pinned to the player, other picked-up hives
     * bounce, and an unhit thrown hive (a random spawn) bounces too. The hive dots are then drawn
     * relative to the sprite.
     */
    public void paintBeehive(int index, Graphics g) {
        //A hit hive carried by the player follows the player, other hit hives keep moving.
        if (objects[index].hit) {
            // The player's screen position minus the camera converts back to world coordinates,
            // centring the hive on the player.
            if (index == SpinFun.game.child.hiveIndex) {
                objects[index].x = ((SpinFun.game.child.screenX - (beehiveSprite.width / 2)) - cameraX);
                objects[index].y = ((SpinFun.game.child.screenY - (beehiveSprite.height / 2)) - cameraY);
            } else if (objects[index].pickedUp) {
                objects[index].updateBounce();
            }
        } else if (objects[index].thrown) {
            objects[index].updateBounce();
        }

        // Same branch and leaf drawing as the acorn, offset by half the acorn width.
        if (objects[index].hasBranch) {
            branchSprite.setPosition(((objects[index].homeX + cameraX) - branchSprite.width) + (acornSprite.width >> 1) + 6, ((objects[index].homeY + cameraY) - branchSprite.height) + 6);
            branchSprite.paint(g);
            SpinFun.game.leafSprite.setFrameIndex(0);
            SpinFun.game.leafSprite.setPosition(branchSprite.x + 3, branchSprite.y + 5);
            SpinFun.game.leafSprite.paint(g);
            SpinFun.game.leafSprite.setFrameIndex(2);
            SpinFun.game.leafSprite.setPosition((branchSprite.x + branchSprite.width) - 4, branchSprite.y + 5);
            SpinFun.game.leafSprite.paint(g);
        }
        beehiveSprite.setPosition(objects[index].x + cameraX, objects[index].y + cameraY);
        beehiveSprite.paint(g);
        // Dots are offset from the hive's screen top-left, so they follow it wherever it moves.
        paintLines(g, beehiveSprite.x, beehiveSprite.y);
    }

    public void paintOverlay(Graphics g) {
    }


    /**
     * Returns true after the first object whose reaction counts as a hit, setting landed and
     * lastHitFrame; returns false when the child has zero velX or velY, the flight is over,
     * nothing overlaps, or collisions are paused.
     */
    public boolean checkCollisions() {

        // A zero velocity on either axis ends the check before any object is tested.
        if (SpinFun.game.child.velX == 0 || SpinFun.game.child.velY == 0 || SpinFun.game.child.flightOver) {
            return false;
        }

        for (int index = 0; index < objects.length; index++) {

            boolean keepCarrying = false;

            // Only objects within 99 pixels of the player's screen x are tested, narrower than the
            // 149-pixel draw range.
            if (objects[index] != null && isWithin(objects[index].x + cameraX, 100)) {
                // Horizontal gap between the player's world x and the object's centre.
                int dx = Math.abs(SpinFun.game.child.posX - (objects[index].x + (objects[index].width / 2)));
                // Vertical gap between the object's centre and the middle of the player's current
                // flight sprite, chosen by damageLevel.
                int dy = Math.abs((objects[index].height / 2) + objects[index].y - (SpinFun.game.child.posY - (SpinFun.game.child.flySprites[SpinFun.game.child.damageLevel].height / 2)));
                // Touch distance is the player's hit radius plus the object radius; squared
                // distances are compared so no square root is needed.
                int reach = SpinFun.game.child.hitBox.radius + objects[index].radius;
                int dist = distanceSquared(dx, dy);
                // Example: dx 6 and dy 8 give 100, and radii 7 + 5 = 12 give 144, so they overlap.
                if (dist < reach * reach) {
                    // hitting something else releases the carried hive
                    if (SpinFun.game.child.carryingHive && index != SpinFun.game.child.hiveIndex) {
                        objects[SpinFun.game.child.hiveIndex].dir = SpinFun.game.child.dir;
                        objects[SpinFun.game.child.hiveIndex].velX = SpinFun.game.child.velX / 2;
                        objects[SpinFun.game.child.hiveIndex].velY = 250 + Math.abs(SpinFun.game.child.velY);
                        SpinFun.game.child.carryingHive = false;
                        SpinFun.game.child.hiveIndex = -1;
                    }
                    // While collisionsPaused is set, overlaps trigger nothing and the loop goes
                    // on, ending in false.
                    if (!SpinFun.game.child.collisionsPaused) {
                        switch (objects[index].type) {
                            // First contact knocks the acorn loose: 5 + 1 points, and the player's
                            // velX and power are halved rounding toward the larger part (velX 301
                            // becomes 151).
                            case ACORN:
                                if (!objects[index].hit) {
                                    SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    SpinFun.sound_class.playIfIdle(7);
                                    ResourceLoader.vibrate(200, 100);
                                    objects[index].hit = true;
                                    objects[index].dir = SpinFun.game.child.dir;
                                    objects[index].velX = SpinFun.game.child.velX / 2;
                                    objects[index].velY = 250 + Math.abs(SpinFun.game.child.velY);
                                    SpinFun.game.child.addScore(1);
                                    SpinFun.game.child.velX -= SpinFun.game.child.velX / 2;
                                    SpinFun.game.child.power -= SpinFun.game.child.power / 2;
                                    break;
                                }
                                // Once the knocked acorn reports landed, touching it again
                                // rebounds the player through chooseReaction with force, scores 5
                                // and bleeds.
                                if (objects[index].landed) {
                                    SpinFun.sound_class.playIfIdle(7);
                                    chooseReaction(index, true);
                                    SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    bleed();
                                }
                                break;
                            // Arrows have no hit flag, so every call that overlaps them bleeds and
                            // scores 5 again.
                            case ARROW:
                                SpinFun.sound_class.playIfIdle(2);
                                bleed();
                                SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                break;
                            // First contact makes the player carry this hive: hiveIndex records
                            // the slot and speed and power are halved, as with the acorn.
                            case BEEHIVE:
                                if (!objects[index].hit) {
                                    ResourceLoader.vibrate(200, 100);
                                    SpinFun.sound_class.playIfIdle(2);
                                    SpinFun.game.child.carryingHive = true;
                                    SpinFun.game.child.hiveIndex = index;
                                    objects[index].hit = true;
                                    SpinFun.game.child.velX -= SpinFun.game.child.velX / 2;
                                    SpinFun.game.child.power -= SpinFun.game.child.power / 2;
                                    SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    objects[index].pickedUp = true;
                                    bleed();
                                    break;
                                }
                                // Overlapping the carried hive sets keepCarrying so the loop
                                // continues to the other objects instead of returning.
                                if (index == SpinFun.game.child.hiveIndex) {
                                    keepCarrying = true;
                                }
                                break;
                            // Bolt, brick and bottles react on every contact: sound, vibration, a
                            // rebound or soft relaunch, two bleeds and their points.
                            case BOLT:
                                SpinFun.sound_class.playIfIdle(1);

                                ResourceLoader.vibrate(200, 100);
                                chooseReaction(index, false);

                                bleed();
                                bleed();
                                objects[index].hit = true;
                                SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                break;
                            // Bottles always use the soft relaunch rather than chooseReaction.
                            case BOTTLES:
                                SpinFun.sound_class.playIfIdle(3);

                                ResourceLoader.vibrate(200, 100);
                                shootSoft();

                                bleed();
                                bleed();
                                objects[index].hit = true;
                                SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                break;
                            // Same as BOLT except for the sound and 3 points.
                            case BRICK:
                                SpinFun.sound_class.playIfIdle(3);

                                ResourceLoader.vibrate(200, 100);
                                chooseReaction(index, false);

                                bleed();
                                bleed();
                                objects[index].hit = true;
                                SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                break;
                            // A crocodile bites once per hit cycle; paintObject clears hit after 8
                            // paints.
                            case CROC:
                                if (!objects[index].hit) {
                                    ResourceLoader.vibrate(200, 100);
                                    objects[index].hit = true;
                                    SpinFun.sound_class.playIfIdle(0);
                                    launchFrom(index);
                                    SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    bleed();
                                }
                                break;
                            // The fence stuns at most once per 51 frames by fenceHitFrame, storing
                            // its slot in child.slot.
                            case FENCE:
                                if (!objects[index].hit && SpinFun.game.child.frame - SpinFun.game.child.fenceHitFrame > 50) {
                                    SpinFun.game.child.fenceHitFrame = SpinFun.game.child.frame;
                                    ResourceLoader.vibrate(200, 100);
                                    objects[index].hit = true;
                                    SpinFun.game.child.stunned = true;
                                    SpinFun.game.child.slot = index;
                                    SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    bleed();
                                }
                                // While stunned, every fourth frame of contact bleeds again with
                                // sound 8.
                                if (SpinFun.game.child.frame % 4 == 0 && SpinFun.game.child.stunned) {
                                    bleed();
                                    SpinFun.sound_class.playIfIdle(8);
                                }
                                break;
                            // A leveler flips its dir and fills the arrow slots; HIT_VALUES gives
                            // it no points.
                            case LEVELER:
                                if (!objects[index].hit) {
                                    SpinFun.sound_class.playIfIdle(7);
                                    objects[index].hit = true;
                                    objects[index].dir *= -1;
                                    spawnArrows();
                                }
                                break;
                            // Like the fence, with its own 50-frame cooldown and stunnedAlt flag.
                            case MIXER:
                                // Shift binds tighter than the comparison, so this tests dist <
                                // (reach * reach) / 2; reach 12 gives 144 >> 1 = 72, an effective
                                // reach of about 8.5.
                                if (dist < reach * reach >> 1) {
                                    if (!objects[index].hit && SpinFun.game.child.frame - SpinFun.game.child.mixerHitFrame > 50) {
                                        SpinFun.sound_class.playIfIdle(3);
                                        SpinFun.game.child.mixerHitFrame = SpinFun.game.child.frame;
                                        ResourceLoader.vibrate(200, 100);
                                        objects[index].hit = true;
                                        SpinFun.game.child.stunnedAlt = true;
                                        SpinFun.game.child.slot = index;
                                        SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                        bleed();
                                    }
                                    if (SpinFun.game.child.frame % 4 == 0) {
                                        bleed();
                                    }
                                }
                                break;
                            // Small rocks relaunch softly, bleed once and add 1 point on each
                            // contact.
                            case SMALL_ROCK:
                                SpinFun.sound_class.playIfIdle(3);
                                ResourceLoader.vibrate(200, 100);
                                shootSoft();

                                bleed();
                                objects[index].hit = true;
                                SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                break;
                            // Within half the squared reach the player is impaled; the outer ring
                            // only bleeds. An inner contact scores 5 twice.
                            case SPIKEBALL:
                                if (dist < reach * reach >> 1) {
                                    impaleOn(index);
                                    ResourceLoader.vibrate(200, 100);
                                    SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    SpinFun.sound_class.playIfIdle(1);
                                }
                                // Runs for both inner and outer contact, so any spikeball overlap
                                // bleeds and scores.
                                bleed();
                                SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                objects[index].hit = true;
                                break;
                            // First touch scores 14, sets power to 200, reverses the player,
                            // launches them and fills the random-object slots.
                            case TALISMAN:
                                if (!objects[index].hit) {
                                    SpinFun.sound_class.playIfIdle(7);
                                    SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    objects[index].hit = true;
                                    SpinFun.game.child.power = 200;
                                    SpinFun.game.child.dir *= -1;
                                    launchFrom(index);
                                    spawnRandomObject();
                                    break;
                                }
                                // Later touches of a used talisman only rebound through
                                // chooseReaction.
                                chooseReaction(index, false);
                                break;
                            // Tires relaunch on every contact without scoring.
                            case TIRE:
                                launchFrom(index);
                                break;
                            // An unsettled trap on first contact scores 5 three times (15) and
                            // launches, which also marks it hit; unsettled contact bleeds twice.
                            case TRAP:
                                if (!objects[index].settled) {
                                    if (!objects[index].hit) {
                                        SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                        SpinFun.sound_class.playIfIdle(0);
                                        ResourceLoader.vibrate(200, 100);

                                        launchFrom(index);
                                        SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                        SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    }
                                    bleed();
                                } else if (objects[index].settled) {
                                    SpinFun.sound_class.playIfIdle(1);
                                    SpinFun.game.child.addScore(HIT_VALUES[objects[index].type]);
                                    chooseReaction(index, false);
                                }
                                bleed();
                                break;
                            default:
                                break;
                        }

                        // When the reaction changed the damage level, a fixed list of projectile
                        // ids is spawned: six for levels 1 and 2, five for level 3, three
                        // otherwise; the flag is then cleared.
                        if (SpinFun.game.child.damageLevelChanged) {
                            switch (SpinFun.game.child.damageLevel) {
                                case 1:
                                    SpinFun.game.child.spawnProjectile(5);
                                    SpinFun.game.child.spawnProjectile(6);
                                    SpinFun.game.child.spawnProjectile(7);
                                    SpinFun.game.child.spawnProjectile(2);
                                    SpinFun.game.child.spawnProjectile(4);
                                    SpinFun.game.child.spawnProjectile(3);
                                    break;
                                case 2:
                                    SpinFun.game.child.spawnProjectile(5);
                                    SpinFun.game.child.spawnProjectile(6);
                                    SpinFun.game.child.spawnProjectile(7);
                                    SpinFun.game.child.spawnProjectile(1);
                                    SpinFun.game.child.spawnProjectile(3);
                                    SpinFun.game.child.spawnProjectile(4);
                                    break;
                                case 3:
                                    SpinFun.game.child.spawnProjectile(0);
                                    SpinFun.game.child.spawnProjectile(3);
                                    SpinFun.game.child.spawnProjectile(4);
                                    SpinFun.game.child.spawnProjectile(3);
                                    SpinFun.game.child.spawnProjectile(5);
                                    break;
                                default:
                                    SpinFun.game.child.spawnProjectile(4);
                                    SpinFun.game.child.spawnProjectile(3);
                                    SpinFun.game.child.spawnProjectile(5);
                                    break;
                            }
                            SpinFun.game.child.damageLevelChanged = false;
                        }

                        // landed is set for every reacting object, even the carried hive that lets
                        // the loop continue.
                        SpinFun.game.child.landed = true;
                        // Returning at the first non-carried hit means at most one such object
                        // reacts per call.
                        if (!keepCarrying) {
                            SpinFun.game.child.lastHitFrame = SpinFun.game.child.frame;
                            return true;
                        }
                    }
                }
            }
        }
        return false;


    }

    /**
     * Spawns projectile ids 4, 3 and 5, the same set used for the default damage level.
     */
    private void shedBodyParts() {
        SpinFun.game.child.spawnProjectile(4);
        SpinFun.game.child.spawnProjectile(3);
        SpinFun.game.child.spawnProjectile(5);
    }

    /**
     * Overwrites every arrow slot, starting at objects.length - arrowSlotCount -
     * randomObjectSlotCount. Arrow n starts 150 - 10n pixels from the player on the side opposite
     * dir, with -4..4 jitter, and 66 to 84 pixels above posY; since arrows fly along dir, they
     * travel toward the player.
     */
    private void spawnArrows() {
        for (int arrow = 0; arrow < SpinFun.arrowSlotCount; arrow++) {
            // Each slot gets a new Bouncer, so arrows from an earlier trigger are replaced.
            objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow] = new Bouncer();
            objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].type = ARROW;
            if (SpinFun.game.child.dir == 1) {
                // With dir 1, arrow 0 starts near posX - 150 and arrow 2 near posX - 130.
                objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].x = SpinFun.game.child.posX - (150 - arrow * 10) + (SpinFun.seededRandom.nextInt() % 5);
                objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].y = (SpinFun.game.child.posY - 75) + (SpinFun.seededRandom.nextInt() % 10);
            } else {
                objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].x = SpinFun.game.child.posX + (150 - arrow * 10) + (SpinFun.seededRandom.nextInt() % 5);
                objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].y = (SpinFun.game.child.posY - 75) + (SpinFun.seededRandom.nextInt() % 10);
            }
            // Only radius, dir and position are set; width and height keep their Bouncer values.
            objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].radius = arrowSprite.width / 2;
            objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].dir = SpinFun.game.child.dir;
            objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].homeX = objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].x;
            objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].homeY = objects[(objects.length - SpinFun.arrowSlotCount) - SpinFun.randomObjectSlotCount + arrow].y;
        }
    }

    /**
     * Pins the player to the spikeball: horizontal speed zeroed, type and slot recorded, two puffs
     * added, and collisions paused so later overlaps do nothing.
     */
    private void impaleOn(int index) {
        SpinFun.game.child.velX = 0;
        SpinFun.game.child.stuckOnType = SPIKEBALL;
        addPuff();
        addPuff();
        SpinFun.game.child.landed = true;
        SpinFun.game.child.stuckObjectIndex = index;
        SpinFun.game.child.collisionsPaused = true;
        SpinFun.game.child.lastHitFrame = SpinFun.game.child.frame;
    }

    /**
     * Relaunches the player from its current position and spin with strength power plus 0..19,
     * never below 20, then pauses collisions and records the hit frame.
     */
    public void launchFrom(int index) {
        // Example: power 5 plus a draw of 3 gives 8, raised to 20; power 100 plus 7 gives 107.
        int max = SpinFun.game.child.power + (Math.abs(SpinFun.seededRandom.nextInt()) % 20);
        if (max < 20) {
            max = 20;
        }
        SpinFun.game.child.launch(SpinFun.game.child.posX, SpinFun.game.child.posY, max, SpinFun.game.child.spin);
        // Launching off a trap marks it hit, which starts its snap animation in paintObject.
        if (objects[index].type == TRAP && !objects[index].hit) {
            objects[index].hit = true;
        }
        SpinFun.game.child.landed = true;
        SpinFun.game.child.collisionsPaused = true;
        SpinFun.game.child.lastHitFrame = SpinFun.game.child.frame;
    }

    /**
     * Bounces the player off an object by reversing dir or relaunching softly; it does nothing
     * when power is 15 or less. Acorns and hives without force always relaunch softly.
     */
    private void chooseReaction(int index, boolean force) {
        if (SpinFun.game.child.power <= 15) {
            return;
        }
        // force lets a landed acorn use the side test below instead of the soft relaunch.
        if ((objects[index].type == ACORN || objects[index].type == BEEHIVE) && !force) {
            shootSoft();
        } else if (SpinFun.game.child.dir == -1) {
            // The margin is a quarter of the type's sprite width. Mirror example for dir 1: width
            // 40 gives margin 10, object centre at screen x 200; the player at 215 tests 205 > 200
            // and reverses, at 205 tests 195 and relaunches softly.
            if (SpinFun.game.child.screenX + (objectSprites[objects[index].type].width / 4) < (objects[index].x + cameraX) + (objects[index].width / 2)) {
                SpinFun.game.child.dir *= -1;
            } else {
                shootSoft();
            }
        } else if (SpinFun.game.child.screenX - (objectSprites[objects[index].type].width / 4) > (objects[index].x + cameraX) + (objects[index].width / 2)) {
            SpinFun.game.child.dir *= -1;
        } else {
            shootSoft();
        }
    }

    /**
     * Relaunches with three quarters of the current power: power 40 launches at 40 - 10 = 30.
     * Power of 15 or less does nothing.
     */
    private void shootSoft() {
        if (SpinFun.game.child.power <= 15) {
            return;
        }
        // Position and spin are kept; only the strength drops.
        SpinFun.game.child.launch(SpinFun.game.child.posX, SpinFun.game.child.posY, SpinFun.game.child.power - (SpinFun.game.child.power / 4), SpinFun.game.child.spin);
    }

    /**
     * Spawns two projectiles with id -1 and, when seededRandom's value is a multiple of 7 (about
     * one call in seven), three more through shedBodyParts.
     */
    private void bleed() {
        SpinFun.game.child.spawnProjectile(-1);
        SpinFun.game.child.spawnProjectile(-1);
        // Negative multiples of 7 also give remainder 0, so they count too.
        if (SpinFun.seededRandom.nextInt() % 7 == 0) {
            shedBodyParts();
        }
    }

    /**
     * Adds a puff at the player's world x, half a hit-box width above posY, starting 10 wide;
     * paint drops it to the ground and grows it.
     */
    public void addPuff() {
        int[] puff = new int[4];
        puff[0] = SpinFun.game.child.posX;
        puff[1] = SpinFun.game.child.posY - (SpinFun.game.child.hitBox.width / 2);
        puff[2] = 10;
        // Target width is 15 to 24, so each puff grows by 5 to 14 pixels after landing.
        puff[3] = 15 + (Math.abs(SpinFun.seededRandom.nextInt()) % 10);
        puffs.addElement(puff);
    }

    /**
     * Horizontal-only test against the player's screen x with range 150; callers pass screen
     * coordinates.
     */
    public boolean isNearPlayer(int x) {
        return isWithin(x, 150);
    }

    /**
     * Strict less-than: a gap equal to range is out of range.
     */
    public boolean isWithin(int x, int range) {
        return Math.abs(x - SpinFun.game.child.screenX) < range;
    }

    /**
     * Squared Euclidean length, compared against a squared reach so no square root is taken.
     */
    public int distanceSquared(int dx, int dy) {
        return (dx * dx) + (dy * dy);
    }

    /**
     * Ten dots inside the hive sprite box, drawn from seededRandom right after the fixed reseed,
     * so their layout repeats.
     */
    public void initLines() {
        for (int index = 0; index < 10; index++) {
            int[] dot = new int[4];
            dot[0] = Math.abs(SpinFun.seededRandom.nextInt() % beehiveSprite.width);
            dot[1] = Math.abs(SpinFun.seededRandom.nextInt() % beehiveSprite.height);
            // Each step is (nextInt() % 2) + 1, which is 0, 1 or 2, so a dot may stay still on one
            // axis.
            dot[2] = (SpinFun.seededRandom.nextInt() % 2) + 1;
            dot[3] = (SpinFun.seededRandom.nextInt() % 2) + 1;
            lines.addElement(dot);
        }
    }

    /**
     * Uses SpinFun.random rather than the seeded generator, so sparkle layout differs between
     * runs; each position lies inside the talisman box and each frame within magicSprite.
     */
    public void initSparkles() {
        for (int index = 0; index < 5; index++) {
            sparkles[index * 3] = Math.abs(SpinFun.random.nextInt() % talismanSprite.width);
            sparkles[(index * 3) + 1] = Math.abs(SpinFun.random.nextInt() % talismanSprite.height);
            sparkles[(index * 3) + 2] = Math.abs(SpinFun.random.nextInt() % magicSprite.frameCount);
        }
    }

    /**
     * Advances each sparkle one frame with wrap-around; when a sparkle wraps to frame 0 it jumps
     * to a new random spot inside the talisman.
     */
    public void advanceSparkles() {
        for (int index = 0; index < 5; index++) {
            sparkles[(index * 3) + 2] = sparkles[(index * 3) + 2] + 1;
            sparkles[(index * 3) + 2] = sparkles[(index * 3) + 2] % magicSprite.frameCount;
            // Example: with 4 frames, frame 3 becomes 4 % 4 = 0, which triggers the move.
            if (sparkles[(index * 3) + 2] == 0) {
                sparkles[index * 3] = Math.abs(SpinFun.random.nextInt() % talismanSprite.width);
                sparkles[(index * 3) + 1] = Math.abs(SpinFun.random.nextInt() % talismanSprite.height);
            }
        }
    }

    /**
     * Reuses the single magicSprite for all five sparkles, repositioning and reframing it before
     * each paint.
     */
    public void paintSparkles(Graphics g, int x, int y) {
        for (int i = 0; i < 5; i++) {
            magicSprite.setPosition(sparkles[i * 3] + x, sparkles[(i * 3) + 1] + y);
            magicSprite.setFrameIndex(sparkles[(i * 3) + 2]);
            magicSprite.paint(g);
        }
    }

    /**
     * Each dot is a two-pixel black horizontal line at its offset from the given hive corner.
     */
    public void paintLines(Graphics g, int x, int y) {
        g.setColor(0, 0, 0);
        for (int index = 0; index < lines.size(); index++) {
            int[] dot = (int[]) lines.elementAt(index);
            // Offsets are added to the hive's screen corner passed by paintBeehive.
            g.drawLine(x + dot[0], y + dot[1], dot[0] + x + 1, y + dot[1]);
        }
    }

    /**
     * Moves each dot by its step and negates a step once that coordinate goes below 0 or past its
     * bound. The check runs after the move, so a dot can sit one step outside for a frame before
     * heading back.
     */
    public void moveLines() {
        for (int i = 0; i < lines.size(); i++) {
            int[] dot = (int[]) lines.elementAt(i);
            dot[0] = dot[0] + dot[2];
            dot[1] = dot[1] + dot[3];

            // The x step turns around once x passes the hive sprite's width.
            if (dot[0] > beehiveSprite.width) {
                dot[2] = dot[2] * -1;
            }
            if (dot[1] > beehiveSprite.width) {
                dot[3] = dot[3] * -1;
            }
            if (dot[0] < 0) {
                dot[2] = dot[2] * -1;
            }
            if (dot[1] < 0) {
                dot[3] = dot[3] * -1;
            }
        }
    }

    /**
     * Fills every random-object slot with one of five types chosen from seededRandom: 0 acorn, 1
     * small rock, 2 beehive, 3 bolt, 4 trap.
     */
    public void spawnRandomObject() {
        boolean flag = false;
        for (int i = 0; i < SpinFun.randomObjectSlotCount; i++) {
            // Math.abs before the remainder keeps the choice within 0 to 4 for ordinary values.
            int choice = Math.abs(SpinFun.seededRandom.nextInt()) % 5;
            if (choice == 0) {
                spawnAcorn(i);
            }
            if (choice == 1) {
                spawnSmallRock(i);
            }
            if (choice == 2) {
                spawnBeehive(i);
            }
            if (choice == 3) {
                spawnBolt(i);
            }
            if (choice == 4) {
                spawnTrap(i);
            }
        }
    }

    /**
     * Creates a falling acorn in random slot i: sized to its sprite, starting just above y 0,
     * thrown so paintObject bounces it, with no branch and velocities drawn around the player's.
     */
    private void spawnAcorn(int i) {
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i] = new Bouncer();
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].type = ACORN;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].width = acornSprite.width;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].height = acornSprite.height;
        // Horizontal spread scales with speed: velX 600 gives (601 >> 8) * 100 = 200, so x lands
        // within 199 of the player's x.
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x = SpinFun.game.child.posX + (SpinFun.seededRandom.nextInt() % (((1 + SpinFun.game.child.velX) >> 8) * 100));
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y = -acornSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].hit = false;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].thrown = true;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].hasBranch = false;
        // Speed is the player's plus a random extra: velX 600 gives 600 + (-299..299) + 1, between
        // 302 and 900; velY is built the same way.
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velX = SpinFun.game.child.velX + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velX / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velY = SpinFun.game.child.velY + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velY / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].dir = SpinFun.game.child.dir;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeX = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeY = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius = acornSprite.width / 2;
    }

    /**
     * Same as spawnAcorn but for a hive, which also starts landed; hit stays false, so
     * paintBeehive takes the thrown branch and bounces it.
     */
    private void spawnBeehive(int i) {
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i] = new Bouncer();
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].type = BEEHIVE;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].width = beehiveSprite.width;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].height = beehiveSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x = SpinFun.game.child.posX + (SpinFun.seededRandom.nextInt() % (((1 + SpinFun.game.child.velX) >> 8) * 100));
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y = -beehiveSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].hit = false;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].thrown = true;
        // Starting landed matches the other spawned hazards; only the spawned acorn leaves landed
        // unset.
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].landed = true;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].hasBranch = false;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velX = SpinFun.game.child.velX + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velX / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velY = SpinFun.game.child.velY + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velY / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].dir = SpinFun.game.child.dir;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeX = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeY = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius = beehiveSprite.width / 2;
    }

    /**
     * Same pattern for a small rock, with a collision radius of a third of its width instead of a
     * half.
     */
    private void spawnSmallRock(int i) {
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i] = new Bouncer();
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].type = SMALL_ROCK;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].width = smallRockSprite.width;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].height = smallRockSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x = SpinFun.game.child.posX + (SpinFun.seededRandom.nextInt() % (((1 + SpinFun.game.child.velX) >> 8) * 100));
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y = -smallRockSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].thrown = true;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].landed = true;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].hasBranch = false;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velX = SpinFun.game.child.velX + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velX / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velY = SpinFun.game.child.velY + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velY / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].dir = SpinFun.game.child.dir;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeX = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeY = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y;
        // width / 3 gives a smaller radius than the half-width default; for width 30 that is 10.
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius = smallRockSprite.width / 3;
    }

    /**
     * Same pattern for a bolt, with the radius shrunk by a third as for placed bolts.
     */
    private void spawnBolt(int i) {
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i] = new Bouncer();
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].type = BOLT;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].width = boltSprite.width;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].height = boltSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x = SpinFun.game.child.posX + (SpinFun.seededRandom.nextInt() % (((1 + SpinFun.game.child.velX) >> 8) * 100));
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y = -boltSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].thrown = true;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].landed = true;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].hasBranch = false;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velX = SpinFun.game.child.velX + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velX / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velY = SpinFun.game.child.velY + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velY / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].dir = SpinFun.game.child.dir;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeX = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeY = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius = boltSprite.width / 2;
        // Half-width 15 becomes 15 - 5 = 10, matching resetLevel's shrink.
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius -= objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius / 3;
    }

    /**
     * Same pattern for a trap; since it is thrown, paintObject draws it at x, y while it bounces.
     */
    private void spawnTrap(int i) {
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i] = new Bouncer();
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].type = TRAP;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].width = trapSprite.width;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].height = trapSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x = SpinFun.game.child.posX + (SpinFun.seededRandom.nextInt() % (((1 + SpinFun.game.child.velX) >> 8) * 100));
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y = -trapSprite.height;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].thrown = true;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].landed = true;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].hasBranch = false;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velX = SpinFun.game.child.velX + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velX / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].velY = SpinFun.game.child.velY + ((SpinFun.seededRandom.nextInt() % (SpinFun.game.child.velY / 2)) + 1);
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].dir = SpinFun.game.child.dir;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeX = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].x;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].homeY = objects[(objects.length - SpinFun.randomObjectSlotCount) + i].y;
        // The radius goes from half width to about two thirds of that, as for placed traps.
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius = trapSprite.width / 2;
        objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius -= objects[(objects.length - SpinFun.randomObjectSlotCount) + i].radius / 3;
    }


}
