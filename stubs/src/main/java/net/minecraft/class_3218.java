// Stand-in for Minecraft's ServerWorld (the game is not served by any registry reached here).
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_2960 dimension;
    private final class_26 savedData;

    public class_3218(MinecraftServer server, class_2960 dimension, Path dataDir) {
        this.server = server;
        this.dimension = dimension;
        this.savedData = new class_26(dataDir);
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return savedData;
    }

    /** The dimension's key; callers compare it by toString. */
    public class_2960 method_27983() {
        return dimension;
    }
}
