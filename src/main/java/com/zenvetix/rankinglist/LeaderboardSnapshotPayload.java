/*
 * Carries a LeaderboardSnapshot over the network as one JSON string. of encodes the snapshot with
 * its codec and GSON, CODEC maps the payload to and from that string, and decode parses it back on
 * arrival.
 */
package com.zenvetix.rankinglist;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record LeaderboardSnapshotPayload(String json) implements class_8710 {
    public static final class_2960 ID = class_2960.method_60655(RankingListMod.MOD_ID, "leaderboard_snapshot");
    public static final class_8710.class_9154<LeaderboardSnapshotPayload> TYPE = new class_8710.class_9154<>(ID);
    public static final class_9139<class_9129, LeaderboardSnapshotPayload> CODEC =
        class_9139.method_56434(class_9135.method_56364(16384), LeaderboardSnapshotPayload::json, LeaderboardSnapshotPayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * getOrThrow throws if the snapshot cannot be encoded.
     */
    public static LeaderboardSnapshotPayload of(LeaderboardSnapshot snapshot) {
        String json = RankingListMod.GSON.toJson(
            LeaderboardSnapshot.CODEC.encodeStart(JsonOps.INSTANCE, snapshot).getOrThrow()
        );
        return new LeaderboardSnapshotPayload(json);
    }

    /**
     * When the codec rejects the parsed JSON, EMPTY is returned in its place.
     */
    public LeaderboardSnapshot decode() {
        return LeaderboardSnapshot.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(this.json))
            .result()
            .orElse(LeaderboardSnapshot.EMPTY);
    }
}
