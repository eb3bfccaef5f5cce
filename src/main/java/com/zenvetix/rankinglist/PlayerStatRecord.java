/*
 * Holds one player's leaderboard counters as an immutable value, and each add or with method
 * returns a new copy with one field changed. CODEC maps every field to a snake_case key with a
 * default, so a stored entry missing a key decodes to an empty name or a zero count. The add
 * methods increment counters that the tracker counts itself, such as play ticks and movement in
 * centimeters. The with methods keep the larger of the stored and given value, so a lower figure
 * never lowers a total. valueFor picks the field a metric ranks by.
 */
package com.zenvetix.rankinglist;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record PlayerStatRecord(
        String lastKnownName,
        long playTicks,
        long moveCentimeters,
        long blocksMined,
        long blocksPlaced,
        long jumps,
        long deaths,
        long mobKills,
        long playerKills
) {
    /**
     * Blank name and all zero counts; a blank name makes the ranking command show the UUID
     * instead.
     */
    public static final PlayerStatRecord EMPTY = new PlayerStatRecord("", 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L);

    /**
     * Defaults apply per key, so a record saved with only "jumps" decodes with every other field
     * at 0 and a blank name.
     */
    public static final Codec<PlayerStatRecord> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("last_known_name", "").forGetter(PlayerStatRecord::lastKnownName),
            Codec.LONG.optionalFieldOf("play_ticks", 0L).forGetter(PlayerStatRecord::playTicks),
            Codec.LONG.optionalFieldOf("move_centimeters", 0L).forGetter(PlayerStatRecord::moveCentimeters),
            Codec.LONG.optionalFieldOf("blocks_mined", 0L).forGetter(PlayerStatRecord::blocksMined),
            Codec.LONG.optionalFieldOf("blocks_placed", 0L).forGetter(PlayerStatRecord::blocksPlaced),
            Codec.LONG.optionalFieldOf("jumps", 0L).forGetter(PlayerStatRecord::jumps),
            Codec.LONG.optionalFieldOf("deaths", 0L).forGetter(PlayerStatRecord::deaths),
            Codec.LONG.optionalFieldOf("mob_kills", 0L).forGetter(PlayerStatRecord::mobKills),
            Codec.LONG.optionalFieldOf("player_kills", 0L).forGetter(PlayerStatRecord::playerKills)
    ).apply(instance, PlayerStatRecord::new));

    /**
     * Replaces the name while keeping all counters.
     */
    public PlayerStatRecord withName(String name) {
        return new PlayerStatRecord(name, playTicks, moveCentimeters, blocksMined, blocksPlaced, jumps, deaths, mobKills, playerKills);
    }

    /**
     * Adds to the running tick count; the tracker passes 1 once per server tick.
     */
    public PlayerStatRecord addPlayTicks(long ticks) {
        return new PlayerStatRecord(lastKnownName, playTicks + ticks, moveCentimeters, blocksMined, blocksPlaced, jumps, deaths, mobKills, playerKills);
    }

    /**
     * Distance is kept in whole centimeters, so 35 here means 0.35 blocks.
     */
    public PlayerStatRecord addMoveCentimeters(long centimeters) {
        return new PlayerStatRecord(lastKnownName, playTicks, moveCentimeters + centimeters, blocksMined, blocksPlaced, jumps, deaths, mobKills, playerKills);
    }

    public PlayerStatRecord addBlocksMined(long count) {
        return new PlayerStatRecord(lastKnownName, playTicks, moveCentimeters, blocksMined + count, blocksPlaced, jumps, deaths, mobKills, playerKills);
    }

    public PlayerStatRecord addBlocksPlaced(long count) {
        return new PlayerStatRecord(lastKnownName, playTicks, moveCentimeters, blocksMined, blocksPlaced + count, jumps, deaths, mobKills, playerKills);
    }

    /**
     * Keeps the maximum: with jumps at 12, withJumps(10) leaves 12 and withJumps(15) gives 15.
     */
    public PlayerStatRecord withJumps(long value) {
        return new PlayerStatRecord(lastKnownName, playTicks, moveCentimeters, blocksMined, blocksPlaced, Math.max(jumps, value), deaths, mobKills, playerKills);
    }

    /**
     * Same max rule as withJumps, so a smaller incoming count is ignored.
     */
    public PlayerStatRecord withDeaths(long value) {
        return new PlayerStatRecord(lastKnownName, playTicks, moveCentimeters, blocksMined, blocksPlaced, jumps, Math.max(deaths, value), mobKills, playerKills);
    }

    public PlayerStatRecord withMobKills(long value) {
        return new PlayerStatRecord(lastKnownName, playTicks, moveCentimeters, blocksMined, blocksPlaced, jumps, deaths, Math.max(mobKills, value), playerKills);
    }

    public PlayerStatRecord withPlayerKills(long value) {
        return new PlayerStatRecord(lastKnownName, playTicks, moveCentimeters, blocksMined, blocksPlaced, jumps, deaths, mobKills, Math.max(playerKills, value));
    }

    /**
     * Returns the raw stored unit, such as ticks or centimeters, leaving conversion to the
     * metric's formatValue.
     */
    public long valueFor(LeaderboardMetric metric) {
        return switch (metric) {
            case ONLINE_TIME -> playTicks;
            case MOVE_DISTANCE -> moveCentimeters;
            case BLOCKS_MINED -> blocksMined;
            case BLOCKS_PLACED -> blocksPlaced;
            case JUMPS -> jumps;
            case DEATHS -> deaths;
            case MOB_KILLS -> mobKills;
            case PLAYER_KILLS -> playerKills;
        };
    }
}
