/*
 * Checks that every tick adds one online tick to each player online at that moment.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class OnlineTimeTest {
    @Test
    void everyServerTickAddsOneTickForEachOnlinePlayer() {
        // Alex is online for 40 + 1200 + 20 = 1260 ticks, which is 63 s. Sam is online for 1200
        // ticks, which is 60 s.
        String printed = Game.play("join Alex", "tick 40", "join Sam", "tick 1200", "leave Sam", "tick 20",
            "console ranking top online_time");

        assertEquals(List.of("== Online Time Top 5 ==", "1. Alex - 0h 1m 3s", "2. Sam - 0h 1m 0s"), Game.lines(printed, "[console] "));
    }
}
