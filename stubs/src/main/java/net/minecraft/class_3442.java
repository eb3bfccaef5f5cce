// Stand-in for Minecraft's StatHandler (the game is not served by any registry reached here): one counter
// per stat type and stat.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3442 {
    private final Map<String, Integer> counters = new HashMap<>();

    public int method_15024(class_2960 type, class_2960 stat) {
        return counters.getOrDefault(type + " " + stat, 0);
    }

    public void set(class_2960 type, class_2960 stat, int value) {
        counters.put(type + " " + stat, value);
    }
}
