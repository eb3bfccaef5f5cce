/*
 * Checks that the console top lists show vanilla stat counters only once a read has happened every
 * 20 ticks, and that a lower later count does not replace a higher one.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class VanillaStatsTest {
    @Test
    void statCountersAreReadEvery20TicksAndNeverGoDown() {
        Game.play("join Alex", "stat Alex jump 7", "stat Alex deaths 2", "stat Alex mob_kills 5", "stat Alex player_kills 1", "tick 19");
        // Nineteen ticks after joining, no read has happened yet, so the jumps counter still
        // prints 0 although 7 was set.
        assertEquals(List.of("== Jumps Top 5 ==", "1. Alex - 0"), Game.lines(Game.play("console ranking top jumps"), "[console] "));

        // The first tick makes 20 and reads 7 jumps; the count of 3 set afterwards is lower, so
        // the list still shows 7 after the next 20 ticks.
        Game.play("tick", "stat Alex jump 3", "tick 20");
        String printed = Game.play("console ranking top jumps", "console ranking top deaths", "console ranking top mob_kills",
            "console ranking top player_kills");

        assertEquals(List.of("== Jumps Top 5 ==", "1. Alex - 7", "== Deaths Top 5 ==", "1. Alex - 2",
            "== Mob Kills Top 5 ==", "1. Alex - 5", "== Player Kills Top 5 ==", "1. Alex - 1"), Game.lines(printed, "[console] "));
    }
}
