// Stand-in for Minecraft's RenderTickCounter (the game is not served by any registry reached here).
package net.minecraft;

public interface class_9779 {
}
