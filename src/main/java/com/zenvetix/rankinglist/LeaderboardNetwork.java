/*
 * Registers the snapshot payload for server-to-client use and pushes each player a personal
 * leaderboard snapshot built from the saved stats. register must run before any send.
 */
package com.zenvetix.rankinglist;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class LeaderboardNetwork {
    /**
     * Number of top entries per metric placed in each snapshot.
     */
    private static final int SNAPSHOT_LIMIT = 5;

    private LeaderboardNetwork() {
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(
            LeaderboardSnapshotPayload.TYPE,
            LeaderboardSnapshotPayload.CODEC
        );
    }

    public static void sendSnapshot(class_3222 player) {
        // Skips clients that cannot receive this payload type.
        if (!ServerPlayNetworking.canSend(player, LeaderboardSnapshotPayload.TYPE)) {
            return;
        }

        LeaderboardSavedData data = LeaderboardSavedData.get(player.method_51469().method_8503());
        LeaderboardSnapshot snapshot = LeaderboardSnapshot.fromSavedData(data, player.method_5667(), SNAPSHOT_LIMIT);
        ServerPlayNetworking.send(player, LeaderboardSnapshotPayload.of(snapshot));
    }

    public static void broadcastSnapshots(MinecraftServer server) {
        // Builds a separate snapshot per player, because selfRank and selfValue differ for each
        // player.
        for (class_3222 player : server.method_3760().method_14571()) {
            sendSnapshot(player);
        }
    }
}
