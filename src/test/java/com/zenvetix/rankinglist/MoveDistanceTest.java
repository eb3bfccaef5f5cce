/*
 * Checks which teleports add to move_distance: steps of up to 32 blocks count, longer jumps and
 * dimension changes do not.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class MoveDistanceTest {
    @Test
    void movesUpTo32BlocksCountWhileTeleportsAndDimensionChangesDoNot() {
        // The first step counts 5 m and the 32-block step counts in full. The 65-block step and
        // the move into the nether count nothing, and the 1-block nether step counts, so 5 + 32 +
        // 1 = 38.0 m.
        String printed = Game.play("join Alex", "tick",
            "tp Alex 3 64 4", "tick",
            "tp Alex 35 64 4", "tick",
            "tp Alex 100 64 4", "tick",
            "tp Alex 100 64 4 minecraft:the_nether", "tick",
            "tp Alex 100 64 5 minecraft:the_nether", "tick",
            "console ranking top move_distance");

        assertEquals(List.of("== Move Distance Top 5 ==", "1. Alex - 38.0 m"), Game.lines(printed, "[console] "));
    }
}
