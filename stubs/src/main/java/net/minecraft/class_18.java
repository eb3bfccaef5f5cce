// Stand-in for Minecraft's PersistentState (the game is not served by any registry reached here).
package net.minecraft;

public abstract class class_18 {
    boolean dirty;

    public void method_80() {
        dirty = true;
    }
}
