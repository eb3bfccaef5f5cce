// Stand-in for Minecraft's PlayerManager (the game is not served by any registry reached here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** The online players; the stand-in game adds and removes them here. */
    public List<class_3222> method_14571() {
        return players;
    }
}
