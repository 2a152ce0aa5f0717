/*
 * Carries the Nokia drawing calls out on the wrapped MIDP Graphics, with images going through
 * drawRegion transforms and triangles and polygons through a per-pixel fill pushed with drawRGB.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for the Nokia UI API, which no registry serves: the members Spin Fun calls, drawn for real
 * on the MIDP Graphics it wraps. Rotations turn counter-clockwise; colours are ARGB, translucent below 0xFF alpha.
 */
public class DirectGraphics {
    public static final int FLIP_HORIZONTAL = 0x2000;
    public static final int ROTATE_90 = 90;
    public static final int ROTATE_180 = 180;
    public static final int ROTATE_270 = 270;

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int transform = Sprite.TRANS_NONE;
        // Only an exact single manipulation is matched here, so an OR of a flip and a rotation is
        // drawn untransformed in this stub, unlike the Nokia API, which combines them.
        if (manipulation == FLIP_HORIZONTAL) {
            transform = Sprite.TRANS_MIRROR;
        } else if (manipulation == ROTATE_90) {
            transform = Sprite.TRANS_ROT270;
        } else if (manipulation == ROTATE_180) {
            transform = Sprite.TRANS_ROT180;
        } else if (manipulation == ROTATE_270) {
            transform = Sprite.TRANS_ROT90;
        }
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y,
                anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
        fillPolygon(new int[] {x1, x2, x3}, 0, new int[] {y1, y2, y3}, 0, 3, argbColor);
    }

    /** Fills the polygon (even-odd rule, pixel centres) within the clip, blending by the colour's alpha. */
    public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
        int left = g.getClipX(), top = g.getClipY();
        int right = left + g.getClipWidth(), bottom = top + g.getClipHeight();
        int minX = right, minY = bottom, maxX = left, maxY = top;
        for (int p = 0; p < nPoints; p++) {
            minX = Math.min(minX, xPoints[xOffset + p]);
            maxX = Math.max(maxX, xPoints[xOffset + p]);
            minY = Math.min(minY, yPoints[yOffset + p]);
            maxY = Math.max(maxY, yPoints[yOffset + p]);
        }
        minX = Math.max(minX, left);
        minY = Math.max(minY, top);
        maxX = Math.min(maxX, right);
        maxY = Math.min(maxY, bottom);
        int w = maxX - minX, h = maxY - minY;
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] rgb = new int[w * h];
        for (int row = 0; row < h; row++) {
            // pixel centres, doubled to stay in integers
            long cy = 2L * (minY + row) + 1;
            for (int col = 0; col < w; col++) {
                long cx = 2L * (minX + col) + 1;
                boolean inside = false;
                for (int a = 0, b = nPoints - 1; a < nPoints; b = a++) {
                    long ax = 2L * xPoints[xOffset + a], ay = 2L * yPoints[yOffset + a];
                    long bx = 2L * xPoints[xOffset + b], by = 2L * yPoints[yOffset + b];
                    if ((ay > cy) != (by > cy) && (cx - ax) * (by - ay) < (bx - ax) * (cy - ay) == (by > ay)) {
                        inside = !inside;
                    }
                }
                if (inside) {
                    rgb[row * w + col] = argbColor;
                }
            }
        }
        g.drawRGB(rgb, 0, w, minX, minY, w, h, true);
    }
}
