/*
 * Full-screen canvas shown during start-up. runSplash shows three splash images in turn, each
 * fading in from white, holding for half a second and fading back out. It then paints a loading
 * screen with a progress bar until paint has drawn that screen three times or running is cleared.
 * paint drives the fades: runSplash sets fading and calls repaint every 40 ms, and paint advances
 * fadeStep and clears fading when a fade completes, so runSplash's loops wait on paint. After
 * finish clears running, paint draws nothing.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Shows the splash images and a little loading-screen while the game loads
 */
public class SplashCanvas extends GameCanvas {
    
    public Image logo;
    public Image powerBar;
    
    /**
     * Width in pixels of the filled bar at full progress.
     */
    public int barMax = 51;
    public int barValue = 0;
    public int barTotal = 0;
    
    /**
     * -1 fades from opaque white to clear, and 1 from clear to white. paint flips the sign after
     * each fade, so starting at -1, every image fades in and then out.
     */
    public int direction = -1;
    
    public boolean finished = false;
    public boolean running = true;
    
    public boolean fading = false;
    public int fadeStep = 0;
    /**
     * Corners of the fade rectangle, inset 7 pixels from the sides and 23 from the top and bottom.
     */
    public int[] fadeX = {7, SpinFun.screenWidth - 7, SpinFun.screenWidth - 7, 7};
    public int[] fadeY = {23, 23, SpinFun.screenHeight - 23, SpinFun.screenHeight - 23};
    public int frameCount = 0;

    public int[] barPos = new int[2];
    
    public Image treeBag;
    public Image htfLogo;
    public Image splash1;
    public Image splash2;
    public Image splash3;
    public Image currentSplash;
    public boolean splashing;
    
    public SplashCanvas() {
        super(false);
        
        this.setFullScreenMode(true);
        
        try {
            treeBag = Image.createImage("/res/treebag.png");
            htfLogo = Image.createImage("/res/htflogo.png");
            logo = Image.createImage("/res/logo.png");
            powerBar = Image.createImage("/res/powerbarbag.png");
            
            splash1 = Image.createImage("/res/splash1.png");
            splash2 = Image.createImage("/res/splash2.png");
            splash3 = Image.createImage("/res/splash3.png");
            
            currentSplash = splash1;
        } catch (Exception e) {}
        
        barPos[0] = SpinFun.screenWidth / 2 - powerBar.getWidth() / 2;
        barPos[1] = SpinFun.screenHeight - 30;
        
        // barTotal counts the loading steps the bar stands for: one per sprite name, plus the
        // rotation frames.
        for (int i = 0; i < ResourceLoader.spriteNames.length; i++) {
            barTotal += ResourceLoader.spriteNames[i].length;
        }
        // 4 * (count / 4) rounds down to a multiple of 4, so with 16 frames this adds 48.
        barTotal += 3 * (4 * (SpinFun.rotationFrameCount / 4));
    }
    
    public void runSplash() {
        splashing = true;
        currentSplash = splash1;
        repaint();
        
        try {
            fading = true;
            while (fading) {
                // Waits for paint to clear fading; each repaint advances the fade by one step.
                Thread.sleep(4 * 10);
                repaint();
            }
            // Holds the fully shown image for 500 ms before fading it out.
            Thread.sleep(50 * 10);
            fading = true;
            while (fading) {
                Thread.sleep(4 * 10);
                repaint();
            }
        } catch (Exception e) {}
        
        currentSplash = splash2;
        repaint();
        
        try {
            fading = true;
            while (fading) {
                Thread.sleep(4 * 10);
                repaint();
            }
            Thread.sleep(50 * 10);
            fading = true;
            while (fading) {
                Thread.sleep(4 * 10);
                repaint();
            }
        } catch (Exception e) {}
        
        currentSplash = splash3;
        repaint();
        
        try {
            fading = true;
            while (fading) {
                Thread.sleep(4 * 10);
                repaint();
            }
            Thread.sleep(50 * 10);
            fading = true;
            while (fading) {
                Thread.sleep(4 * 10);
                repaint();
            }
        } catch (Exception e) {}
        
        splashing = false;
        // The splash images are dropped once shown, so their memory is free for loading.
        splash1 = null;
        splash2 = null;
        splash3 = null;
        System.gc();
        
        while (!finished && running) {
            // frameCount grows only on loading-screen paints, so this loop ends after the third
            // one.
            if (frameCount > 2) {
                finished = true;
            }
            
            repaint();
            
            try {
                Thread.sleep(4 * 10);
            } catch (Exception e) {}
        }
    }
    
    /**
     * Paint the whole splash-screen
     */
    public void paint(Graphics g) {
        try {
            if (!running) {
                return;
            }
            
            DirectGraphics g2 = DirectUtils.getDirectGraphics(g);
            
            if (splashing) {
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, ResourceLoader.screenWidth, ResourceLoader.screenHeight);
                // Centred on the screen over a white fill.
                g.drawImage(currentSplash, (ResourceLoader.screenWidth - currentSplash.getWidth()) / 2, (ResourceLoader.screenHeight - currentSplash.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
                
                if (fading) {
                    int opacity = 0;
                    
                    if (direction == 1) {
                        // Opacity rises by 26 per step and clamps at 255 from step 10 on; step 5,
                        // for example, gives 130.
                        opacity = 26 * fadeStep;
                        if (opacity > 255) {
                            opacity = 255;
                        }
                    } else {
                        opacity = 255 - (26 * fadeStep);
                        if (opacity < 0) {
                            opacity = 0;
                        }
                    }
                    
                    // Alpha sits in the top byte, so 0x00FFFFFF plus opacity << 24 is white at
                    // that opacity.
                    g2.fillPolygon(fadeX, 0, fadeY, 0, 4, 0x00FFFFFF + (opacity << 24));
                    fadeStep++;
                    
                    // The fade ends once fadeStep passes 13, which takes 14 paints (steps 0 to
                    // 13).
                    if (fadeStep > 13) {
                        fadeStep = 0;
                        fading = false;
                        
                        direction *= -1;
                    }
                }
                
                return;
            }
            
            g.setColor(245, 245, 234);
            g.fillRect(0, 0, ResourceLoader.screenWidth, ResourceLoader.screenHeight);
            
            g.drawImage(treeBag, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(htfLogo, SpinFun.screenWidth / 2 - htfLogo.getWidth() / 2, 30, Graphics.TOP | Graphics.LEFT);
            
            g.drawImage(powerBar, barPos[0], barPos[1], Graphics.TOP | Graphics.LEFT);
            
            // Fixed-point scaling to barMax pixels. With barTotal 100 and barValue 50, (100 << 16)
            // / 51 = 128501, and (50 << 16) / 128501 = 25 pixels.
            int power = (barValue << 16) / ((barTotal << 16) / barMax);
            
            g.setColor(245, 245, 234);
            // Covers the strip inside the bar frame, 3 pixels in, with the background colour for
            // the computed width.
            g.fillRect(barPos[0] + 3, barPos[1] + 3, power, 3);
        } catch (Exception e) {
        
        }
        
        // The splash-phase and not-running returns skip this line, so only loading-screen paints
        // are counted.
        frameCount++;
    }
    
    public void finish() {
        running = false;
        
        htfLogo = null;
        currentSplash = null;
    }
    
}
