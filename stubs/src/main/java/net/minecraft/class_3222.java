// Stand-in for Minecraft's ServerPlayerEntity (the game is not served by any registry reached here).
// localClient marks the player who plays on this game's own client.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final boolean localClient;
    public class_3218 world;
    public class_243 position;
    private final class_3442 stats = new class_3442();

    public class_3222(String name, class_3218 world, class_243 position, boolean localClient) {
        super(name);
        this.world = world;
        this.position = position;
        this.localClient = localClient;
    }

    public class_3218 method_51469() {
        return world;
    }

    public class_3442 method_14248() {
        return stats;
    }

    public class_243 method_73189() {
        return position;
    }
}
