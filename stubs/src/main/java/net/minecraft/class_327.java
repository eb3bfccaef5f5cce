// Stand-in for Minecraft's TextRenderer (the game is not served by any registry reached here): a
// monospaced font of 6 x 9 pixel cells.
package net.minecraft;

public class class_327 {
    public static final int CELL_WIDTH = 6;

    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * CELL_WIDTH;
    }
}
