import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Level {

    public boolean ready = false;
    public int[] sparkles = new int[15];
    public int[] skyColors = new int[]{13234886, 13038307, 16773583};
    public int[] groundColors = new int[]{11920766, 15574753, 15844502};
    public int m_eI = 0;
    public int[] pairValues = new int[]{2, 2};
    public static final int FIRST_TYPE = 0, ACORN = 0, ARROW = 1, BEEHIVE = 2, BOLT = 3, BOTTLES = 4, BRICK = 5, CROC = 6,
            FENCE = 7, LEVELER = 8, MIXER = 9, SMALL_ROCK = 10, SPIKEBALL = 11, TALISMAN = 12, TIRE = 13, TRAP = 14;
    public Bouncer[][] objectLayers;
    public int[] extraValues;
    public static final int HIT_VALUES[] = new int[]{5, 5, 5, 4, 3, 3, 8, 8, 0, 8, 1, 5, 14, 0, 5};
    public static final boolean HIT_FLAGS[] = new boolean[]{false, false, false, false, false, false, true, true, false, true, false, false, false, true, true};
    public boolean collided = false;
    public int spareA, spareB;
    public static int cameraX, cameraY;
    public FrameImage grassSprite, cloudSprite, tuftSprite, m_aiag[], bushSprite, magicSprite;
    public FrameImage boltSprite, tireSprite, brickSprite, spikeballSprite, trapSprite, acornSprite, beehiveSprite, crocSprite,
            fenceSprite, mixHeadSprite, levelerSprite, arrowSprite, talismanSprite, bottlesSprite, smallRockSprite,
            branchSprite, lakeTopSprite, lakeBottomSprite, m_a3g, duckieSprite;
    public FrameImage m_a5ag[], bloodSprites[];
    public int spareValues[], currentPuff[];
    public int m_a9I = SpinFun.m_bI / 2;
    public int cloudX[] = new int[40], cloudY[] = new int[cloudX.length], tuftX[] = new int[20], tuftY[] = new int[tuftX.length],
            bushX[] = new int[tuftX.length], bushY[] = new int[bushX.length], frontTuftX[] = new int[20], frontTuftY[] = new int[tuftX.length];
    public int animals[][] = new int[28][4];
    public Bouncer objects[];
    public Vector puffs = new Vector();
    public boolean loadItems = true;
    public Vector lines = new Vector();

    public Level() {
        //Initialize Arrays
        m_aiag = new FrameImage[4];
        m_a5ag = new FrameImage[15];
        bloodSprites = new FrameImage[15];

        //Initialize Sprites
        boltSprite = ResourceLoader._aStringg("bolt.kspr");
        tireSprite = ResourceLoader._aStringg("tire.kspr");
        brickSprite = ResourceLoader._aStringg("brick.kspr");
        spikeballSprite = ResourceLoader._aStringg("spikeball.kspr");
        trapSprite = ResourceLoader._aStringg("trap.kspr");
        acornSprite = ResourceLoader._aStringg("achorn.kspr");
        beehiveSprite = ResourceLoader._aStringg("beehive.kspr");
        crocSprite = ResourceLoader._aStringg("croc.kspr");
        fenceSprite = ResourceLoader._aStringg("fence.kspr");

        mixHeadSprite = ResourceLoader._aStringg("mixHead.kspr");
        levelerSprite = ResourceLoader._aStringg("leveler.kspr");
        arrowSprite = ResourceLoader._aStringg("arrow.kspr");
        talismanSprite = ResourceLoader._aStringg("talisman.kspr");
        bottlesSprite = ResourceLoader._aStringg("bottles.kspr");
        smallRockSprite = ResourceLoader._aStringg("smallrock.kspr");


        m_a3g = ResourceLoader._aStringg("mix.kspr");
        branchSprite = ResourceLoader._aStringg("branch.kspr");
        lakeBottomSprite = ResourceLoader._aStringg("lakebot.kspr");
        lakeTopSprite = ResourceLoader._aStringg("laketop.kspr");
        duckieSprite = ResourceLoader._aStringg("duckie.kspr");

        magicSprite = ResourceLoader._aStringg("Effect_Magic01.kspr");

        //Sprites indexed by object type
        m_a5ag[0] = acornSprite;
        m_a5ag[1] = arrowSprite;
        m_a5ag[2] = beehiveSprite;
        m_a5ag[3] = boltSprite;
        m_a5ag[5] = brickSprite;
        m_a5ag[4] = bottlesSprite;
        m_a5ag[6] = crocSprite;
        m_a5ag[7] = fenceSprite;
        m_a5ag[8] = levelerSprite;
        m_a5ag[9] = mixHeadSprite;
        m_a5ag[10] = smallRockSprite;
        m_a5ag[11] = spikeballSprite;
        m_a5ag[12] = talismanSprite;
        m_a5ag[13] = tireSprite;
        m_a5ag[14] = trapSprite;

        bloodSprites[3] = ResourceLoader._aStringg("boltblod.kspr");
        bloodSprites[5] = ResourceLoader._aStringg("brickblod.kspr");
        bloodSprites[11] = ResourceLoader._aStringg("spikeballblod.kspr");

        grassSprite = new FrameImage();
        cloudSprite = new FrameImage();
        cloudSprite.frames = new Image[1];
        tuftSprite = new FrameImage();
        bushSprite = new FrameImage();

        for (int index = 0; index < m_aiag.length; index++) {
            m_aiag[index] = new FrameImage();
        }
        initSparkles();
    }

    public void _aZV(boolean onlyUnlocked) {
        SpinFun.m_pRandom = new Random(21345L);
        SpinFun.m_gi.m_bdj.projectiles = null;
        SpinFun.m_gi.m_bdj.projectiles = new Vector();
        SpinFun.m_gi.m_bdj.m_jI = 0;
        SpinFun.m_gi.m_bdj.stateFrame = -1;
        SpinFun.m_gi.m_bdj.level = 0;
        SpinFun.m_gi.m_bdj.attackDone = false;
        SpinFun.m_gi.m_bdj.m_kZ = false;
        SpinFun.m_gi.m_bdj.targetIndex = -1;
        SpinFun.m_gi.m_bdj.m_nZ = false;
        SpinFun.m_gi.m_bdj.hitFrameB = -1;
        SpinFun.m_gi.m_bdj.hitFrameC = -1;

        System.gc();
        if (lines.size() == 0) {
            initLines();
        }
        for (int index = 0; index < puffs.size(); index++) {
            puffs.removeElementAt(index);
        }
        puffs = null;
        puffs = new Vector();
        for (int index = 0; index < SpinFun.m_gi.m_bdj.projectiles.size(); index++) {
            SpinFun.m_gi.m_bdj.projectiles.removeElementAt(index);
        }
        for (int index = 0; index < cloudX.length; index++) {
            cloudX[index] = (SpinFun.m_pRandom.nextInt() % 4000) / 2;
            cloudY[index] = (m_a9I - Math.abs(SpinFun.m_pRandom.nextInt()) % 50) - 27;
        }
        for (int index = 0; index < tuftX.length; index++) {
            tuftX[index] = (SpinFun.m_pRandom.nextInt() % 4000) / 2;
            tuftY[index] = m_a9I + Math.abs(SpinFun.m_pRandom.nextInt()) % 20 + 15;
            bushX[index] = (SpinFun.m_pRandom.nextInt() % 4000) / 2;
            bushY[index] = m_a9I + Math.abs(SpinFun.m_pRandom.nextInt()) % 20 + 15;
        }
        if (loadItems) {
            ResourceLoader._aahV(objects, "lvl" + (m_eI + 1) + ".lvl.items");
        }

        // the last slots are reserved for spawned arrows and random objects
        int placedLength = objects.length - SpinFun.m_wI - SpinFun.m_vI;
        for (int index = 0; index < placedLength; index++) {
            if (objects[index] != null) {

                objects[index].m_bI = m_a9I;

                switch (objects[index].m_kI) {

                    case ACORN:
                        objects[index].m_lI = acornSprite.m_aI;
                        objects[index].m_mI = acornSprite.m_bI;
                        objects[index].m_bI = -5;
                        break;
                    case BEEHIVE:
                        objects[index].m_lI = beehiveSprite.m_aI;
                        objects[index].m_mI = beehiveSprite.m_bI;
                        objects[index].m_bI = 0;
                        break;
                    case BOLT:
                        objects[index].m_lI = boltSprite.m_aI;
                        objects[index].m_mI = boltSprite.m_bI;
                        break;
                    case BOTTLES:
                        objects[index].m_lI = bottlesSprite.m_aI;
                        objects[index].m_mI = bottlesSprite.m_bI;
                        break;
                    case BRICK:
                        objects[index].m_lI = brickSprite.m_aI;
                        objects[index].m_mI = brickSprite.m_bI;
                        break;
                    case CROC:
                        objects[index].m_lI = crocSprite.frames[1].getWidth();
                        objects[index].m_mI = crocSprite.m_bI / 3;
                        break;
                    case FENCE:
                        objects[index].m_lI = fenceSprite.m_aI;
                        objects[index].m_mI = fenceSprite.m_bI;
                        break;
                    case LEVELER:
                        objects[index].m_lI = levelerSprite.m_aI;
                        objects[index].m_mI = levelerSprite.m_bI;
                        break;
                    case MIXER:
                        objects[index].m_lI = mixHeadSprite.m_aI;
                        objects[index].m_mI = mixHeadSprite.m_bI;
                        objects[index].m_bI -= m_a3g.m_bI;
                        break;
                    case SMALL_ROCK:
                        objects[index].m_lI = smallRockSprite.m_aI;
                        objects[index].m_mI = smallRockSprite.m_bI;
                        break;
                    case SPIKEBALL:
                        objects[index].m_lI = spikeballSprite.m_aI;
                        objects[index].m_mI = spikeballSprite.m_bI;
                        break;
                    case TALISMAN:
                        objects[index].m_lI = talismanSprite.m_aI;
                        objects[index].m_mI = talismanSprite.m_bI;
                        break;
                    case TIRE:
                        objects[index].m_lI = tireSprite.m_aI;
                        objects[index].m_mI = tireSprite.m_bI;
                        break;
                    case TRAP:
                        objects[index].m_lI = trapSprite.m_aI;
                        objects[index].m_mI = trapSprite.m_bI;
                        break;
                    default:
                        break;
                }
                objects[index].m_bI -= objects[index].m_mI - 30;
                objects[index].m_hI = objects[index].m_aI;
                objects[index].m_iI = objects[index].m_bI;
                objects[index].m_rI = objects[index].m_lI / 2;

                if (objects[index].m_kI == TIRE) {
                    objects[index].m_rI = objects[index].m_lI / 2;
                    objects[index].m_bI += 6;
                }
                if (objects[index].m_kI == SPIKEBALL) {
                    objects[index].m_bI += 3;
                }
                if (objects[index].m_kI == LEVELER && objects[index].m_aI > 0) {
                    objects[index].m_uI *= -1;
                }
                if (objects[index].m_kI == BOTTLES) {
                    objects[index].m_bI += 2;
                }

                //Shrink
                if (objects[index].m_kI == BOLT) {
                    objects[index].m_rI = objects[index].m_rI - objects[index].m_rI / 3;
                }
                if (objects[index].m_kI == BRICK) {
                    objects[index].m_rI = objects[index].m_rI - objects[index].m_rI / 3;
                }
                if (objects[index].m_kI == TRAP) {
                    objects[index].m_rI = objects[index].m_rI - objects[index].m_rI / 3;
                    objects[index].m_bI += 3;
                }
                if (objects[index].m_kI == BOTTLES) {
                    objects[index].m_rI = objects[index].m_rI - objects[index].m_rI / 3;
                    objects[index].m_bI += 2;
                }
                if (objects[index].m_kI == SMALL_ROCK) {
                    objects[index].m_rI = objects[index].m_rI - objects[index].m_rI / 3;
                    objects[index].m_bI += 2;
                }

                if (objects[index].m_kI == CROC) {
                    objects[index].m_rI = objects[index].m_rI - objects[index].m_lI / 4;
                }
                if (objects[index].m_kI == FENCE) {
                    objects[index].m_rI = objects[index].m_rI - objects[index].m_rI / 3;
                }
                if (objects[index].m_kI == MIXER) {
                    objects[index].m_rI = objects[index].m_rI / 2;
                }
            }
            if (onlyUnlocked && objects[index] != null) {
                if (objects[index].m_kI == CROC && !SpinFun.m_uaZ[0]) {
                    objects[index] = null;
                } else if (objects[index].m_kI == ACORN && !SpinFun.m_uaZ[1]) {
                    objects[index] = null;
                } else if (objects[index].m_kI == FENCE && !SpinFun.m_uaZ[2]) {
                    objects[index] = null;
                } else if (objects[index].m_kI == BEEHIVE && !SpinFun.m_uaZ[3]) {
                    objects[index] = null;
                } else if (objects[index].m_kI == MIXER && !SpinFun.m_uaZ[4]) {
                    objects[index] = null;
                } else if (objects[index].m_kI == LEVELER && !SpinFun.m_uaZ[5]) {
                    objects[index] = null;
                } else if (objects[index].m_kI == TALISMAN && !SpinFun.m_uaZ[6]) {
                    objects[index] = null;
                }
            }
        }
        int spacing = 4000 / animals.length;
        int position = 0;
        for (int index = 0; index < animals.length; index++) {
            animals[index][0] = (position - 2000) / 2;
            animals[index][2] = Math.abs(SpinFun.m_pRandom.nextInt()) % 4;
            animals[index][1] = (m_a9I + Math.abs(SpinFun.m_pRandom.nextInt()) % 10) - m_aiag[animals[index][2]].m_bI + 7;
            if (animals[index][1] % 2 == 0) {
                animals[index][3] = 0;
            } else {
                animals[index][3] = 1;
            }
            position += spacing;
        }

        for (int index = 0; index < frontTuftX.length; index++) {
            frontTuftX[index] = (SpinFun.m_pRandom.nextInt() % 4000) / 2;
            frontTuftY[index] = ((m_a9I + 30) + Math.abs(SpinFun.m_pRandom.nextInt()) % 40) - tuftSprite.m_bI;
            while (isNearObject(frontTuftX[index])) {
                frontTuftX[index] += 20;
            }
        }

        ready = true;
    }

    private boolean isNearObject(int x) {
        for (int index = 0; index < objects.length; index++) {
            if (objects[index] != null) {
                if (Math.abs(x - objects[index].m_hI) < 50) {
                    return true;
                }
            }
        }
        return false;
    }

    public void _avV() {

        // animate sparkles
        if (SpinFun.m_gi.m_bdj.frame % 3 == 0) {
            advanceSparkles();
        }

        //Move the dots around the beehive
        moveLines();

        //Handle collisions with objects
        collided = checkCollisions();

        lines.trimToSize();
        puffs.trimToSize();
    }

    public void _aGraphicsV(Graphics g) {


        g.setColor(groundColors[m_eI]);
        g.fillRect(0, m_a9I + cameraY + 3, SpinFun.m_aI, SpinFun.m_bI - m_a9I + 7);
        g.setColor(skyColors[m_eI]);
        g.fillRect(0, 0, SpinFun.m_aI, m_a9I + cameraY + 3);

        int scrollX = (cameraX >> 2) % grassSprite.m_aI;
        for (int x = -grassSprite.m_aI; x < SpinFun.m_aI + grassSprite.m_aI; x += grassSprite.m_aI) {
            grassSprite._aIIV(scrollX + x, (m_a9I - (grassSprite.m_bI >> 1)) + cameraY);
            grassSprite._aGraphicsV(g);
        }

        //Draw Clouds in the background;
        int cloud = 0;
        for (cloud = 0; cloud < cloudX.length; cloud++) {
            if (!SpinFun.m_gi.m_c5Z && SpinFun.m_gi.m_bdj.frame % 2 == 0) {
                cloudX[cloud]++;
            }
            if (cloudX[cloud] > 5000) {
                cloudX[cloud] = -5000;
            }
            if (isNearPlayer(cloudX[cloud] + (cameraX >> 3))) {
                cloudSprite._aIV(cloud % cloudSprite.m_fI);
                cloudSprite._aIIV(cloudX[cloud] + (cameraX >> 3), cloudY[cloud] + (cameraY >> 1));
                cloudSprite._aGraphicsV(g);
            }
        }

        // draw animals
        for (int animal = 0; animal < animals.length; animal++) {
            if (isNearPlayer(animals[animal][0] + (cameraX >> 1))) {
                m_aiag[animals[animal][2]]._aIV(0);
                m_aiag[animals[animal][2]]._aIIV(animals[animal][0] + (cameraX >> 1), animals[animal][1] + cameraY);
                m_aiag[animals[animal][2]]._aGraphicsV(g);
            }
        }
        for (int tuft = 0; tuft < tuftX.length; tuft++) {
            if (isNearPlayer(tuftX[tuft] + cameraX)) {
                tuftSprite._aIV(0);
                tuftSprite._aIIV(tuftX[tuft] + cameraX, tuftY[tuft] + cameraY);
                tuftSprite._aGraphicsV(g);
            }
        }
        for (int bush = 0; bush < bushX.length; bush++) {
            if (isNearPlayer(bushX[bush] + cameraX)) {
                bushSprite._aIV(0);
                bushSprite._aIIV(bushX[bush] + cameraX, bushY[bush] + cameraY);
                bushSprite._aGraphicsV(g);
            }
        }

        //end of background
        for (int puff = 0; puff < puffs.size(); puff++) {
            currentPuff = (int[]) puffs.elementAt(puff);
            if (!SpinFun.m_gi.m_c5Z) {
                if (currentPuff[1] < m_a9I + 20) {
                    currentPuff[1] += 2;
                } else if (currentPuff[2] < currentPuff[3]) {
                    currentPuff[2]++;
                    if (SpinFun.m_gi.m_bdj.frame % 2 == 0) {
                        currentPuff[0]--;
                    }
                }
            }
            if (isNearPlayer(currentPuff[0] + cameraX)) {
                g.setColor(13239043);
                g.fillArc(currentPuff[0] + cameraX, currentPuff[1] + cameraY, currentPuff[2], currentPuff[2] >> 1, 0, 360);
            }
        }

        if (SpinFun.m_gi.m_a6I != 11) {
            for (int index = 0; index < objects.length; index++) {
                index = paintObject(index, g);
            }
        }

        for (int tuft = 0; tuft < frontTuftX.length; tuft++) {
            if (isNearPlayer(frontTuftX[tuft] + cameraX)) {
                tuftSprite._aIV(0);
                tuftSprite._aIIV(frontTuftX[tuft] + cameraX, frontTuftY[tuft] + cameraY);
                tuftSprite._aGraphicsV(g);
            }
        }
    }

    private int paintObject(int index, Graphics g) {
        if (objects[index] == null) {
            return index;
        }
        if (isNearPlayer(objects[index].m_aI + cameraX) || isNearPlayer(objects[index].m_hI + cameraX)) {

            if (objects[index].m_kI == BOLT) {
                boltSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                bloodSprites[objects[index].m_kI]._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                boltSprite._aGraphicsV(g);
                if (objects[index].m_oZ) {
                    bloodSprites[objects[index].m_kI]._aGraphicsV(g);
                }
                if (objects[index].m_eZ) {
                    objects[index]._avV();
                }
            }
            if (objects[index].m_kI == BRICK) {
                brickSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                bloodSprites[objects[index].m_kI]._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                brickSprite._aGraphicsV(g);
                if (objects[index].m_oZ) {
                    bloodSprites[objects[index].m_kI]._aGraphicsV(g);
                }
            }
            if (objects[index].m_kI == TIRE) {
                tireSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_iI + cameraY);
                tireSprite._aGraphicsV(g);
            }
            if (objects[index].m_kI == TALISMAN) {
                talismanSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_iI + cameraY);
                talismanSprite._aGraphicsV(g);
                DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
                objects[index].m_faI = new int[]{talismanSprite.m_cI + 100 + talismanSprite.m_aI / 2, talismanSprite.m_cI + talismanSprite.m_aI + 100 - talismanSprite.m_aI / 2, talismanSprite.m_cI + talismanSprite.m_aI, talismanSprite.m_cI};
                objects[index].m_gaI = new int[]{(talismanSprite.m_dI - 180) + talismanSprite.m_bI, (talismanSprite.m_dI - 180) + talismanSprite.m_bI, talismanSprite.m_dI + talismanSprite.m_bI, talismanSprite.m_dI + talismanSprite.m_bI};
                directGraphics.fillPolygon(objects[index].m_faI, 0, objects[index].m_gaI, 0, 4, 1442840452);
                paintSparkles(g, objects[index].m_aI + cameraX, objects[index].m_iI + cameraY);
            }
            if (objects[index].m_kI == BOTTLES) {
                bottlesSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_iI + cameraY);
                bottlesSprite._aGraphicsV(g);
            }
            if (objects[index].m_kI == SMALL_ROCK) {
                if (objects[index].m_eZ) {
                    objects[index]._avV();
                }
                smallRockSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_iI + cameraY);
                smallRockSprite._aGraphicsV(g);
            }
            if (objects[index].m_kI == ARROW) {
                if (!SpinFun.m_gi.m_c5Z) {
                    objects[index].m_aI += objects[index].m_uI * 4;
                    objects[index].m_bI += 4;
                }
                if (objects[index].m_uI == 1) {
                    arrowSprite._aIIV((objects[index].m_aI + cameraX) - (objects[index].m_uI * 4), (objects[index].m_bI + cameraY) - 4);
                    arrowSprite._aGraphicsV(g);
                } else {
                    arrowSprite._aIIV(objects[index].m_aI + cameraX + (objects[index].m_uI * 4), (objects[index].m_bI + cameraY) - 4);
                    arrowSprite._cGraphicsV(g);
                }
            }
            if (objects[index].m_kI == LEVELER) {
                levelerSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                if (objects[index].m_uI == 1) {
                    levelerSprite._aGraphicsV(g);
                } else {
                    levelerSprite._cGraphicsV(g);
                    if (!SpinFun.m_gi.m_c5Z) {
                        objects[index].m_jI++;
                        if (objects[index].m_jI > 40) {
                            objects[index].m_jI = 0;
                            objects[index].m_oZ = false;
                        }
                    }
                }
            }
            if (objects[index].m_kI == MIXER) {
                mixHeadSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                mixHeadSprite._aIV(SpinFun.m_gi.m_bdj.frame % mixHeadSprite.m_fI);
                mixHeadSprite._aGraphicsV(g);
                m_a3g._aIIV((mixHeadSprite.m_cI - m_a3g.m_aI) + 4, (mixHeadSprite.m_dI + mixHeadSprite.m_bI) - 4);
                m_a3g._aGraphicsV(g);
            }
            if (objects[index].m_kI == FENCE) {
                fenceSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                fenceSprite._aGraphicsV(g);
            }
            if (objects[index].m_kI == CROC) {
                lakeTopSprite._aIIV((objects[index].m_hI + cameraX) + (objects[index].m_lI / 2) - (lakeTopSprite.m_aI / 2), objects[index].m_iI + cameraY);
                lakeTopSprite._aGraphicsV(g);
                duckieSprite._aIIV(lakeTopSprite.m_cI + lakeTopSprite.m_aI - (duckieSprite.m_aI / 2), (lakeTopSprite.m_dI + lakeTopSprite.m_bI) - duckieSprite.m_bI);
                duckieSprite._aGraphicsV(g);
                int rise = 45 - Math.abs(((objects[index].m_aI + cameraX) + (objects[index].m_lI / 2)) - SpinFun.m_gi.m_bdj.m_dI);
                objects[index].m_bI = (objects[index].m_iI - (rise / 2)) + 10;
                crocSprite._aIIV((objects[index].m_aI + cameraX) + (crocSprite.frames[0].getWidth() / 2), (objects[index].m_iI - (rise / 2)) + cameraY);
                crocSprite._aIV(0);
                if (rise > 8 && rise < 40 && !objects[index].m_oZ) {
                    crocSprite._aIV(1);
                    crocSprite._aIIV(objects[index].m_aI + cameraX, (objects[index].m_iI - (rise / 2)) + cameraY);
                }
                if (objects[index].m_oZ) {
                    objects[index].m_jI++;
                    if (objects[index].m_jI > 7) {
                        objects[index].m_jI = 0;
                        objects[index].m_oZ = false;
                        crocSprite._aIV(1);
                        crocSprite._aIIV(objects[index].m_aI + cameraX, (objects[index].m_iI - (rise / 2)) + cameraY);
                    }
                }
                crocSprite._aGraphicsV(g);
                g.setColor(groundColors[m_eI]);
                g.fillRect(lakeTopSprite.m_cI, lakeTopSprite.m_dI + lakeTopSprite.m_bI, lakeTopSprite.m_aI, 40);
                lakeBottomSprite._aIIV(lakeTopSprite.m_cI, objects[index].m_iI + cameraY + lakeTopSprite.m_bI);
                lakeBottomSprite._aGraphicsV(g);
            }
            if (objects[index].m_kI == ACORN) {
                if (objects[index].m_oZ || objects[index].m_eZ) {
                    objects[index]._avV();
                }
                if (objects[index].m_dZ) {
                    branchSprite._aIIV(((objects[index].m_hI + cameraX) - branchSprite.m_aI) + (acornSprite.m_aI >> 1) + 6, ((objects[index].m_iI + cameraY) - branchSprite.m_bI) + 6);
                    branchSprite._aGraphicsV(g);
                    SpinFun.m_gi.m_bqg._aIV(0);
                    SpinFun.m_gi.m_bqg._aIIV(branchSprite.m_cI + 3, branchSprite.m_dI + 5);
                    SpinFun.m_gi.m_bqg._aGraphicsV(g);
                    SpinFun.m_gi.m_bqg._aIV(2);
                    SpinFun.m_gi.m_bqg._aIIV((branchSprite.m_cI + branchSprite.m_aI) - 4, branchSprite.m_dI + 5);
                    SpinFun.m_gi.m_bqg._aGraphicsV(g);
                }
                acornSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                acornSprite._aGraphicsV(g);
            }
            if (objects[index].m_kI == BEEHIVE) {
                paintBeehive(index, g);
            }
            if (objects[index].m_kI == SPIKEBALL) {
                spikeballSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_iI + cameraY);
                bloodSprites[objects[index].m_kI]._aIIV(objects[index].m_aI + cameraX, objects[index].m_iI + cameraY);
                spikeballSprite._aGraphicsV(g);
                if (objects[index].m_oZ) {
                    bloodSprites[objects[index].m_kI]._aGraphicsV(g);
                }
            }
            if (objects[index].m_kI == TRAP) {
                trapSprite._aIV(0);
                if (objects[index].m_oZ) {
                    if (objects[index].m_nI < trapSprite._gvI() - 1 && !SpinFun.m_gi.m_c5Z) {
                        objects[index].m_nI++;
                    }
                    trapSprite._aIV(objects[index].m_nI);
                    if (!objects[index].m_eZ) {
                        objects[index]._bvV();
                    }
                }
                trapSprite._aIIV(objects[index].m_hI + cameraX, objects[index].m_iI + cameraY);
                if (objects[index].m_eZ) {
                    objects[index]._avV();
                    trapSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
                }
                trapSprite._aGraphicsV(g);
            }
            if (objects[index].m_kI != TRAP && objects[index].m_kI != ACORN && objects[index].m_kI != BEEHIVE && objects[index].m_kI != CROC && objects[index].m_kI != MIXER && objects[index].m_kI != ARROW && !objects[index].m_eZ) {
                tuftSprite._aIIV(objects[index].m_aI + cameraX, ((objects[index].m_iI + objects[index].m_mI) - tuftSprite.m_bI) + cameraY);
                tuftSprite._aGraphicsV(g);
            }
        }

        return index;
    }

    public void paintBeehive(int index, Graphics g) {
        //A hit hive carried by the player follows the player, other hit hives keep moving.
        if (objects[index].m_oZ) {
            if (index == SpinFun.m_gi.m_bdj.targetIndex) {
                objects[index].m_aI = ((SpinFun.m_gi.m_bdj.m_dI - (beehiveSprite.m_aI / 2)) - cameraX);
                objects[index].m_bI = ((SpinFun.m_gi.m_bdj.m_eI - (beehiveSprite.m_bI / 2)) - cameraY);
            } else if (objects[index].m_vZ) {
                objects[index]._avV();
            }
        } else if (objects[index].m_eZ) {
            objects[index]._avV();
        }

        if (objects[index].m_dZ) {
            branchSprite._aIIV(((objects[index].m_hI + cameraX) - branchSprite.m_aI) + (acornSprite.m_aI >> 1) + 6, ((objects[index].m_iI + cameraY) - branchSprite.m_bI) + 6);
            branchSprite._aGraphicsV(g);
            SpinFun.m_gi.m_bqg._aIV(0);
            SpinFun.m_gi.m_bqg._aIIV(branchSprite.m_cI + 3, branchSprite.m_dI + 5);
            SpinFun.m_gi.m_bqg._aGraphicsV(g);
            SpinFun.m_gi.m_bqg._aIV(2);
            SpinFun.m_gi.m_bqg._aIIV((branchSprite.m_cI + branchSprite.m_aI) - 4, branchSprite.m_dI + 5);
            SpinFun.m_gi.m_bqg._aGraphicsV(g);
        }
        beehiveSprite._aIIV(objects[index].m_aI + cameraX, objects[index].m_bI + cameraY);
        beehiveSprite._aGraphicsV(g);
        paintLines(g, beehiveSprite.m_cI, beehiveSprite.m_dI);
    }

    public void _bGraphicsV(Graphics g) {
    }


    public boolean checkCollisions() {

        if (((Spinner) SpinFun.m_gi.m_bdj).velX == 0 || ((Spinner) SpinFun.m_gi.m_bdj).velY == 0 || SpinFun.m_gi.m_bdj.attackDone) {
            return false;
        }

        for (int index = 0; index < objects.length; index++) {

            boolean keepCarrying = false;

            if (objects[index] != null && isWithin(objects[index].m_aI + cameraX, 100)) {
                int dx = Math.abs(SpinFun.m_gi.m_bdj.posX - (objects[index].m_aI + (objects[index].m_lI / 2)));
                int dy = Math.abs((objects[index].m_mI / 2) + objects[index].m_bI - (((Spinner) SpinFun.m_gi.m_bdj).posY - (SpinFun.m_gi.m_bdj.flySprites[SpinFun.m_gi.m_bdj.level].m_bI / 2)));
                int reach = SpinFun.m_gi.m_bdj.aim.m_rI + objects[index].m_rI;
                int dist = distanceSquared(dx, dy);
                if (dist < reach * reach) {
                    // hitting something else releases the carried hive
                    if (SpinFun.m_gi.m_bdj.m_kZ && index != SpinFun.m_gi.m_bdj.targetIndex) {
                        objects[SpinFun.m_gi.m_bdj.targetIndex].m_uI = ((Spinner) SpinFun.m_gi.m_bdj).m_lI;
                        objects[SpinFun.m_gi.m_bdj.targetIndex].acceleration = ((Spinner) SpinFun.m_gi.m_bdj).velX / 2;
                        objects[SpinFun.m_gi.m_bdj.targetIndex].velocity = 250 + Math.abs(((Spinner) SpinFun.m_gi.m_bdj).velY);
                        SpinFun.m_gi.m_bdj.m_kZ = false;
                        SpinFun.m_gi.m_bdj.targetIndex = -1;
                    }
                    if (!SpinFun.m_gi.m_bdj.pendingFlag) {
                        switch (objects[index].m_kI) {
                            case ACORN:
                                if (!objects[index].m_oZ) {
                                    SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    SpinFun.sound_class._bIZ(7);
                                    ResourceLoader._aIIV(200, 100);
                                    objects[index].m_oZ = true;
                                    objects[index].m_uI = ((Spinner) SpinFun.m_gi.m_bdj).m_lI;
                                    objects[index].acceleration = ((Spinner) SpinFun.m_gi.m_bdj).velX / 2;
                                    objects[index].velocity = 250 + Math.abs(((Spinner) SpinFun.m_gi.m_bdj).velY);
                                    SpinFun.m_gi.m_bdj._cIV(1);
                                    SpinFun.m_gi.m_bdj.velX -= ((Spinner) SpinFun.m_gi.m_bdj).velX / 2;
                                    SpinFun.m_gi.m_bdj.m_oI -= ((Spinner) SpinFun.m_gi.m_bdj).m_oI / 2;
                                    break;
                                }
                                if (objects[index].m_cZ) {
                                    SpinFun.sound_class._bIZ(7);
                                    chooseReaction(index, true);
                                    SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    penalize();
                                }
                                break;
                            case ARROW:
                                SpinFun.sound_class._bIZ(2);
                                penalize();
                                SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                break;
                            case BEEHIVE:
                                if (!objects[index].m_oZ) {
                                    ResourceLoader._aIIV(200, 100);
                                    SpinFun.sound_class._bIZ(2);
                                    SpinFun.m_gi.m_bdj.m_kZ = true;
                                    SpinFun.m_gi.m_bdj.targetIndex = index;
                                    objects[index].m_oZ = true;
                                    SpinFun.m_gi.m_bdj.velX -= ((Spinner) SpinFun.m_gi.m_bdj).velX / 2;
                                    SpinFun.m_gi.m_bdj.m_oI -= ((Spinner) SpinFun.m_gi.m_bdj).m_oI / 2;
                                    SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    objects[index].m_vZ = true;
                                    penalize();
                                    break;
                                }
                                if (index == SpinFun.m_gi.m_bdj.targetIndex) {
                                    keepCarrying = true;
                                }
                                break;
                            case BOLT:
                                SpinFun.sound_class._bIZ(1);

                                ResourceLoader._aIIV(200, 100);
                                chooseReaction(index, false);

                                penalize();
                                penalize();
                                objects[index].m_oZ = true;
                                SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                break;
                            case BOTTLES:
                                SpinFun.sound_class._bIZ(3);

                                ResourceLoader._aIIV(200, 100);
                                shootSoft();

                                penalize();
                                penalize();
                                objects[index].m_oZ = true;
                                SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                break;
                            case BRICK:
                                SpinFun.sound_class._bIZ(3);

                                ResourceLoader._aIIV(200, 100);
                                chooseReaction(index, false);

                                penalize();
                                penalize();
                                objects[index].m_oZ = true;
                                SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                break;
                            case CROC:
                                if (!objects[index].m_oZ) {
                                    ResourceLoader._aIIV(200, 100);
                                    objects[index].m_oZ = true;
                                    SpinFun.sound_class._bIZ(0);
                                    launchFrom(index);
                                    SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    penalize();
                                }
                                break;
                            case FENCE:
                                if (!objects[index].m_oZ && SpinFun.m_gi.m_bdj.frame - SpinFun.m_gi.m_bdj.hitFrameB > 50) {
                                    SpinFun.m_gi.m_bdj.hitFrameB = SpinFun.m_gi.m_bdj.frame;
                                    ResourceLoader._aIIV(200, 100);
                                    objects[index].m_oZ = true;
                                    SpinFun.m_gi.m_bdj.stunned = true;
                                    SpinFun.m_gi.m_bdj.slot = index;
                                    SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    penalize();
                                }
                                if (SpinFun.m_gi.m_bdj.frame % 4 == 0 && SpinFun.m_gi.m_bdj.stunned) {
                                    penalize();
                                    SpinFun.sound_class._bIZ(8);
                                }
                                break;
                            case LEVELER:
                                if (!objects[index].m_oZ) {
                                    SpinFun.sound_class._bIZ(7);
                                    objects[index].m_oZ = true;
                                    objects[index].m_uI *= -1;
                                    spawnArrows();
                                }
                                break;
                            case MIXER:
                                if (dist < reach * reach >> 1) {
                                    if (!objects[index].m_oZ && SpinFun.m_gi.m_bdj.frame - SpinFun.m_gi.m_bdj.hitFrameC > 50) {
                                        SpinFun.sound_class._bIZ(3);
                                        SpinFun.m_gi.m_bdj.hitFrameC = SpinFun.m_gi.m_bdj.frame;
                                        ResourceLoader._aIIV(200, 100);
                                        objects[index].m_oZ = true;
                                        SpinFun.m_gi.m_bdj.stunnedAlt = true;
                                        SpinFun.m_gi.m_bdj.slot = index;
                                        SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                        penalize();
                                    }
                                    if (SpinFun.m_gi.m_bdj.frame % 4 == 0) {
                                        penalize();
                                    }
                                }
                                break;
                            case SMALL_ROCK:
                                SpinFun.sound_class._bIZ(3);
                                ResourceLoader._aIIV(200, 100);
                                shootSoft();

                                penalize();
                                objects[index].m_oZ = true;
                                SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                break;
                            case SPIKEBALL:
                                if (dist < reach * reach >> 1) {
                                    castAt(index);
                                    ResourceLoader._aIIV(200, 100);
                                    SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    SpinFun.sound_class._bIZ(1);
                                }
                                penalize();
                                SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                objects[index].m_oZ = true;
                                break;
                            case TALISMAN:
                                if (!objects[index].m_oZ) {
                                    SpinFun.sound_class._bIZ(7);
                                    SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    objects[index].m_oZ = true;
                                    SpinFun.m_gi.m_bdj.m_oI = 200;
                                    SpinFun.m_gi.m_bdj.m_lI *= -1;
                                    launchFrom(index);
                                    spawnRandomObject();
                                    break;
                                }
                                chooseReaction(index, false);
                                break;
                            case TIRE:
                                launchFrom(index);
                                break;
                            case TRAP:
                                if (!objects[index].settled) {
                                    if (!objects[index].m_oZ) {
                                        SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                        SpinFun.sound_class._bIZ(0);
                                        ResourceLoader._aIIV(200, 100);

                                        launchFrom(index);
                                        SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                        SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    }
                                    penalize();
                                } else if (objects[index].settled) {
                                    SpinFun.sound_class._bIZ(1);
                                    SpinFun.m_gi.m_bdj._cIV(HIT_VALUES[objects[index].m_kI]);
                                    chooseReaction(index, false);
                                }
                                penalize();
                                break;
                            default:
                                break;
                        }

                        if (SpinFun.m_gi.m_bdj.levelChanged) {
                            switch (SpinFun.m_gi.m_bdj.level) {
                                case 1:
                                    SpinFun.m_gi.m_bdj._bIV(5);
                                    SpinFun.m_gi.m_bdj._bIV(6);
                                    SpinFun.m_gi.m_bdj._bIV(7);
                                    SpinFun.m_gi.m_bdj._bIV(2);
                                    SpinFun.m_gi.m_bdj._bIV(4);
                                    SpinFun.m_gi.m_bdj._bIV(3);
                                    break;
                                case 2:
                                    SpinFun.m_gi.m_bdj._bIV(5);
                                    SpinFun.m_gi.m_bdj._bIV(6);
                                    SpinFun.m_gi.m_bdj._bIV(7);
                                    SpinFun.m_gi.m_bdj._bIV(1);
                                    SpinFun.m_gi.m_bdj._bIV(3);
                                    SpinFun.m_gi.m_bdj._bIV(4);
                                    break;
                                case 3:
                                    SpinFun.m_gi.m_bdj._bIV(0);
                                    SpinFun.m_gi.m_bdj._bIV(3);
                                    SpinFun.m_gi.m_bdj._bIV(4);
                                    SpinFun.m_gi.m_bdj._bIV(3);
                                    SpinFun.m_gi.m_bdj._bIV(5);
                                    break;
                                default:
                                    SpinFun.m_gi.m_bdj._bIV(4);
                                    SpinFun.m_gi.m_bdj._bIV(3);
                                    SpinFun.m_gi.m_bdj._bIV(5);
                                    break;
                            }
                            SpinFun.m_gi.m_bdj.levelChanged = false;
                        }

                        SpinFun.m_gi.m_bdj.m_nZ = true;
                        if (!keepCarrying) {
                            SpinFun.m_gi.m_bdj.lastCheckFrame = SpinFun.m_gi.m_bdj.frame;
                            return true;
                        }
                    }
                }
            }
        }
        return false;


    }

    private void giveRandomItems() {
        SpinFun.m_gi.m_bdj._bIV(4);
        SpinFun.m_gi.m_bdj._bIV(3);
        SpinFun.m_gi.m_bdj._bIV(5);
    }

    private void spawnArrows() {
        for (int arrow = 0; arrow < SpinFun.m_wI; arrow++) {
            objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow] = new Bouncer();
            objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_kI = 1;
            if (((Spinner) SpinFun.m_gi.m_bdj).m_lI == 1) {
                objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_aI = SpinFun.m_gi.m_bdj.posX - (150 - arrow * 10) + (SpinFun.m_pRandom.nextInt() % 5);
                objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_bI = (((Spinner) SpinFun.m_gi.m_bdj).posY - 75) + (SpinFun.m_pRandom.nextInt() % 10);
            } else {
                objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_aI = SpinFun.m_gi.m_bdj.posX + (150 - arrow * 10) + (SpinFun.m_pRandom.nextInt() % 5);
                objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_bI = (((Spinner) SpinFun.m_gi.m_bdj).posY - 75) + (SpinFun.m_pRandom.nextInt() % 10);
            }
            objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_rI = arrowSprite.m_aI / 2;
            objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_uI = ((Spinner) SpinFun.m_gi.m_bdj).m_lI;
            objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_hI = objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_aI;
            objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_iI = objects[(objects.length - SpinFun.m_wI) - SpinFun.m_vI + arrow].m_bI;
        }
    }

    private void castAt(int index) {
        SpinFun.m_gi.m_bdj.velX = 0;
        SpinFun.m_gi.m_bdj.m_aI = 11;
        addPuff();
        addPuff();
        SpinFun.m_gi.m_bdj.m_nZ = true;
        SpinFun.m_gi.m_bdj.hitFrameA = index;
        SpinFun.m_gi.m_bdj.pendingFlag = true;
        SpinFun.m_gi.m_bdj.lastCheckFrame = SpinFun.m_gi.m_bdj.frame;
    }

    public void launchFrom(int index) {
        int max = ((Spinner) SpinFun.m_gi.m_bdj).m_oI + (Math.abs(SpinFun.m_pRandom.nextInt()) % 20);
        if (max < 20) {
            max = 20;
        }
        SpinFun.m_gi.m_bdj._aIIIV(SpinFun.m_gi.m_bdj.posX, ((Spinner) SpinFun.m_gi.m_bdj).posY, max, ((Spinner) SpinFun.m_gi.m_bdj).spin);
        if (objects[index].m_kI == TRAP && !objects[index].m_oZ) {
            objects[index].m_oZ = true;
        }
        SpinFun.m_gi.m_bdj.m_nZ = true;
        SpinFun.m_gi.m_bdj.pendingFlag = true;
        SpinFun.m_gi.m_bdj.lastCheckFrame = SpinFun.m_gi.m_bdj.frame;
    }

    private void chooseReaction(int index, boolean force) {
        if (((Spinner) SpinFun.m_gi.m_bdj).m_oI <= 15) {
            return;
        }
        if ((objects[index].m_kI == ACORN || objects[index].m_kI == BEEHIVE) && !force) {
            shootSoft();
        } else if (((Spinner) SpinFun.m_gi.m_bdj).m_lI == -1) {
            if (SpinFun.m_gi.m_bdj.m_dI + (m_a5ag[objects[index].m_kI].m_aI / 4) < (objects[index].m_aI + cameraX) + (objects[index].m_lI / 2)) {
                SpinFun.m_gi.m_bdj.m_lI *= -1;
            } else {
                shootSoft();
            }
        } else if (SpinFun.m_gi.m_bdj.m_dI - (m_a5ag[objects[index].m_kI].m_aI / 4) > (objects[index].m_aI + cameraX) + (objects[index].m_lI / 2)) {
            SpinFun.m_gi.m_bdj.m_lI *= -1;
        } else {
            shootSoft();
        }
    }

    private void shootSoft() {
        if (((Spinner) SpinFun.m_gi.m_bdj).m_oI <= 15) {
            return;
        }
        SpinFun.m_gi.m_bdj._aIIIV(SpinFun.m_gi.m_bdj.posX, ((Spinner) SpinFun.m_gi.m_bdj).posY, ((Spinner) SpinFun.m_gi.m_bdj).m_oI - (((Spinner) SpinFun.m_gi.m_bdj).m_oI / 4), ((Spinner) SpinFun.m_gi.m_bdj).spin);
    }

    private void penalize() {
        SpinFun.m_gi.m_bdj._bIV(-1);
        SpinFun.m_gi.m_bdj._bIV(-1);
        if (SpinFun.m_pRandom.nextInt() % 7 == 0) {
            giveRandomItems();
        }
    }

    public void addPuff() {
        int[] puff = new int[4];
        puff[0] = SpinFun.m_gi.m_bdj.posX;
        puff[1] = ((Spinner) SpinFun.m_gi.m_bdj).posY - (SpinFun.m_gi.m_bdj.aim.m_lI / 2);
        puff[2] = 10;
        puff[3] = 15 + (Math.abs(SpinFun.m_pRandom.nextInt()) % 10);
        puffs.addElement(puff);
    }

    public boolean isNearPlayer(int x) {
        return isWithin(x, 150);
    }

    public boolean isWithin(int x, int range) {
        return Math.abs(x - SpinFun.m_gi.m_bdj.m_dI) < range;
    }

    public int distanceSquared(int dx, int dy) {
        return (dx * dx) + (dy * dy);
    }

    public void initLines() {
        for (int index = 0; index < 10; index++) {
            int[] dot = new int[4];
            dot[0] = Math.abs(SpinFun.m_pRandom.nextInt() % beehiveSprite.m_aI);
            dot[1] = Math.abs(SpinFun.m_pRandom.nextInt() % beehiveSprite.m_bI);
            dot[2] = (SpinFun.m_pRandom.nextInt() % 2) + 1;
            dot[3] = (SpinFun.m_pRandom.nextInt() % 2) + 1;
            lines.addElement(dot);
        }
    }

    public void initSparkles() {
        for (int index = 0; index < 5; index++) {
            sparkles[index * 3] = Math.abs(SpinFun.m_acRandom.nextInt() % talismanSprite.m_aI);
            sparkles[(index * 3) + 1] = Math.abs(SpinFun.m_acRandom.nextInt() % talismanSprite.m_bI);
            sparkles[(index * 3) + 2] = Math.abs(SpinFun.m_acRandom.nextInt() % magicSprite.m_fI);
        }
    }

    public void advanceSparkles() {
        for (int index = 0; index < 5; index++) {
            sparkles[(index * 3) + 2] = sparkles[(index * 3) + 2] + 1;
            sparkles[(index * 3) + 2] = sparkles[(index * 3) + 2] % magicSprite.m_fI;
            if (sparkles[(index * 3) + 2] == 0) {
                sparkles[index * 3] = Math.abs(SpinFun.m_acRandom.nextInt() % talismanSprite.m_aI);
                sparkles[(index * 3) + 1] = Math.abs(SpinFun.m_acRandom.nextInt() % talismanSprite.m_bI);
            }
        }
    }

    public void paintSparkles(Graphics g, int x, int y) {
        for (int i = 0; i < 5; i++) {
            magicSprite._aIIV(sparkles[i * 3] + x, sparkles[(i * 3) + 1] + y);
            magicSprite._aIV(sparkles[(i * 3) + 2]);
            magicSprite._aGraphicsV(g);
        }
    }

    public void paintLines(Graphics g, int x, int y) {
        g.setColor(0, 0, 0);
        for (int index = 0; index < lines.size(); index++) {
            int[] dot = (int[]) lines.elementAt(index);
            g.drawLine(x + dot[0], y + dot[1], dot[0] + x + 1, y + dot[1]);
        }
    }

    public void moveLines() {
        for (int i = 0; i < lines.size(); i++) {
            int[] dot = (int[]) lines.elementAt(i);
            dot[0] = dot[0] + dot[2];
            dot[1] = dot[1] + dot[3];

            if (dot[0] > beehiveSprite.m_aI) {
                dot[2] = dot[2] * -1;
            }
            if (dot[1] > beehiveSprite.m_aI) {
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

    public void spawnRandomObject() {
        boolean flag = false;
        for (int i = 0; i < SpinFun.m_vI; i++) {
            int choice = Math.abs(SpinFun.m_pRandom.nextInt()) % 5;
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

    private void spawnAcorn(int i) {
        objects[(objects.length - SpinFun.m_vI) + i] = new Bouncer();
        objects[(objects.length - SpinFun.m_vI) + i].m_kI = 0;
        objects[(objects.length - SpinFun.m_vI) + i].m_lI = acornSprite.m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_mI = acornSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_aI = SpinFun.m_gi.m_bdj.posX + (SpinFun.m_pRandom.nextInt() % (((1 + ((Spinner) SpinFun.m_gi.m_bdj).velX) >> 8) * 100));
        objects[(objects.length - SpinFun.m_vI) + i].m_bI = -acornSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_oZ = false;
        objects[(objects.length - SpinFun.m_vI) + i].m_eZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_dZ = false;
        objects[(objects.length - SpinFun.m_vI) + i].acceleration = ((Spinner) SpinFun.m_gi.m_bdj).velX + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velX / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].velocity = ((Spinner) SpinFun.m_gi.m_bdj).velY + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velY / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].m_uI = ((Spinner) SpinFun.m_gi.m_bdj).m_lI;
        objects[(objects.length - SpinFun.m_vI) + i].m_hI = objects[(objects.length - SpinFun.m_vI) + i].m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_iI = objects[(objects.length - SpinFun.m_vI) + i].m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_rI = acornSprite.m_aI / 2;
    }

    private void spawnBeehive(int i) {
        objects[(objects.length - SpinFun.m_vI) + i] = new Bouncer();
        objects[(objects.length - SpinFun.m_vI) + i].m_kI = 2;
        objects[(objects.length - SpinFun.m_vI) + i].m_lI = beehiveSprite.m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_mI = beehiveSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_aI = SpinFun.m_gi.m_bdj.posX + (SpinFun.m_pRandom.nextInt() % (((1 + ((Spinner) SpinFun.m_gi.m_bdj).velX) >> 8) * 100));
        objects[(objects.length - SpinFun.m_vI) + i].m_bI = -beehiveSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_oZ = false;
        objects[(objects.length - SpinFun.m_vI) + i].m_eZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_cZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_dZ = false;
        objects[(objects.length - SpinFun.m_vI) + i].acceleration = ((Spinner) SpinFun.m_gi.m_bdj).velX + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velX / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].velocity = ((Spinner) SpinFun.m_gi.m_bdj).velY + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velY / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].m_uI = ((Spinner) SpinFun.m_gi.m_bdj).m_lI;
        objects[(objects.length - SpinFun.m_vI) + i].m_hI = objects[(objects.length - SpinFun.m_vI) + i].m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_iI = objects[(objects.length - SpinFun.m_vI) + i].m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_rI = beehiveSprite.m_aI / 2;
    }

    private void spawnSmallRock(int i) {
        objects[(objects.length - SpinFun.m_vI) + i] = new Bouncer();
        objects[(objects.length - SpinFun.m_vI) + i].m_kI = 10;
        objects[(objects.length - SpinFun.m_vI) + i].m_lI = smallRockSprite.m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_mI = smallRockSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_aI = SpinFun.m_gi.m_bdj.posX + (SpinFun.m_pRandom.nextInt() % (((1 + ((Spinner) SpinFun.m_gi.m_bdj).velX) >> 8) * 100));
        objects[(objects.length - SpinFun.m_vI) + i].m_bI = -smallRockSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_eZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_cZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_dZ = false;
        objects[(objects.length - SpinFun.m_vI) + i].acceleration = ((Spinner) SpinFun.m_gi.m_bdj).velX + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velX / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].velocity = ((Spinner) SpinFun.m_gi.m_bdj).velY + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velY / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].m_uI = ((Spinner) SpinFun.m_gi.m_bdj).m_lI;
        objects[(objects.length - SpinFun.m_vI) + i].m_hI = objects[(objects.length - SpinFun.m_vI) + i].m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_iI = objects[(objects.length - SpinFun.m_vI) + i].m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_rI = smallRockSprite.m_aI / 3;
    }

    private void spawnBolt(int i) {
        objects[(objects.length - SpinFun.m_vI) + i] = new Bouncer();
        objects[(objects.length - SpinFun.m_vI) + i].m_kI = 3;
        objects[(objects.length - SpinFun.m_vI) + i].m_lI = boltSprite.m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_mI = boltSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_aI = SpinFun.m_gi.m_bdj.posX + (SpinFun.m_pRandom.nextInt() % (((1 + ((Spinner) SpinFun.m_gi.m_bdj).velX) >> 8) * 100));
        objects[(objects.length - SpinFun.m_vI) + i].m_bI = -boltSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_eZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_cZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_dZ = false;
        objects[(objects.length - SpinFun.m_vI) + i].acceleration = ((Spinner) SpinFun.m_gi.m_bdj).velX + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velX / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].velocity = ((Spinner) SpinFun.m_gi.m_bdj).velY + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velY / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].m_uI = ((Spinner) SpinFun.m_gi.m_bdj).m_lI;
        objects[(objects.length - SpinFun.m_vI) + i].m_hI = objects[(objects.length - SpinFun.m_vI) + i].m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_iI = objects[(objects.length - SpinFun.m_vI) + i].m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_rI = boltSprite.m_aI / 2;
        objects[(objects.length - SpinFun.m_vI) + i].m_rI -= objects[(objects.length - SpinFun.m_vI) + i].m_rI / 3;
    }

    private void spawnTrap(int i) {
        objects[(objects.length - SpinFun.m_vI) + i] = new Bouncer();
        objects[(objects.length - SpinFun.m_vI) + i].m_kI = 14;
        objects[(objects.length - SpinFun.m_vI) + i].m_lI = trapSprite.m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_mI = trapSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_aI = SpinFun.m_gi.m_bdj.posX + (SpinFun.m_pRandom.nextInt() % (((1 + ((Spinner) SpinFun.m_gi.m_bdj).velX) >> 8) * 100));
        objects[(objects.length - SpinFun.m_vI) + i].m_bI = -trapSprite.m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_eZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_cZ = true;
        objects[(objects.length - SpinFun.m_vI) + i].m_dZ = false;
        objects[(objects.length - SpinFun.m_vI) + i].acceleration = ((Spinner) SpinFun.m_gi.m_bdj).velX + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velX / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].velocity = ((Spinner) SpinFun.m_gi.m_bdj).velY + ((SpinFun.m_pRandom.nextInt() % (((Spinner) SpinFun.m_gi.m_bdj).velY / 2)) + 1);
        objects[(objects.length - SpinFun.m_vI) + i].m_uI = ((Spinner) SpinFun.m_gi.m_bdj).m_lI;
        objects[(objects.length - SpinFun.m_vI) + i].m_hI = objects[(objects.length - SpinFun.m_vI) + i].m_aI;
        objects[(objects.length - SpinFun.m_vI) + i].m_iI = objects[(objects.length - SpinFun.m_vI) + i].m_bI;
        objects[(objects.length - SpinFun.m_vI) + i].m_rI = trapSprite.m_aI / 2;
        objects[(objects.length - SpinFun.m_vI) + i].m_rI -= objects[(objects.length - SpinFun.m_vI) + i].m_rI / 3;
    }


}
