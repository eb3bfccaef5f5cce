/*
 * Checks LeaderboardSavedData's ranking order, its counters that only rise, and how a saved record
 * with missing fields decodes.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class LeaderboardSavedDataTest {
    private final LeaderboardSavedData data = new LeaderboardSavedData();

    /**
     * Registers a new player with touchPlayer before adding blocks mined, and returns the player's
     * UUID for later lookups.
     */
    private UUID add(String name, long blocksMined) {
        class_3222 player = new class_3222(name, null, null, false);
        data.touchPlayer(player);
        data.addBlocksMined(player.method_5667(), blocksMined);
        return player.method_5667();
    }

    @Test
    void rankingIsByValueDescendingThenByNameIgnoringCase() {
        // Bo, Cy and alex tie at 3 under Dee's 5. Ignoring case, the ties sort as alex, bo, Cy, so
        // Cy ranks 4th and a top 3 leaves it out.
        add("bo", 3L);
        UUID cy = add("Cy", 3L);
        add("alex", 3L);
        add("Dee", 5L);

        List<String> top = data.top(LeaderboardMetric.BLOCKS_MINED, 3).stream().map(Map.Entry::getValue).map(PlayerStatRecord::lastKnownName).toList();
        assertEquals(List.of("Dee", "alex", "bo"), top);
        assertEquals(OptionalInt.of(4), data.rankOf(cy, LeaderboardMetric.BLOCKS_MINED));
        // A UUID that was never touched has no rank.
        assertEquals(OptionalInt.empty(), data.rankOf(UUID.randomUUID(), LeaderboardMetric.BLOCKS_MINED));
    }

    @Test
    void countersNeverGoDown() {
        UUID alex = add("Alex", 2L);
        // Syncing 9 jumps after 12 keeps 12, and negative or zero additions change nothing. Only
        // mined blocks (2) and jumps (12) are non-zero, in the third and fifth counters.
        data.syncJumps(alex, 12L);
        data.syncJumps(alex, 9L);
        data.addMoveCentimeters(alex, -50L);
        data.addBlocksMined(alex, -1L);
        data.addBlocksPlaced(alex, 0L);

        assertEquals(new PlayerStatRecord("Alex", 0L, 0L, 2L, 0L, 12L, 0L, 0L, 0L), data.getOrCreate(alex));
    }

    @Test
    void aSavedRecordWithMissingFieldsDecodesWithEmptyNameAndZeroCounts() {
        // Every field missing from the JSON decodes to an empty name or a zero count.
        PlayerStatRecord record = PlayerStatRecord.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"jumps\": 4}")).getOrThrow();

        assertEquals(new PlayerStatRecord("", 0L, 0L, 0L, 0L, 4L, 0L, 0L, 0L), record);
    }
}
