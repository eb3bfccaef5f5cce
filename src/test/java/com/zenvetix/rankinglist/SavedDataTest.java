/*
 * Checks that stats are written to the world folder and read back after a restart.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class SavedDataTest {
    @Test
    void statsAreSavedWithTheWorldAndThereAgainAfterARestart() {
        // Alex is online for 20 + 1 + 19 = 40 ticks, which is 2 s. Alex also moves 5 m, breaks and
        // places one block and jumps 4 times before the restart.
        Game.play("join Alex", "tick 20", "tp Alex 5 64 0", "tick", "break Alex", "place Alex", "stat Alex jump 4", "tick 19", "restart");

        assertTrue(Files.exists(Game.dir().resolve("world/data/rankinglist_stats.json")));
        String printed = Game.play("console ranking top online_time", "console ranking top move_distance",
            "console ranking top blocks_mined", "console ranking top blocks_placed", "console ranking top jumps");
        // Filtering on the 1. row prefix keeps one row per metric, each for Alex.
        assertEquals(List.of("Alex - 0h 0m 2s", "Alex - 5.0 m", "Alex - 1", "Alex - 1", "Alex - 4"),
            Game.lines(printed, "[console] 1. "));
    }
}
