/*
 * Checks that only block places the game accepts count toward blocks_placed.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class BlocksPlacedTest {
    @Test
    void onlyAcceptedPlacesCount() {
        // Sam's first place is refused, so Sam ends at 2 and ranks above Alex with 1.
        String printed = Game.play("join Alex", "join Sam", "place Alex", "place Sam fail", "place Sam", "place Sam",
            "console ranking top blocks_placed");

        assertEquals(List.of("== Blocks Placed Top 5 ==", "1. Sam - 2", "2. Alex - 1"), Game.lines(printed, "[console] "));
    }
}
