// Stand-in for Minecraft's GameOptions (the game is not served by any registry reached here).
package net.minecraft;

public class class_315 {
    /** Whether F1 hides the HUD. */
    public boolean field_1842;
}
