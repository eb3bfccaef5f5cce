// Stand-in for Minecraft's MinecraftServer (the game is not served by any registry reached here): an
// integrated server on one world folder, with its worlds, players, tick count and commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    public static final class_2960 OVERWORLD = class_2960.method_60655("minecraft", "overworld");

    public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
    private final Path worldDir;
    private final Map<class_2960, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private int ticks;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        CommandRegistrationCallback.EVENT.invoker().register(commands, null, null);
    }

    public class_3218 method_30002() {
        return world(OVERWORLD);
    }

    /** Each dimension keeps its saved data where the game does: the overworld's in world/data. */
    public class_3218 world(class_2960 dimension) {
        return worlds.computeIfAbsent(dimension, id -> new class_3218(this, id, (id.equals(OVERWORLD)
            ? worldDir : worldDir.resolve("dimensions").resolve(id.namespace()).resolve(id.path())).resolve("data")));
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    public void tick() {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        worlds.values().forEach(world -> world.method_17983().save());
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
