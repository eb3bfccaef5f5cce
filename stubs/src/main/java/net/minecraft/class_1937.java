// Stand-in for Minecraft's World (the game is not served by any registry reached here). The stand-in
// game's worlds are all server worlds.
package net.minecraft;

public abstract class class_1937 {
    public boolean method_8608() {
        return false;
    }
}
