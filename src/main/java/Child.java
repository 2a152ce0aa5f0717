import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Child extends Spinner {
    public int hitFrameA;
    public int hitFrameB;
    public int hitFrameC;
    public boolean attackDone;
    public Vector projectiles;
    public boolean stunned;
    public boolean stunnedAlt;
    public int m_jI;
    public boolean m_kZ;
    public int targetIndex;
    public FrameImage[] bodyParts;
    public int[][] debris;
    public boolean pendingFlag;
    public FrameImage m_aqg;
    public FrameImage pukeSprite;
    public Bouncer aim;
    public boolean levelChanged;
    public String name;
    public Image portrait;
    public int[] barPosition;
    public FrameImage headSprite;
    public FrameImage[] flySprites;
    public int[] offsets;
    // Current projectile record: 0 x, 1 y, 2 horizontal speed, 3 vertical speed, 4 type
    // (body part index or negative special type), 5 vertical direction, 6 facing, 7 initial
    // vertical speed, 8 size, 9 start y
    public int[] projectile;
    public int level;
    public int lastCheckFrame;
    public int frame;
    public int state;
    public int stateFrame;
    public int slot;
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

    public Child(String spriteName, int[] offsetsParam) {
        this.hitFrameA = -1;
        this.hitFrameB = -1;
        this.hitFrameC = -1;
        this.attackDone = false;
        this.stunned = false;
        this.stunnedAlt = false;
        this.slot = -1;
        this.projectiles = new Vector();
        this.m_jI = 0;
        this.m_kZ = false;
        this.targetIndex = -1;
        this.bodyParts = new FrameImage[9];
        debris = new int[6][4];
        level = 0;
        pendingFlag = false;
        this.lastCheckFrame = 0;
        state = 1;
        flySprites = new FrameImage[4];
        aim = new Bouncer();
        this.stateFrame = -1;
        this.barMax = 51;
        name = spriteName;
        offsets = offsetsParam;

        m_aqg = ResourceLoader.findSprite(spriteName + ".kspr");
        headSprite = ResourceLoader.findSprite(spriteName + "_head.kspr");
        pukeSprite = ResourceLoader.findSprite("puke.kspr");

        flySprites[0] = ResourceLoader.loadRotatedFrameImage(name + "_fly.psp", SpinFun.rotationFrameCount);
        flySprites[1] = ResourceLoader.loadRotatedFrameImage(name + "_fly2.psp", SpinFun.rotationFrameCount);
        flySprites[2] = ResourceLoader.loadRotatedFrameImage(name + "_fly3.psp", SpinFun.rotationFrameCount);
        flySprites[3] = ResourceLoader.loadRotatedFrameImage(name + "_fly4.psp", SpinFun.rotationFrameCount);

        portrait = SpinFun.splash.powerBar;

        int portraitX = SpinFun.screenWidth / 2 - portrait.getWidth() / 2 - headSprite.m_aI / 3;
        int portraitY = 15;
        barPosition = new int[]{portraitX, portraitY};
    }

    public void _aStringV(String childName) {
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

    public void _aIIIV(int targetX, int targetY, int slotIndex, int maxVelocity) {
        if (!launched) {
            int seed = SpinFun.random.nextInt();
            if (SpinFun.game.screen == 104) {
                SpinFun.seededRandom.setSeed(SpinFun.replaySeed);
            } else {
                SpinFun.seededRandom.setSeed(seed);
                SpinFun.replaySeed = seed;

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
            frame = 50;
        }
        setState(2);
        super._aIIIV(targetX, targetY, slotIndex, maxVelocity);
        updateAim();
    }

    public void setState(int newState) {
        state = newState;
    }

    public void _aIIV(int baseX, int baseY, int mode) {
        m_aqg._aIIV(baseX + SpinFun.game.launcherOffsetX + offsets[mode * 2], baseY + offsets[mode * 2 + 1]);
        m_aqg._aIV(mode / 4);
    }

    public void _avV() {
        frame++;
        if (stunned || stunnedAlt) {
            if (SpinFun.game.child.frame - SpinFun.game.child.hitFrameB < 20) {
                ResourceLoader.vibrate(200, 100);
                return;
            }
            if (SpinFun.game.child.frame - SpinFun.game.child.hitFrameC < 20) {
                ResourceLoader.vibrate(200, 100);
                return;
            }
            SpinFun.game.level.launchFrom(slot);
            SpinFun.game.level.objects[slot].hit = false;
            stunned = false;
            stunnedAlt = false;
        }
        if (frame - lastCheckFrame > 20 || !SpinFun.game.level.collided) {
            pendingFlag = false;
            if (frame - lastCheckFrame > 20) {
                lastCheckFrame += 20;
            }
        }
        super._avV();
        aim.x = posX;
        aim.y = posY - flySprites[level].m_bI;
        m_dI = posX + Level.cameraX;
        m_eI = posY - flySprites[level].m_bI / 2 + Level.cameraY;
        if (m_aI != -1 || velX == 0) {
            if (frame % 25 == 0) {
                switch (m_aI) {
                    case 11:
                        if (m_cI < 3) {
                            m_oI = 50;
                            _bIV(-1);
                            _bIV(-1);
                            _bIV(-1);
                            _bIV(-1);
                            m_cI++;
                        } else if (state != 3 && state != 4 && state != 5 && state != 6) {
                            for (int l = 0; l < debris.length; l++) {
                                debris[l][0] = Math.abs(SpinFun.seededRandom.nextInt()) % SpinFun.screenWidth;
                                debris[l][1] = Math.abs(SpinFun.seededRandom.nextInt()) % SpinFun.screenHeight;
                                debris[l][2] = debris[l][0];
                                debris[l][3] = debris[l][1];
                            }
                            setState(3);
                            SpinFun.sound_class.playIfIdle(6);
                            ResourceLoader.vibrate(200, 100);
                            this.stateFrame = frame;
                            SpinFun.game.level.objects[hitFrameA] = null;
                        }
                        break;
                }
            }

            if (m_nZ && velX == 0 && velY == 0 && m_aI == -1) {
                attackDone = true;
            }
        }

        projectiles.trimToSize();
    }

    public void _aGraphicsV(Graphics graphics) {
        int boostLevel;

        if (state == 1) {
            m_aqg._aGraphicsV(graphics);

            if (SpinFun.game.screen != 11) {
                boostLevel = SpinFun.game.spinSpeed;

                graphics.drawImage(portrait, barPosition[0], barPosition[1], 0);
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
                headSprite._aIIV(barPosition[0] + portrait.getWidth() - 9, barPosition[1] - headSprite.m_bI / 2 + portrait.getHeight() / 2);

                int headFrame = 0;

                if (boostLevel > 130 && boostLevel < 260) {
                    headFrame = 2;
                }

                if (boostLevel > 260 && boostLevel < 390) {
                    headFrame = 4;
                }

                if (boostLevel > 380) {
                    _bIV(-2);
                    _bIV(-3);
                    _bIV(-4);
                }

                if (headFrame != 0) {
                    if (frame % 6 > 2) {
                        headFrame++;
                    }
                } else if (frame % 13 == 0) {
                    headFrame++;
                }

                headSprite._aIV(headFrame);
                headSprite._aGraphicsV(graphics);
                drawProjectiles(graphics);
            }
        } else if (state == 2) {
            flySprites[level]._aIIV(posX + Level.cameraX - flySprites[level].m_aI / 2, posY - flySprites[level].m_bI);

            if (!m_nZ && velX != 0) {
                m_qI = 0;
                flySprites[level]._aIV(m_qI);
            } else if (velX != 0 && !SpinFun.game.paused) {
                boostLevel = m_oI / (SpinFun.rotationFrameCount * 3);

                if (boostLevel == 0 && frame % 2 == 0) {
                    boostLevel = 1;
                }

                boostLevel *= m_lI;
                flySprites[level]._aIV((flySprites[level].getFrameIndex() + SpinFun.rotationFrameCount + boostLevel) % SpinFun.rotationFrameCount);
            }

            flySprites[level]._aGraphicsV(graphics);

            if (m_kZ) {
                SpinFun.game.level.paintBeehive(targetIndex, graphics);
            }

            drawProjectiles(graphics);

            if (stunned) {
                if (frame % 2 == 0) {
                    drawSpecialB(graphics);
                } else {
                    drawSpecialA(graphics);
                }
            }
        } else if (state == 3) {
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

            if (frame - this.stateFrame < 4) {
                graphics.setColor(255, 255, 255);
                graphics.fillArc(m_dI - 50, m_eI - 50, 60, 60, 0, 360);
                graphics.fillArc(m_dI, m_eI, 60, 60, 0, 360);
                graphics.setColor(255, 255, 0);
                graphics.fillArc(m_dI - 70, m_eI - 70, 140, 140, 0, 360);
            }

            graphics.setColor(13239043);

            for (int i = 0; i < debris.length; i++) {
                int l = 0;

                if (debris[i][0] % 4 == 0) {
                    l = 180;
                }

                if (debris[i][0] % 4 == 1) {
                    l = 270;
                }

                if (debris[i][0] % 4 == 2) {
                    l = 90;
                }

                SpinFun.game.splatSprite._aIIV(debris[i][2] - SpinFun.game.splatSprite._cvI() / 2 + bodyParts[i]._cvI() / 2, debris[i][3] - SpinFun.game.splatSprite._dvI() / 2 + bodyParts[i]._dvI() / 2);

                if (l == 90) {
                    SpinFun.game.splatSprite._bGraphicsV(graphics);
                } else if (l == 180) {
                    SpinFun.game.splatSprite._cGraphicsV(graphics);
                } else {
                    SpinFun.game.splatSprite._aGraphicsV(graphics);
                }

                graphics.fillRect(debris[i][2], debris[i][3] + bodyParts[i]._dvI() / 2, bodyParts[i]._cvI() / 4, debris[i][1] - debris[i][3]);
                graphics.fillRect(debris[i][2] + bodyParts[i]._cvI() / 3, debris[i][3] + bodyParts[i]._dvI() / 2, bodyParts[i]._cvI() / 3, debris[i][1] - debris[i][3]);
                graphics.fillRect(debris[i][2] + bodyParts[i]._cvI() / 2 + bodyParts[i]._cvI() / 3, debris[i][3] + bodyParts[i]._dvI() / 2, bodyParts[i]._cvI() / 4, debris[i][1] - debris[i][3]);
                debris[i][1]++;
            }

            for (int i = 0; i < debris.length; i++) {
                bodyParts[i]._aIIV(debris[i][0], debris[i][1]);
                bodyParts[i]._aGraphicsV(graphics);
            }

            attackDone = true;
        }

        if (SpinFun.game.screen - 101 > 0 && SpinFun.game.screen != 104 && !SpinFun.game.replayed) {
            boostLevel = (m_jI >> 8) * 10;
            drawNumber(graphics, "" + boostLevel, SpinFun.screenWidth / 2 - SpinFun.game.scoreDigitsSprite._cvI() * 5 / 2, 6);
        }
    }

    private void drawSpecialA(Graphics graphics) {
        graphics.setColor(255, 255, 255);

        if (frame % 5 == 0) {
            graphics.fillRect(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
        }

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillTriangle(m_dI - 10, m_eI, m_dI + 60, m_eI - 70, m_dI + 10, m_eI, 0xFF000000);
        directGraphics.fillTriangle(m_dI - 10, m_eI, m_dI + 20, m_eI + 70, m_dI + 10, m_eI, 0xFF000000);
        directGraphics.fillTriangle(m_dI - 70, m_eI - 30, m_dI, m_eI - 10, m_dI, m_eI + 10, 0xFF000000);
        directGraphics.fillTriangle(m_dI + 70, m_eI - 20, m_dI, m_eI - 10, m_dI, m_eI + 10, 0xFF000000);
        boolean flag1 = false;
        boolean flag2 = true;

        if (level > 1) {
            flag2 = false;
        }

        SpinFun.game.drawShock(graphics, m_dI - SpinFun.game.shockImages[0].getWidth() / 2, m_eI - (SpinFun.game.shockImages[0].getHeight() + SpinFun.game.shockImages[1].getHeight() + SpinFun.game.shockImages[2].getHeight() - 7) / 2, flag2, flag1);
    }

    private void drawSpecialB(Graphics graphics) {
        graphics.setColor(0, 0, 0);

        if (frame % 3 == 0) {
            graphics.fillRect(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
        }

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillTriangle(m_dI - 10, m_eI, m_dI + 60, m_eI - 70, m_dI + 10, m_eI, 0xFFFFFF00);
        directGraphics.fillTriangle(m_dI - 10, m_eI, m_dI + 20, m_eI + 70, m_dI + 10, m_eI, 0xFFFFFF00);
        directGraphics.fillTriangle(m_dI - 70, m_eI - 30, m_dI, m_eI - 10, m_dI, m_eI + 10, 0xFFFFFF00);
        directGraphics.fillTriangle(m_dI + 70, m_eI - 20, m_dI, m_eI - 10, m_dI, m_eI + 10, 0xFFFFFF00);
    }

    public void drawBigA(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillArc(m_dI - 80, m_eI - 80, 90, 90, 0, 360);
        graphics.fillArc(m_dI + 10, m_eI + 10, 90, 90, 0, 360);

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillTriangle(m_dI - 20, m_eI, m_dI + 60, m_eI - 110, m_dI + 20, m_eI, 0xFFFFFF00);
        directGraphics.fillTriangle(m_dI - 110, m_eI - 60, m_dI, m_eI - 20, m_dI, m_eI + 20, 0xFFFFFF00);
        directGraphics.fillTriangle(m_dI + 110, m_eI - 40, m_dI, m_eI - 20, m_dI, m_eI + 20, 0xFFFFFF00);
        graphics.setColor(255, 255, 0);
        graphics.fillArc(m_dI - 70, m_eI - 70, 140, 140, 0, 360);
    }

    public void drawBigB(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillArc(m_dI - 50, m_eI - 50, 60, 60, 0, 360);
        graphics.fillArc(m_dI, m_eI, 60, 60, 0, 360);

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillTriangle(m_dI - 14, m_eI, m_dI + 50, m_eI - 80, m_dI + 14, m_eI, 0xFFFFFF00);
        directGraphics.fillTriangle(m_dI - 80, m_eI - 50, m_dI, m_eI - 10, m_dI, m_eI + 10, 0xFFFFFF00);
        directGraphics.fillTriangle(m_dI + 80, m_eI - 30, m_dI, m_eI - 10, m_dI, m_eI + 10, 0xFFFFFF00);
        graphics.setColor(255, 255, 0);
        graphics.fillArc(m_dI - 40, m_eI - 40, 80, 80, 0, 360);
    }

    public void drawProjectiles(Graphics graphics) {
        for (int j = 0; j < projectiles.size(); j++) {
            projectile = (int[]) projectiles.elementAt(j);

            if (!SpinFun.game.paused) {
                if (projectile[2] != 0) {
                    if (projectile[6] > 0) {
                        projectile[0] -= projectile[2] >> 8;
                    } else {
                        projectile[0] += projectile[2] >> 8;
                    }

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

            if (projectile[1] >= SpinFun.game.level.horizonY + 30 && projectile[5] == 1 && projectile[4] != -1 && projectile[4] != -2 && projectile[4] != -3 && projectile[4] != -4 && projectile[4] != -5) {
                projectile[5] = -1;
                projectile[3] = projectile[3] / 3;
                projectile[2] = projectile[2] / 2;
                projectile[1] = SpinFun.game.level.horizonY + 30;
            }

            if (projectile[2] == 0) {
                if (projectile[1] >= SpinFun.game.level.horizonY + 30) {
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

            if (projectile[4] != -1 && projectile[4] != -2 && projectile[4] != -3 && projectile[4] != -4 && projectile[4] != -5 && SpinFun.game.screen != 201) {
                bodyParts[projectile[4]]._aIIV(projectile[0] + Level.cameraX, projectile[1] + Level.cameraY - bodyParts[projectile[4]].m_bI);
                bodyParts[projectile[4]]._aGraphicsV(graphics);
            } else if (projectile[4] != -2 && projectile[4] != -3 && projectile[4] != -4 && projectile[4] != -5) {
                if (SpinFun.game.screen != 201) {
                    graphics.setColor(13239043);
                    graphics.fillArc(projectile[0] + Level.cameraX, projectile[1] + Level.cameraY, projectile[8], projectile[8] >> 1, 0, 360);
                }
            } else if (projectile[4] != -5 && SpinFun.game.screen != 201) {
                pukeSprite._aIIV(projectile[0], projectile[1]);
                pukeSprite._aIV(projectile[4] + 4);
                pukeSprite._aGraphicsV(graphics);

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

    public void drawScore(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        int i = (m_jI >> 8) * 10;
        graphics.drawString("Score: " + i, 2, 2, 0);
    }

    public void drawNumber(Graphics graphics, String message, int baseX, int y) {
        for (; message.length() < 5; message = 0 + message) {
        }

        for (int i = 0; i < message.length(); i++) {
            graphics.setClip(baseX + 8 * i, y, 8, 7);
            SpinFun.game.scoreDigitsSprite._aIIV(baseX + 8 * i, y - 7 * (message.charAt(i) - 48));
            SpinFun.game.scoreDigitsSprite._aGraphicsV(graphics);
        }

        graphics.setClip(0, 0, SpinFun.screenWidth, SpinFun.screenHeight);
    }

    public void _bIV(int type) {
        int[] projectileData = new int[10];
        projectileData[0] = posX;
        projectileData[1] = posY - aim.height;

        if (projectileData[1] > SpinFun.game.level.horizonY + 30) {
            projectileData[1] = SpinFun.game.level.horizonY + 30;
        }

        projectileData[3] = Math.abs(SpinFun.seededRandom.nextInt()) % 100 + m_oI * 2 << 8 >> 6;
        projectileData[4] = type;
        projectileData[5] = -1;
        projectileData[6] = m_lI;
        projectileData[7] = projectileData[3];
        projectileData[8] = Math.abs(SpinFun.seededRandom.nextInt()) % 10;

        if (type == -1 || type == -2 || type == -3 || type == -4 || type == -5) {
            if (type == -2 || type == -3 || type == -4) {
                projectileData[0] = barPosition[0] + portrait.getWidth() - 13 + headSprite.m_aI / 2 - SpinFun.seededRandom.nextInt() % 3;
                projectileData[1] = barPosition[1] + headSprite.m_bI / 2;

                if (name.equals("cuddles") || name.equals("giggles")) {
                    projectileData[1] += 3;

                    if (name.equals("giggles")) {
                        projectileData[0] += 3;
                    }
                }

                projectileData[2] = 10 + Math.abs(SpinFun.seededRandom.nextInt()) % 10;
                projectileData[3] += 50;
            } else if (type == -5) {
                projectileData[0] = SpinFun.game.cursorDripX;
                projectileData[1] = SpinFun.game.cursorDripY;
                projectileData[2] = Math.abs(300 + SpinFun.seededRandom.nextInt() % 20);
                projectileData[3] += 40;
                projectileData[6] = -1;
            } else {
                projectileData[2] = m_oI - Math.abs(SpinFun.seededRandom.nextInt()) % 50 + m_oI / 2 << 8 >> 5;
            }
        } else {
            projectileData[2] = m_oI + Math.abs(SpinFun.seededRandom.nextInt()) % 100 + m_oI / 2 << 8 >> 5;
            projectileData[8] = 40;
        }

        projectileData[9] = projectileData[1];
        projectiles.addElement(projectileData);
    }

    public void _bvV() {
        state = 1;
        stunned = false;
        stunnedAlt = false;
        _dvV();
    }

    public void _cIV(int amount) {
        int oldLevel = level;
        m_jI += (velX + velY) * amount * 2;
        int score = m_jI >> 8;

        if (score > 150) {
            level = 1;
        }

        if (score > 600) {
            level = 2;
        }

        if (score > 950) {
            level = 3;
        }

        if (oldLevel != level) {
            levelChanged = true;
            updateAim();
        } else {
            levelChanged = false;
        }
    }

    private void updateAim() {
        aim.width = flySprites[level].m_aI / 2;
        aim.height = flySprites[level].m_bI / 2;
        aim.radius = flySprites[level].m_aI / 2 - flySprites[level].m_aI / 8;
    }

    public void removeBoss() {
        for (int x = 0; x < projectiles.size(); x++) {
            projectile = (int[]) projectiles.elementAt(x);

            if (projectile[4] == -5) {
                projectiles.removeElementAt(x);
                x--;
            }
        }
    }
}
