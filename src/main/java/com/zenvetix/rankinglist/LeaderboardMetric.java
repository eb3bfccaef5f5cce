/*
 * Lists the tracked player statistics, each with a stable id used in config files, snapshots and
 * translation keys. formatValue turns a raw long into display text: time as hours, minutes and
 * seconds, distance as metres or kilometres, and every other metric as a plain count. fromId
 * resolves ids through a map built once at class initialisation.
 */
package com.zenvetix.rankinglist;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum LeaderboardMetric {
    ONLINE_TIME("online_time", "Online Time"),
    MOVE_DISTANCE("move_distance", "Move Distance"),
    BLOCKS_MINED("blocks_mined", "Blocks Mined"),
    BLOCKS_PLACED("blocks_placed", "Blocks Placed"),
    JUMPS("jumps", "Jumps"),
    DEATHS("deaths", "Deaths"),
    MOB_KILLS("mob_kills", "Mob Kills"),
    PLAYER_KILLS("player_kills", "Player Kills");

    private final String id;
    private final String displayName;

    /**
     * toUnmodifiableMap throws at class initialisation if two constants share an id, so ids must
     * stay unique.
     */
    private static final Map<String, LeaderboardMetric> BY_ID = Arrays.stream(values())
        .collect(Collectors.toUnmodifiableMap(LeaderboardMetric::id, Function.identity()));

    LeaderboardMetric(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String id() {
        return id;
    }

    /** 英語の表示名。 */
    public String displayName() {
        return displayName;
    }

    /** 言語ファイルのキー（例: {@code rankinglist.metric.online_time}）。 */
    public String translationKey() {
        return "rankinglist.metric." + id;
    }

    /**
     * An id that matches no constant yields empty.
     */
    public static Optional<LeaderboardMetric> fromId(String id) {
        return Optional.ofNullable(BY_ID.get(id));
    }

    /**
     * The switch has no default branch, so a new constant fails to compile until it is added to a
     * case.
     */
    public String formatValue(long value) {
        return switch (this) {
            case ONLINE_TIME -> formatTicks(value);
            case MOVE_DISTANCE -> formatCentimeters(value);
            case BLOCKS_MINED, BLOCKS_PLACED, JUMPS, DEATHS, MOB_KILLS, PLAYER_KILLS -> Long.toString(value);
        };
    }

    private static String formatTicks(long ticks) {
        // Divides by 20 ticks per second and drops leftover ticks; for example, 1290 ticks gives
        // 64 s, printed as "0h 1m 4s". Hours are not capped.
        long totalSeconds = ticks / 20L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        return "%dh %dm %ds".formatted(hours, minutes, seconds);
    }

    /**
     * For example, 5000 cm prints as "50.0 m" and 123456 cm prints as "1.23 km". Both formats use
     * the default locale's decimal separator.
     */
    private static String formatCentimeters(long centimeters) {
        double meters = centimeters / 100.0D;
        // Exactly 100000 cm already switches to "1.00 km".
        if (meters >= 1000.0D) {
            return "%.2f km".formatted(meters / 1000.0D);
        }
        return "%.1f m".formatted(meters);
    }
}
