/*
 * Checks that each block break counts for the player who breaks it, except a break of air, by
 * reading the console top list.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class BlocksMinedTest {
    @Test
    void eachBrokenBlockButAirCounts() {
        // Three breaks are counted, but one of them is of air, so Alex's count ends at 2.
        String printed = Game.play("join Alex", "break Alex", "break Alex", "break Alex air", "console ranking top blocks_mined");

        assertEquals(List.of("== Blocks Mined Top 5 ==", "1. Alex - 2"), Game.lines(printed, "[console] "));
    }
}
