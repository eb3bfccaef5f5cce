// Stand-in for Minecraft's Stats (the game is not served by any registry reached here): the custom stat
// type and the custom stats that the mod reads.
package net.minecraft;

public final class class_3468 {
    public static final class_2960 field_15419 = class_2960.method_60655("minecraft", "custom");
    public static final class_2960 field_15428 = class_2960.method_60655("minecraft", "jump");
    public static final class_2960 field_15421 = class_2960.method_60655("minecraft", "deaths");
    public static final class_2960 field_15414 = class_2960.method_60655("minecraft", "mob_kills");
    public static final class_2960 field_15404 = class_2960.method_60655("minecraft", "player_kills");

    private class_3468() {
    }
}
