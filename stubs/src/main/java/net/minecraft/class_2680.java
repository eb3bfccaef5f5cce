// Stand-in for Minecraft's BlockState (the game is not served by any registry reached here): stone or air.
package net.minecraft;

public class class_2680 {
    private final boolean air;

    public class_2680(boolean air) {
        this.air = air;
    }

    public boolean method_26215() {
        return air;
    }
}
