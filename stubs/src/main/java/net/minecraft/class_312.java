// Stand-in for Minecraft's Mouse (the game is not served by any registry reached here).
package net.minecraft;

public class class_312 {
    public boolean leftButtonDown;

    public boolean method_1608() {
        return leftButtonDown;
    }
}
