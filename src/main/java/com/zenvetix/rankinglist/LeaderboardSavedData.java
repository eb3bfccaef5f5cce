/*
 * Keeps one PlayerStatRecord per player UUID and persists them as a map keyed by the UUID string
 * under "rankinglist_stats". The add methods accumulate positive deltas, while the sync methods
 * overwrite with an absolute value. Every mutation goes through update, which calls method_80 only
 * when the record actually changed. top and rankOf share one ordering: value descending, then name
 * without regard to case.
 */
package com.zenvetix.rankinglist;

import com.mojang.serialization.Codec;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_3222;
import net.minecraft.class_4284;
import net.minecraft.server.MinecraftServer;

public final class LeaderboardSavedData extends class_18 {
    private static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
    /**
     * Decoding runs through the private constructor, which copies into a mutable HashMap. Encoding
     * reads the live records map.
     */
    private static final Codec<LeaderboardSavedData> CODEC = Codec.unboundedMap(UUID_CODEC, PlayerStatRecord.CODEC)
        .xmap(LeaderboardSavedData::new, data -> data.records);
    private static final class_10741<LeaderboardSavedData> TYPE = new class_10741<>(
        "rankinglist_stats",
        LeaderboardSavedData::new,
        CODEC,
        class_4284.field_45077
    );

    private final Map<UUID, PlayerStatRecord> records;

    public LeaderboardSavedData() {
        this(new HashMap<>());
    }

    private LeaderboardSavedData(Map<UUID, PlayerStatRecord> records) {
        // The copy keeps the map mutable for computeIfAbsent and put, even when the codec supplies
        // an immutable map.
        this.records = new HashMap<>(records);
    }

    public static LeaderboardSavedData get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE);
    }

    public PlayerStatRecord getOrCreate(UUID playerId) {
        // Inserts EMPTY for an unknown player without calling method_80. Even read-only callers
        // therefore add that player to later top and rankOf results.
        return this.records.computeIfAbsent(playerId, ignored -> PlayerStatRecord.EMPTY);
    }

    public void touchPlayer(class_3222 player) {
        // Refreshes the stored name. If the name is unchanged, update finds an equal record and
        // does nothing.
        update(player.method_5667(), record -> record.withName(player.method_5820()));
    }

    public void addPlayTicks(UUID playerId, long ticks) {
        update(playerId, record -> record.addPlayTicks(ticks));
    }

    public void addMoveCentimeters(UUID playerId, long centimeters) {
        // Zero or negative deltas are dropped, so this counter cannot go down through this method.
        if (centimeters <= 0L) {
            return;
        }
        update(playerId, record -> record.addMoveCentimeters(centimeters));
    }

    public void addBlocksMined(UUID playerId, long count) {
        if (count <= 0L) {
            return;
        }
        update(playerId, record -> record.addBlocksMined(count));
    }

    public void addBlocksPlaced(UUID playerId, long count) {
        if (count <= 0L) {
            return;
        }
        update(playerId, record -> record.addBlocksPlaced(count));
    }

    public void syncJumps(UUID playerId, long value) {
        // Replaces the stored value instead of adding to it, unlike the add methods.
        update(playerId, record -> record.withJumps(value));
    }

    public void syncDeaths(UUID playerId, long value) {
        update(playerId, record -> record.withDeaths(value));
    }

    public void syncMobKills(UUID playerId, long value) {
        update(playerId, record -> record.withMobKills(value));
    }

    public void syncPlayerKills(UUID playerId, long value) {
        update(playerId, record -> record.withPlayerKills(value));
    }

    /**
     * For example, bob=10, Alice=10 and Carol=7 rank as Alice, bob, Carol. A negative limit makes
     * Stream.limit throw.
     */
    public List<Map.Entry<UUID, PlayerStatRecord>> top(LeaderboardMetric metric, int limit) {
        return this.records.entrySet().stream()
            .sorted(Comparator
                .<Map.Entry<UUID, PlayerStatRecord>>comparingLong(entry -> entry.getValue().valueFor(metric))
                .reversed()
                .thenComparing(entry -> entry.getValue().lastKnownName(), String.CASE_INSENSITIVE_ORDER))
            .limit(limit)
            .toList();
    }

    /**
     * Uses the same comparator as top, so a rank matches the player's position in top's list. The
     * result is 1-based, and empty when the player has no record.
     */
    public OptionalInt rankOf(UUID playerId, LeaderboardMetric metric) {
        List<Map.Entry<UUID, PlayerStatRecord>> sorted = this.records.entrySet().stream()
            .sorted(Comparator
                .<Map.Entry<UUID, PlayerStatRecord>>comparingLong(entry -> entry.getValue().valueFor(metric))
                .reversed()
                .thenComparing(entry -> entry.getValue().lastKnownName(), String.CASE_INSENSITIVE_ORDER))
            .toList();

        for (int index = 0; index < sorted.size(); index++) {
            if (sorted.get(index).getKey().equals(playerId)) {
                return OptionalInt.of(index + 1);
            }
        }

        return OptionalInt.empty();
    }

    /**
     * getOrCreate runs first so that an unseen player gets a record to update. Change detection
     * relies on PlayerStatRecord.equals.
     */
    private void update(UUID playerId, UnaryOperator<PlayerStatRecord> updater) {
        PlayerStatRecord current = getOrCreate(playerId);
        PlayerStatRecord updated = updater.apply(current);
        if (!updated.equals(current)) {
            this.records.put(playerId, updated);
            method_80();
        }
    }
}
