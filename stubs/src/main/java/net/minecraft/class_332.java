// Stand-in for Minecraft's DrawContext (the game is not served by any registry reached here): draws into
// an image through the JOML matrix stack, colours taken as ARGB, at twice the scaled size.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.joml.Matrix3x2fStack;

public class class_332 {
    public static final int PIXELS_PER_UNIT = 2;

    private final Graphics2D graphics;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
        this.graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
    }

    public int method_51421() {
        return class_310.SCALED_WIDTH;
    }

    public int method_51443() {
        return class_310.SCALED_HEIGHT;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        useMatrix(color);
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Each character sits in its own cell, so text is as wide as the text renderer says. */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            drawText(text, x + 1, y + 1, (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
        }
        drawText(text, x, y, color);
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        method_51433(font, string, centerX - font.method_1727(string) / 2, y, color, true);
    }

    private void drawText(String text, int x, int y, int color) {
        useMatrix(color);
        for (int index = 0; index < text.length(); index++) {
            graphics.drawString(String.valueOf(text.charAt(index)), x + index * class_327.CELL_WIDTH, y + 7);
        }
    }

    private void useMatrix(int color) {
        AffineTransform transform = AffineTransform.getScaleInstance(PIXELS_PER_UNIT, PIXELS_PER_UNIT);
        transform.concatenate(new AffineTransform(matrices.m00, matrices.m01, matrices.m10, matrices.m11, matrices.m20, matrices.m21));
        graphics.setTransform(transform);
        graphics.setColor(new Color(color, true));
    }
}
