// Stand-in for Minecraft's ActionResult (the game is not served by any registry reached here).
package net.minecraft;

public class class_1269 {
    private final boolean accepted;

    public class_1269(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean method_23665() {
        return accepted;
    }
}
