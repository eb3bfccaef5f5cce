/*
 * Holds the immutable leaderboard view sent to a client. For each metric it carries the top
 * entries by display name and value, plus the requesting player's own rank and value. The server
 * builds it with fromSavedData, and the payload encodes it with CODEC and decodes it on the
 * client. Every list is copied into an unmodifiable one.
 */
package com.zenvetix.rankinglist;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;

public record LeaderboardSnapshot(List<LeaderboardSnapshot.MetricSnapshot> metrics) {
    /**
     * Serves as the fallback when a received payload fails to decode.
     */
    public static final LeaderboardSnapshot EMPTY = new LeaderboardSnapshot(List.of());

    public static final Codec<LeaderboardSnapshot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        MetricSnapshot.CODEC.listOf().fieldOf("metrics").forGetter(LeaderboardSnapshot::metrics)
    ).apply(instance, LeaderboardSnapshot::new));

    public LeaderboardSnapshot {
        metrics = List.copyOf(metrics);
    }

    /**
     * Linear search by id. Returns empty when no entry carries that id, as with EMPTY.
     */
    public Optional<MetricSnapshot> metric(LeaderboardMetric metric) {
        return this.metrics.stream()
            .filter(snapshot -> snapshot.metricId().equals(metric.id()))
            .findFirst();
    }

    /**
     * Produces one MetricSnapshot per constant, in declaration order. For a player with no record,
     * rankOf on the first metric runs before getOrCreate inserts EMPTY. That metric therefore
     * reports selfRank 0, and later metrics rank the new empty record.
     */
    public static LeaderboardSnapshot fromSavedData(LeaderboardSavedData data, UUID playerId, int topLimit) {
        List<MetricSnapshot> snapshots = new ArrayList<>();

        for (LeaderboardMetric metric : LeaderboardMetric.values()) {
            List<EntrySnapshot> entries = data.top(metric, topLimit).stream()
                .map(entry -> EntrySnapshot.from(metric, entry))
                .toList();

            // A missing rank is stored as 0.
            OptionalInt rank = data.rankOf(playerId, metric);
            PlayerStatRecord self = data.getOrCreate(playerId);
            snapshots.add(new MetricSnapshot(
                metric.id(),
                entries,
                rank.orElse(0),
                self.valueFor(metric)
            ));
        }

        return new LeaderboardSnapshot(snapshots);
    }

    public record MetricSnapshot(
        String metricId,
        List<EntrySnapshot> entries,
        int selfRank,
        long selfValue
    ) {
        /**
         * entries and metric_id are required, while self_rank and self_value default to 0 when
         * absent.
         */
        public static final Codec<MetricSnapshot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("metric_id").forGetter(MetricSnapshot::metricId),
            EntrySnapshot.CODEC.listOf().fieldOf("entries").forGetter(MetricSnapshot::entries),
            Codec.INT.optionalFieldOf("self_rank", 0).forGetter(MetricSnapshot::selfRank),
            Codec.LONG.optionalFieldOf("self_value", 0L).forGetter(MetricSnapshot::selfValue)
        ).apply(instance, MetricSnapshot::new));

        public MetricSnapshot {
            entries = List.copyOf(entries);
        }
    }

    public record EntrySnapshot(String playerName, long value) {
        public static final Codec<EntrySnapshot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("player_name").forGetter(EntrySnapshot::playerName),
            Codec.LONG.fieldOf("value").forGetter(EntrySnapshot::value)
        ).apply(instance, EntrySnapshot::new));

        private static EntrySnapshot from(LeaderboardMetric metric, Map.Entry<UUID, PlayerStatRecord> entry) {
            // When the stored name is blank, the UUID string is shown in its place.
            String playerName = entry.getValue().lastKnownName().isBlank()
                ? entry.getKey().toString()
                : entry.getValue().lastKnownName();
            return new EntrySnapshot(playerName, entry.getValue().valueFor(metric));
        }
    }
}
