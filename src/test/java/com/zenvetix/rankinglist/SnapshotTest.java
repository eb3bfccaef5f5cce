/*
 * Checks that this client's player sees a ranking snapshot on joining, that it stays unchanged
 * through 99 more ticks after a second player joins, and that the next tick refreshes it.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SnapshotTest {
    @Test
    void thisClientsPlayerGetsASnapshotOnJoinAndEvery100TicksAndOthersAreSkipped() {
        Game.play("join Alex");
        assertEquals(List.of("Online Time", "1. Alex 0h 0m 0s", "You #1 0h 0m 0s"), Game.hud());

        Game.play("join Sam", "tick 99");
        assertEquals(List.of("Online Time", "1. Alex 0h 0m 0s", "You #1 0h 0m 0s"), Game.hud());

        Game.play("tick");
        // After 100 ticks, both players show 5 seconds, and Sam appears second.
        assertEquals(List.of("Online Time", "1. Alex 0h 0m 5s", "2. Sam 0h 0m 5s", "You #1 0h 0m 5s"), Game.hud());
    }
}
