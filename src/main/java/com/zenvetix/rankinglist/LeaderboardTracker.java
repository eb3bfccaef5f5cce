/*
 * Counts per-player activity on the server and writes it into LeaderboardSavedData. register hooks
 * server tick, join, disconnect, block-break and server-stop events, while recordBlockPlaced is a
 * separate entry point for other code to call. On every tick, each online player gets one play
 * tick and a movement distance measured against the position kept in TRACKING, which join seeds
 * and disconnect or server stop clears. Every 20 ticks the counters the player's statistics object
 * already keeps are copied in, and every 100 ticks snapshots are broadcast.
 */
package com.zenvetix.rankinglist;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.server.MinecraftServer;

public final class LeaderboardTracker {
    /**
     * Upper bound, in blocks, on movement counted from one tick to the next.
     */
    private static final double MAX_DISTANCE_PER_TICK = 32.0;
    private static final int VANILLA_STAT_SYNC_INTERVAL_TICKS = 20;
    private static final int SNAPSHOT_SYNC_INTERVAL_TICKS = 100;
    /**
     * Last seen dimension and position per player UUID; entries are replaced each tick, so each
     * comparison spans exactly one tick.
     */
    private static final Map<UUID, TrackingState> TRACKING = new HashMap<>();

    private LeaderboardTracker() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(LeaderboardTracker::tickPlayers);
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> onPlayerJoin(handler.method_32311(), server));
        // Dropping the entry means a rejoin starts fresh, with no distance counted across the time
        // offline.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> TRACKING.remove(handler.method_32311().method_5667()));

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only server-side players count, and only when the state's method_26215 check is
            // false; each such break adds one mined block.
            if (player instanceof class_3222 serverPlayer && !state.method_26215()) {
                LeaderboardSavedData.get(serverPlayer.method_51469().method_8503()).addBlocksMined(serverPlayer.method_5667(), 1L);
            }
        });

        // Cleared so a later server start in the same process does not compare against positions
        // from the old world.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> TRACKING.clear());
    }

    public static void recordBlockPlaced(class_3222 player) {
        LeaderboardSavedData data = LeaderboardSavedData.get(player.method_51469().method_8503());
        // Touches the player before counting, as the join and tick paths also do.
        data.touchPlayer(player);
        data.addBlocksPlaced(player.method_5667(), 1L);
    }

    private static void onPlayerJoin(class_3222 player, MinecraftServer server) {
        LeaderboardSavedData data = LeaderboardSavedData.get(server);
        data.touchPlayer(player);
        // Seeding here lets the first tick after joining measure a real step instead of skipping
        // distance.
        TRACKING.put(player.method_5667(), TrackingState.from(player));
        LeaderboardNetwork.sendSnapshot(player);
    }

    private static void tickPlayers(MinecraftServer server) {
        LeaderboardSavedData data = LeaderboardSavedData.get(server);
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID playerId = player.method_5667();
            // Runs every tick for every player, before any counter is changed.
            data.touchPlayer(player);
            data.addPlayTicks(playerId, 1L);

            TrackingState previous = TRACKING.get(playerId);
            TrackingState current = TrackingState.from(player);
            // Larger jumps within one tick are treated as teleports and not counted
            if (previous != null && previous.dimension.equals(current.dimension)) {
                double distance = current.position.method_1022(previous.position);
                // Zero movement adds nothing; a step of 0.347 blocks becomes Math.round(34.7) = 35
                // centimeters.
                if (distance > 0.0D && distance <= MAX_DISTANCE_PER_TICK) {
                    data.addMoveCentimeters(playerId, Math.round(distance * 100.0D));
                }
            }
            TRACKING.put(playerId, current);
        }

        // Runs only when method_3780 is a multiple of 20, so a value of 40 syncs and 41 does not.
        if (server.method_3780() % VANILLA_STAT_SYNC_INTERVAL_TICKS == 0) {
            syncVanillaStats(server, data);
        }

        if (server.method_3780() % SNAPSHOT_SYNC_INTERVAL_TICKS == 0) {
            LeaderboardNetwork.broadcastSnapshots(server);
        }
    }

    private static void syncVanillaStats(MinecraftServer server, LeaderboardSavedData data) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // Reads four counters from the player's method_14248 object, all through the same
            // class_3468.field_15419 group, and hands each to its own sync method.
            data.syncJumps(player.method_5667(), player.method_14248().method_15024(class_3468.field_15419, class_3468.field_15428));
            data.syncDeaths(player.method_5667(), player.method_14248().method_15024(class_3468.field_15419, class_3468.field_15421));
            data.syncMobKills(player.method_5667(), player.method_14248().method_15024(class_3468.field_15419, class_3468.field_15414));
            data.syncPlayerKills(player.method_5667(), player.method_14248().method_15024(class_3468.field_15419, class_3468.field_15404));
        }
    }

    private record TrackingState(String dimension, class_243 position) {
        private static TrackingState from(class_3222 player) {
            // The dimension is kept as a string, so the comparison in tickPlayers is plain string
            // equality.
            return new TrackingState(player.method_51469().method_27983().toString(), player.method_73189());
        }
    }
}
