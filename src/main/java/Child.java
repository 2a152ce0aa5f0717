/*
 * Runs one launched character from sitting on the spinner, through flight, to an explosion, and
 * draws each stage. launch seeds the shared SpinFun.seededRandom, reusing SpinFun.replaySeed on
 * the replay screen, so the random debris and projectile values that follow repeat in a replay.
 * update advances the frame counter, holds the character while stunned, handles sticking to a
 * spike ball and moves the hit box. paint draws by state: 1 on the spinner with the power bar, 2
 * flying, 3 to 6 the explosion sequence. Through drawProjectiles, paint also moves the int[10]
 * projectile records that spawnProjectile adds to the projectiles Vector. addScore raises
 * damageLevel, which picks the fly sprite and the hit-box size.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Child extends Spinner {
    /**
     * Index into SpinFun.game.level.objects of the object the character is stuck on; update nulls
     * that entry when the spike-ball explosion starts, so it must be a valid index by then.
     */
    public int stuckObjectIndex;
    /**
     * update compares this and mixerHitFrame against frame: while either is under 20 frames old, a
     * stunned character stays held.
     */
    public int fenceHitFrame;
    public int mixerHitFrame;
    public boolean flightOver;
    public Vector projectiles;
    /**
     * Either flag makes update hold the character; only this one makes paint draw the flashing
     * effects.
     */
    public boolean stunned;
    public boolean stunnedAlt;
    /**
     * Fixed point with 8 fraction bits; the shown score is (rawScore >> 8) * 10.
     */
    public int rawScore;
    public boolean carryingHive;
    public int hiveIndex;
    /**
     * Entries 0 to 5 come from the game's gore sprites and 6 to 8 are arm, ear and leg; a
     * projectile type of 0 or more indexes this array.
     */
    public FrameImage[] bodyParts;
    /**
     * Six rows of current x, current y, start x and start y. State 6 adds 1 to the current y on
     * each paint while the start stays fixed, so the trail drawn above each part grows longer.
     */
    public int[][] debris;
    public boolean collisionsPaused;
    public FrameImage characterSprite;
    public FrameImage pukeSprite;
    /**
     * Placed in update at posX and posY minus the fly sprite height; updateHitBox sets its size.
     */
    public Bouncer hitBox;
    /**
     * Reflects only the most recent addScore call.
     */
    public boolean damageLevelChanged;
    public String name;
    public Image powerBar;
    public int[] barPosition;
    public FrameImage headSprite;
    /**
     * One sprite per damageLevel, 0 to 3, each rotated into SpinFun.rotationFrameCount frames.
     */
    public FrameImage[] flySprites;
    /**
     * Holds an x,y pair for each spinner mode, read by placeOnSpinner.
     */
    public int[] offsets;
    // Current projectile record: 0 x, 1 y, 2 horizontal speed, 3 vertical speed, 4 type
    // (body part index or negative special type), 5 vertical direction, 6 facing, 7 initial
    // vertical speed, 8 size, 9 start y
    public int[] projectile;
    /**
     * Index into flySprites; addScore only ever raises it.
     */
    public int damageLevel;
    public int lastHitFrame;
    public int frame;
    /**
     * 1 on the spinner, 2 flying, 3 to 6 the explosion steps that paint walks through.
     */
    public int state;
    /**
     * Frame on which the explosion began; states 4 to 6 measure their timing from it.
     */
    public int stateFrame;
    /**
     * Slot in level.objects; after a stun update relaunches from it and clears its hit flag.
     */
    public int slot;
    /**
     * Width in pixels of a full power bar.
     */
    public int barMax;
    public static final int phaseOne = 1;
    public static final int phaseTwo = 2;
    public static final int phaseThree = 3;
    public static final int phaseFour = 4;
    public static final int phaseFive = 5;
    public static final int phaseSix = 6;
    public static int minusFive = -5;
    public static int zero = 0;
    public static int one = 1;
    public static int two = 2;
    public static int three = 3;
    public static int four = 4;
    public static int five = 5;
    public static int six = 6;
    public int sentinelA = -1;
    public int sentinelB = -2;
    public int sentinelC = -3;
    public int sentinelD = -4;
    public final int limitA = 7;
    public final int limitB = 8;

    /**
     * Loads every sprite by name, so ResourceLoader and SpinFun.splash must be ready first. The -1
     * indexes mean none, and state 1 places the character on the spinner.
     */
    public Child(String spriteName, int[] offsetsParam) {
        this.stuckObjectIndex = -1;
        this.fenceHitFrame = -1;
        this.mixerHitFrame = -1;
        this.flightOver = false;
        this.stunned = false;
        this.stunnedAlt = false;
        this.slot = -1;
        this.projectiles = new Vector();
        this.rawScore = 0;
        this.carryingHive = false;
        this.hiveIndex = -1;
        this.bodyParts = new FrameImage[9];
        debris = new int[6][4];
        damageLevel = 0;
        collisionsPaused = false;
        this.lastHitFrame = 0;
        state = 1;
        flySprites = new FrameImage[4];
        hitBox = new Bouncer();
        this.stateFrame = -1;
        this.barMax = 51;
        name = spriteName;
        offsets = offsetsParam;

        characterSprite = ResourceLoader.findSprite(spriteName + ".kspr");
        headSprite = ResourceLoader.findSprite(spriteName + "_head.kspr");
        pukeSprite = ResourceLoader.findSprite("puke.kspr");

        flySprites[0] = ResourceLoader.loadRotatedFrameImage(name + "_fly.psp", SpinFun.rotationFrameCount);
        flySprites[1] = ResourceLoader.loadRotatedFrameImage(name + "_fly2.psp", SpinFun.rotationFrameCount);
        flySprites[2] = ResourceLoader.loadRotatedFrameImage(name + "_fly3.psp", SpinFun.rotationFrameCount);
        flySprites[3] = ResourceLoader.loadRotatedFrameImage(name + "_fly4.psp", SpinFun.rotationFrameCount);

        powerBar = SpinFun.splash.powerBar;

        // The bar is centred and then shifted left by a third of the head width. For example, a
        // 240-wide screen, a 120-wide bar and a 30-wide head give x = 120 - 60 - 10 = 50.
        barPosition = new int[]{SpinFun.screenWidth / 2 - powerBar.getWidth() / 2 - headSprite.width / 3, 15};
    }

    /**
     * Must run before any body-part projectile or the state-6 debris is drawn, since both index
     * bodyParts. The character's sprite set is loaded before the arm, ear and leg lookups.
     */
    public void loadBodyParts(String childName) {
        for (int i = 0; i < 6; i++) {
            bodyParts[i] = SpinFun.game.goreSprites[i];
        }
        if (childName.equals("cuddles")) {
            ResourceLoader.loadSpriteSet(2);
        }
        if (childName.equals("giggles")) {
            ResourceLoader.loadSpriteSet(3);
        }
        if (childName.equals("toothy")) {
            ResourceLoader.loadSpriteSet(4);
        }
        bodyParts[6] = ResourceLoader.findSprite("arm.kspr");
        bodyParts[7] = ResourceLoader.findSprite("ear.kspr");
        bodyParts[8] = ResourceLoader.findSprite("leg.kspr");
    }

    /**
     * The seeding and unlock flags are set only while launched is false. Later calls just restart
     * the flight through super.launch.
     */
    public void launch(int targetX, int targetY, int slotIndex, int maxVelocity) {
        if (!launched) {
            // A new seed is drawn even on the replay screen, where it is thrown away in favour of
            // the stored replaySeed.
            int seed = SpinFun.random.nextInt();
            if (SpinFun.game.screen == Game.screenReplay) {
                SpinFun.seededRandom.setSeed(SpinFun.replaySeed);
            } else {
                SpinFun.seededRandom.setSeed(seed);
                SpinFun.replaySeed = seed;

                // Every flag is cleared first so that only keys stored as 1 end up true. The
                // record keys map to slots in the order written here, not by their number.
                for (int i = 0; i < SpinFun.unlockedObstacles.length; i++) {
                    SpinFun.unlockedObstacles[i] = false;
                }

                if (RecordStorage.getInt("obstacle6") == 1) {
                    SpinFun.unlockedObstacles[0] = true;
                }
                if (RecordStorage.getInt("obstacle0") == 1) {
                    SpinFun.unlockedObstacles[1] = true;
                }
                if (RecordStorage.getInt("obstacle7") == 1) {
                    SpinFun.unlockedObstacles[2] = true;
                }
                if (RecordStorage.getInt("obstacle2") == 1) {
                    SpinFun.unlockedObstacles[3] = true;
                }
                if (RecordStorage.getInt("obstacle9") == 1) {
                    SpinFun.unlockedObstacles[4] = true;
                }
                if (RecordStorage.getInt("obstacle8") == 1) {
                    SpinFun.unlockedObstacles[5] = true;
                }
                if (RecordStorage.getInt("obstacle12") == 1) {
                    SpinFun.unlockedObstacles[6] = true;
                }
            }
            // With lastHitFrame starting at 0, the first update already sees frame - lastHitFrame
            // > 20 and clears collisionsPaused.
            frame = 50;
        }
        setState(2);
        super.launch(targetX, targetY, slotIndex, maxVelocity);
        // Runs after super.launch and sizes the hit box from the current damageLevel.
        updateHitBox();
    }

    public void setState(int newState) {
        state = newState;
    }

    /**
     * Each mode selects a pair from offsets and a sprite frame of mode / 4. For example, mode 5
     * reads offsets[10] and offsets[11] and shows frame 1.
     */
    public void placeOnSpinner(int baseX, int baseY, int mode) {
        characterSprite.setPosition(baseX + SpinFun.game.launcherOffsetX + offsets[mode * 2], baseY + offsets[mode * 2 + 1]);
        characterSprite.setFrameIndex(mode / 4);
    }

    /**
     * Order matters here: stun handling may return before physics runs, and the hit box and screen
     * position are set only after super.update has moved posX and posY.
     */
    public void update() {
        frame++;
        if (stunned || stunnedAlt) {
            // Reads the frame counters through SpinFun.game.child, not this. While either hit is
            // under 20 frames old, the phone vibrates and the rest of the update is skipped.
            if (SpinFun.game.child.frame - SpinFun.game.child.fenceHitFrame < 20) {
                ResourceLoader.vibrate(200, 100);
                return;
            }
            if (SpinFun.game.child.frame - SpinFun.game.child.mixerHitFrame < 20) {
                ResourceLoader.vibrate(200, 100);
                return;
            }
            // Once both holds expire, the character is relaunched from its slot and both stun
            // flags are cleared.
            SpinFun.game.level.launchFrom(slot);
            SpinFun.game.level.objects[slot].hit = false;
            stunned = false;
            stunnedAlt = false;
        }
        if (frame - lastHitFrame > 20 || !SpinFun.game.level.collided) {
            collisionsPaused = false;
            if (frame - lastHitFrame > 20) {
                // lastHitFrame steps by 20 instead of jumping to frame, so after a long gap it
                // catches up over several updates.
                lastHitFrame += 20;
            }
        }
        super.update();
        hitBox.x = posX;
        hitBox.y = posY - flySprites[damageLevel].height;
        screenX = posX + Level.cameraX;
        // Screen position of the sprite's middle. The x value has no half-width shift because the
        // sprite is centred on posX when painted.
        screenY = posY - flySprites[damageLevel].height / 2 + Level.cameraY;
        if (stuckOnType != -1 || velX == 0) {
            // Stuck effects run once every 25 frames.
            if (frame % 25 == 0) {
                switch (stuckOnType) {
                    case Level.SPIKEBALL:
                        // The first three ticks each throw four blood projectiles at a fixed power
                        // of 50. The fourth tick starts the explosion.
                        if (stuckTicks < 3) {
                            power = 50;
                            spawnProjectile(-1);
                            spawnProjectile(-1);
                            spawnProjectile(-1);
                            spawnProjectile(-1);
                            stuckTicks++;
                        } else if (state != 3 && state != 4 && state != 5 && state != 6) {
                            for (int l = 0; l < debris.length; l++) {
                                // Each debris piece gets a random on-screen x and y, and its start
                                // equals that point.
                                debris[l][0] = Math.abs(SpinFun.seededRandom.nextInt()) % SpinFun.screenWidth;
                                debris[l][1] = Math.abs(SpinFun.seededRandom.nextInt()) % SpinFun.screenHeight;
                                debris[l][2] = debris[l][0];
                                debris[l][3] = debris[l][1];
                            }
                            setState(3);
                            SpinFun.sound_class.playIfIdle(6);
                            ResourceLoader.vibrate(200, 100);
                            this.stateFrame = frame;
                            SpinFun.game.level.objects[stuckObjectIndex] = null;
                        }
                        break;
                }
            }

            // The flight ends only when the character has landed, is fully still and is not stuck.
            if (landed && velX == 0 && velY == 0 && stuckOnType == -1) {
                flightOver = true;
            }
        }

        // Shrinks the Vector's capacity to its size after each update.
        projectiles.trimToSize();
    }

    public void paint(Graphics graphics) {
        int boostLevel;

        if (state == 1) {
            characterSprite.paint(graphics);

            if (SpinFun.game.screen != Game.screenMain) {
                boostLevel = SpinFun.game.spinSpeed;

                graphics.drawImage(powerBar, barPosition[0], barPosition[1], 0);
                // Scales spinSpeed so that 385 fills barMax. For example, with barMax 51 the
                // divisor is 494732; speed 130 gives (130 << 16) / 494732 = 17 pixels, and 385
                // gives 51.
                int barWidth = (boostLevel << 16) / (25231360 / barMax);

                if (name.equals("cuddles")) {
                    graphics.setColor(16776815);
                }

                if (name.equals("giggles")) {
                    graphics.setColor(16761281);
                }

                if (name.equals("toothy")) {
                    graphics.setColor(15443964);
                }

                graphics.fillRect(barPosition[0] + 3, barPosition[1] + 3, barWidth, 3);
                headSprite.setPosition(barPosition[0] + powerBar.getWidth() - 9, barPosition[1] - headSprite.height / 2 + powerBar.getHeight() / 2);

                int headFrame = 0;

                // The head frame is 2 for speeds between 130 and 260 and 4 between 260 and 390,
                // exclusive. Otherwise it stays 0.
                if (boostLevel > 130 && boostLevel < 260) {
                    headFrame = 2;
                }

                if (boostLevel > 260 && boostLevel < 390) {
                    headFrame = 4;
                }

                // Above 380, every paint adds three puke projectiles, each drawing from
                // seededRandom.
                if (boostLevel > 380) {
                    spawnProjectile(-2);
                    spawnProjectile(-3);
                    spawnProjectile(-4);
                }

                // Frames 2 and 4 alternate with the next frame for three of every six frames.
                // Frame 0 steps to 1 only on every thirteenth frame.
                if (headFrame != 0) {
                    if (frame % 6 > 2) {
                        headFrame++;
                    }
                } else if (frame % 13 == 0) {
                    headFrame++;
                }

                headSprite.setFrameIndex(headFrame);
                headSprite.paint(graphics);
                drawProjectiles(graphics);
            }
        } else if (state == 2) {
            // The sprite is centred on posX and its bottom edge sits at posY.
            flySprites[damageLevel].setPosition(posX + Level.cameraX - flySprites[damageLevel].width / 2, posY - flySprites[damageLevel].height);

            // In the air the sprite shows frame 0. Rolling on the ground while unpaused, it turns
            // instead.
            if (!landed && velX != 0) {
                flightFrame = 0;
                flySprites[damageLevel].setFrameIndex(flightFrame);
            } else if (velX != 0 && !SpinFun.game.paused) {
                // The turn step is power / (rotationFrameCount * 3), raised to 1 on even frames
                // when it would be 0 and signed by dir. Adding rotationFrameCount before the
                // modulo keeps the index from going negative for a backward step.
                boostLevel = power / (SpinFun.rotationFrameCount * 3);

                if (boostLevel == 0 && frame % 2 == 0) {
                    boostLevel = 1;
                }

                boostLevel *= dir;
                flySprites[damageLevel].setFrameIndex((flySprites[damageLevel].getFrameIndex() + SpinFun.rotationFrameCount + boostLevel) % SpinFun.rotationFrameCount);
            }

            flySprites[damageLevel].paint(graphics);

            if (carryingHive) {
                SpinFun.game.level.paintBeehive(hiveIndex, graphics);
            }

            drawProjectiles(graphics);

            // Even frames show the dark flash and odd frames the light one.
            if (stunned) {
                if (frame % 2 == 0) {
                    drawSpecialB(graphics);
                } else {
                    drawSpecialA(graphics);
                }
            }
        } else if (state == 3) {
            // State 3 lasts one paint: a full white screen, then straight to 4.
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
            setState(4);
        } else if (state == 4) {
            drawProjectiles(graphics);
            drawBigB(graphics);

            if (frame - this.stateFrame > 1) {
                setState(5);
            }
        } else if (state == 5) {
            drawProjectiles(graphics);
            drawBigA(graphics);

            if (frame - this.stateFrame > 2) {
                setState(6);
            }
        } else if (state == 6) {
            drawProjectiles(graphics);

            // The glow shows only during the first frames after stateFrame.
            if (frame - this.stateFrame < 4) {
                graphics.setColor(255, 255, 255);
                graphics.fillArc(screenX - 50, screenY - 50, 60, 60, 0, 360);
                graphics.fillArc(screenX, screenY, 60, 60, 0, 360);
                graphics.setColor(255, 255, 0);
                graphics.fillArc(screenX - 70, screenY - 70, 140, 140, 0, 360);
            }

            graphics.setColor(13239043);

            for (int i = 0; i < debris.length; i++) {
                int l = 0;

                // debris x mod 4 picks the splat: 0 draws it mirrored, 2 rotated 90, and 1 or 3
                // draw it plain.
                if (debris[i][0] % 4 == 0) {
                    l = 180;
                }

                if (debris[i][0] % 4 == 1) {
                    l = 270;
                }

                if (debris[i][0] % 4 == 2) {
                    l = 90;
                }

                // The splat is centred on the middle of the matching body part at the part's start
                // point.
                SpinFun.game.splatSprite.setPosition(debris[i][2] - SpinFun.game.splatSprite.getWidth() / 2 + bodyParts[i].getWidth() / 2, debris[i][3] - SpinFun.game.splatSprite.getHeight() / 2 + bodyParts[i].getHeight() / 2);

                if (l == 90) {
                    SpinFun.game.splatSprite.paintRotated90(graphics);
                } else if (l == 180) {
                    SpinFun.game.splatSprite.paintMirrored(graphics);
                } else {
                    SpinFun.game.splatSprite.paint(graphics);
                }

                // Three drip strips hang from the part's start point. Their height is current y
                // minus start y, which grows by one pixel per paint.
                graphics.fillRect(debris[i][2], debris[i][3] + bodyParts[i].getHeight() / 2, bodyParts[i].getWidth() / 4, debris[i][1] - debris[i][3]);
                graphics.fillRect(debris[i][2] + bodyParts[i].getWidth() / 3, debris[i][3] + bodyParts[i].getHeight() / 2, bodyParts[i].getWidth() / 3, debris[i][1] - debris[i][3]);
                graphics.fillRect(debris[i][2] + bodyParts[i].getWidth() / 2 + bodyParts[i].getWidth() / 3, debris[i][3] + bodyParts[i].getHeight() / 2, bodyParts[i].getWidth() / 4, debris[i][1] - debris[i][3]);
                debris[i][1]++;
            }

            // The parts are drawn after the splats and strips so they sit on top.
            for (int i = 0; i < debris.length; i++) {
                bodyParts[i].setPosition(debris[i][0], debris[i][1]);
                bodyParts[i].paint(graphics);
            }

            flightOver = true;
        }

        // The score shows only on screens numbered above screenPlay, and not while replaying or
        // after a replay.
        if (SpinFun.game.screen - Game.screenPlay > 0 && SpinFun.game.screen != Game.screenReplay && !SpinFun.game.replayed) {
            // For example, rawScore 25600 gives (25600 >> 8) * 10 = 1000.
            boostLevel = (rawScore >> 8) * 10;
            drawNumber(graphics, "" + boostLevel, SpinFun.screenWidth / 2 - SpinFun.game.scoreDigitsSprite.getWidth() * 5 / 2, 6);
        }
    }

    /**
     * On every fifth frame the whole screen flashes white before the black rays and the shock
     * image are drawn. The shock image is positioned from the combined heights of the three shock
     * images.
     */
    private void drawSpecialA(Graphics graphics) {
        graphics.setColor(255, 255, 255);

        if (frame % 5 == 0) {
            graphics.fillRect(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
        }

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillTriangle(screenX - 10, screenY, screenX + 60, screenY - 70, screenX + 10, screenY, 0xFF000000);
        directGraphics.fillTriangle(screenX - 10, screenY, screenX + 20, screenY + 70, screenX + 10, screenY, 0xFF000000);
        directGraphics.fillTriangle(screenX - 70, screenY - 30, screenX, screenY - 10, screenX, screenY + 10, 0xFF000000);
        directGraphics.fillTriangle(screenX + 70, screenY - 20, screenX, screenY - 10, screenX, screenY + 10, 0xFF000000);
        boolean flag1 = false;
        boolean flag2 = true;

        // The shock's first flag stays true only for damage levels 0 and 1.
        if (damageLevel > 1) {
            flag2 = false;
        }

        SpinFun.game.drawShock(graphics, screenX - SpinFun.game.shockImages[0].getWidth() / 2, screenY - (SpinFun.game.shockImages[0].getHeight() + SpinFun.game.shockImages[1].getHeight() + SpinFun.game.shockImages[2].getHeight() - 7) / 2, flag2, flag1);
    }

    /**
     * Black version of the stun flash: the screen is blacked on every third frame, then yellow
     * rays are drawn around the character.
     */
    private void drawSpecialB(Graphics graphics) {
        graphics.setColor(0, 0, 0);

        if (frame % 3 == 0) {
            graphics.fillRect(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
        }

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillTriangle(screenX - 10, screenY, screenX + 60, screenY - 70, screenX + 10, screenY, 0xFFFFFF00);
        directGraphics.fillTriangle(screenX - 10, screenY, screenX + 20, screenY + 70, screenX + 10, screenY, 0xFFFFFF00);
        directGraphics.fillTriangle(screenX - 70, screenY - 30, screenX, screenY - 10, screenX, screenY + 10, 0xFFFFFF00);
        directGraphics.fillTriangle(screenX + 70, screenY - 20, screenX, screenY - 10, screenX, screenY + 10, 0xFFFFFF00);
    }

    /**
     * The larger explosion burst used in state 5, with white puffs, yellow rays and a 140-pixel
     * yellow disc.
     */
    public void drawBigA(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillArc(screenX - 80, screenY - 80, 90, 90, 0, 360);
        graphics.fillArc(screenX + 10, screenY + 10, 90, 90, 0, 360);

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillTriangle(screenX - 20, screenY, screenX + 60, screenY - 110, screenX + 20, screenY, 0xFFFFFF00);
        directGraphics.fillTriangle(screenX - 110, screenY - 60, screenX, screenY - 20, screenX, screenY + 20, 0xFFFFFF00);
        directGraphics.fillTriangle(screenX + 110, screenY - 40, screenX, screenY - 20, screenX, screenY + 20, 0xFFFFFF00);
        graphics.setColor(255, 255, 0);
        graphics.fillArc(screenX - 70, screenY - 70, 140, 140, 0, 360);
    }

    /**
     * A smaller burst than drawBigA, used in state 4.
     */
    public void drawBigB(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillArc(screenX - 50, screenY - 50, 60, 60, 0, 360);
        graphics.fillArc(screenX, screenY, 60, 60, 0, 360);

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillTriangle(screenX - 14, screenY, screenX + 50, screenY - 80, screenX + 14, screenY, 0xFFFFFF00);
        directGraphics.fillTriangle(screenX - 80, screenY - 50, screenX, screenY - 10, screenX, screenY + 10, 0xFFFFFF00);
        directGraphics.fillTriangle(screenX + 80, screenY - 30, screenX, screenY - 10, screenX, screenY + 10, 0xFFFFFF00);
        graphics.setColor(255, 255, 0);
        graphics.fillArc(screenX - 40, screenY - 40, 80, 80, 0, 360);
    }

    /**
     * Moves and draws each projectile record; motion stops while paused, though drawing goes on.
     * Speeds are fixed point with 8 fraction bits, and horizonY + 30 is the ground line. Removal
     * steps j back so the next record is not skipped.
     */
    public void drawProjectiles(Graphics graphics) {
        for (int j = 0; j < projectiles.size(); j++) {
            projectile = (int[]) projectiles.elementAt(j);

            if (!SpinFun.game.paused) {
                if (projectile[2] != 0) {
                    // A positive facing moves the projectile left and any other value moves it
                    // right.
                    if (projectile[6] > 0) {
                        projectile[0] -= projectile[2] >> 8;
                    } else {
                        projectile[0] += projectile[2] >> 8;
                    }

                    // While rising, speed loses a quarter each paint until it drops under 200,
                    // then falling begins. For example, 1000 rises 3, then 750 rises 2, 563 rises
                    // 2, 423 rises 1, 318 rises 1, 239 rises 0, and 180 turns to fall.
                    if (projectile[3] >= 200 && projectile[5] == -1) {
                        projectile[1] -= projectile[3] >> 8;
                        projectile[3] = projectile[3] - projectile[3] / 4;
                    } else if (projectile[3] < 200 && projectile[5] == -1) {
                        projectile[5] = 1;
                    } else if (projectile[1] < SpinFun.game.level.horizonY + 30) {
                        projectile[1] += projectile[3] >> 8;
                        projectile[3] = projectile[3] + projectile[3] / 4;
                    } else {
                        projectile[2] = 0;
                        projectile[3] = 0;
                    }
                } else {
                    projectile[2] = 0;
                    projectile[3] = 0;
                }
            }

            // Only body parts bounce. On reaching the ground while falling, they rise again with a
            // third of the vertical speed and half the horizontal, and y is clamped to the line.
            if (projectile[1] >= SpinFun.game.level.horizonY + 30 && projectile[5] == 1 && projectile[4] != -1 && projectile[4] != -2 && projectile[4] != -3 && projectile[4] != -4 && projectile[4] != -5) {
                projectile[5] = -1;
                projectile[3] = projectile[3] / 3;
                projectile[2] = projectile[2] / 2;
                projectile[1] = SpinFun.game.level.horizonY + 30;
            }

            if (projectile[2] == 0) {
                if (projectile[1] >= SpinFun.game.level.horizonY + 30) {
                    // A stopped record on the ground spreads until its size reaches 20, drifting
                    // one pixel left every other frame. Above the ground it drops 3 pixels per
                    // paint.
                    if (projectile[8] < 20 && !SpinFun.game.paused) {
                        projectile[8]++;

                        if (frame % 2 == 0) {
                            projectile[0]--;
                        }
                    }
                } else {
                    projectile[1] += 3;
                }
            }

            // Body parts are drawn with their bottom at y, in world coordinates shifted by the
            // camera.
            if (projectile[4] != -1 && projectile[4] != -2 && projectile[4] != -3 && projectile[4] != -4 && projectile[4] != -5 && SpinFun.game.screen != Game.screenNameEntry) {
                bodyParts[projectile[4]].setPosition(projectile[0] + Level.cameraX, projectile[1] + Level.cameraY - bodyParts[projectile[4]].height);
                bodyParts[projectile[4]].paint(graphics);
            } else if (projectile[4] != -2 && projectile[4] != -3 && projectile[4] != -4 && projectile[4] != -5) {
                if (SpinFun.game.screen != Game.screenNameEntry) {
                    graphics.setColor(13239043);
                    graphics.fillArc(projectile[0] + Level.cameraX, projectile[1] + Level.cameraY, projectile[8], projectile[8] >> 1, 0, 360);
                }
            } else if (projectile[4] != -5 && SpinFun.game.screen != Game.screenNameEntry) {
                pukeSprite.setPosition(projectile[0], projectile[1]);
                pukeSprite.setFrameIndex(projectile[4] + 4);
                pukeSprite.paint(graphics);

                if (projectile[1] > 40) {
                    projectiles.removeElementAt(j);
                    --j;
                }
            } else {
                graphics.setColor(13239043);
                graphics.fillArc(projectile[0], projectile[1], projectile[8] >> 1, projectile[8] >> 1, 0, 360);

                if (projectile[1] - projectile[9] > 5) {
                    projectiles.removeElementAt(j);
                    --j;
                }
            }
        }
    }

    /**
     * Plain text form of the same score that paint draws with sprite digits.
     */
    public void drawScore(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        int i = (rawScore >> 8) * 10;
        graphics.drawString("Score: " + i, 2, 2, 0);
    }

    /**
     * Left-pads the text with zeros to five characters, so "42" becomes "00042"; longer text is
     * kept whole. Each character is drawn in an 8x7 clip cell.
     */
    public void drawNumber(Graphics graphics, String message, int baseX, int y) {
        for (; message.length() < 5; message = 0 + message) {
        }

        for (int i = 0; i < message.length(); i++) {
            graphics.setClip(baseX + 8 * i, y, 8, 7);
            // The digit strip is shifted up 7 pixels per digit value so only that digit shows in
            // the clip. For example, '3' shifts it up 21.
            SpinFun.game.scoreDigitsSprite.setPosition(baseX + 8 * i, y - 7 * (message.charAt(i) - 48));
            SpinFun.game.scoreDigitsSprite.paint(graphics);
        }

        // Restores the full-screen clip so later drawing is not cut to the last cell.
        graphics.setClip(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
    }

    /**
     * Builds one int[10] record in the layout given on the projectile field and appends it. Every
     * record starts rising with facing dir.
     */
    public void spawnProjectile(int type) {
        int[] projectileData = new int[10];
        projectileData[0] = posX;
        projectileData[1] = posY - hitBox.height;

        // The start point is never placed below the ground line.
        if (projectileData[1] > SpinFun.game.level.horizonY + 30) {
            projectileData[1] = SpinFun.game.level.horizonY + 30;
        }

        // Shift binds looser than +, so this is (random 0..99 + power * 2) * 4. For example, power
        // 50 with random 30 gives 130 * 4 = 520.
        projectileData[3] = Math.abs(SpinFun.seededRandom.nextInt()) % 100 + power * 2 << 8 >> 6;
        projectileData[4] = type;
        projectileData[5] = -1;
        projectileData[6] = dir;
        projectileData[7] = projectileData[3];
        // Starting size is 0 to 9; body parts override it with 40.
        projectileData[8] = Math.abs(SpinFun.seededRandom.nextInt()) % 10;

        if (type == -1 || type == -2 || type == -3 || type == -4 || type == -5) {
            if (type == -2 || type == -3 || type == -4) {
                // Puke starts at the head beside the power bar, with -2 to 2 pixels of jitter and
                // small per-character nudges.
                projectileData[0] = barPosition[0] + powerBar.getWidth() - 13 + headSprite.width / 2 - SpinFun.seededRandom.nextInt() % 3;
                projectileData[1] = barPosition[1] + headSprite.height / 2;

                if (name.equals("cuddles") || name.equals("giggles")) {
                    projectileData[1] += 3;

                    if (name.equals("giggles")) {
                        projectileData[0] += 3;
                    }
                }

                // A horizontal speed of 10 to 19 is under 256, so x never changes, but it still
                // lets the vertical arc run.
                projectileData[2] = 10 + Math.abs(SpinFun.seededRandom.nextInt()) % 10;
                projectileData[3] += 50;
            } else if (type == -5) {
                projectileData[0] = SpinFun.game.cursorDripX;
                projectileData[1] = SpinFun.game.cursorDripY;
                // A cursor drop starts at the game's drip point, moving right about one pixel per
                // paint, since 281 to 319 >> 8 is 1.
                projectileData[2] = Math.abs(300 + SpinFun.seededRandom.nextInt() % 20);
                projectileData[3] += 40;
                projectileData[6] = -1;
            } else {
                // Blood is (power - random 0..49 + power / 2) * 8. For example, power 50 with
                // random 20 gives 55 * 8 = 440.
                projectileData[2] = power - Math.abs(SpinFun.seededRandom.nextInt()) % 50 + power / 2 << 8 >> 5;
            }
        } else {
            // Body parts fly faster, at (power + random 0..99 + power / 2) * 8.
            projectileData[2] = power + Math.abs(SpinFun.seededRandom.nextInt()) % 100 + power / 2 << 8 >> 5;
            projectileData[8] = 40;
        }

        // The start y is kept so cursor drops can tell how far they have fallen.
        projectileData[9] = projectileData[1];
        projectiles.addElement(projectileData);
    }

    /**
     * Returns the character to the spinner state and clears both stuns before resetting the
     * flight.
     */
    public void reset() {
        state = 1;
        stunned = false;
        stunnedAlt = false;
        resetFlight();
    }

    public void addScore(int amount) {
        int oldLevel = damageLevel;
        // For example, velX 300, velY 100 and amount 1 add 800; the scaled score must pass 150,
        // which is rawScore 38400, to reach damage level 1.
        rawScore += (velX + velY) * amount * 2;
        int score = rawScore >> 8;

        // The thresholds are checked in rising order, so the highest one passed wins. A lower
        // score never lowers the level.
        if (score > 150) {
            damageLevel = 1;
        }

        if (score > 600) {
            damageLevel = 2;
        }

        if (score > 950) {
            damageLevel = 3;
        }

        if (oldLevel != damageLevel) {
            damageLevelChanged = true;
            updateHitBox();
        } else {
            damageLevelChanged = false;
        }
    }

    /**
     * Sized from the current fly sprite. For example, width 40 gives a half-width of 20 and a
     * radius of 20 - 5 = 15.
     */
    private void updateHitBox() {
        hitBox.width = flySprites[damageLevel].width / 2;
        hitBox.height = flySprites[damageLevel].height / 2;
        hitBox.radius = flySprites[damageLevel].width / 2 - flySprites[damageLevel].width / 8;
    }

    /**
     * Drops every cursor-drip record, stepping the index back after each removal so the next
     * record is not skipped.
     */
    public void removeCursorDrops() {
        for (int x = 0; x < projectiles.size(); x++) {
            projectile = (int[]) projectiles.elementAt(x);

            if (projectile[4] == -5) {
                projectiles.removeElementAt(x);
                x--;
            }
        }
    }
}
