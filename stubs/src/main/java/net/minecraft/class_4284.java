// Stand-in for Minecraft's DataFixTypes (the game is not served by any registry reached here); the
// stand-in game runs no data fixers.
package net.minecraft;

public enum class_4284 {
    field_45077
}
