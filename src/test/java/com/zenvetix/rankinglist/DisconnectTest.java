/*
 * Checks that leaving clears the HUD's snapshot, edit mode and carousel clock, while the stored
 * settings survive a rejoin.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class DisconnectTest {
    @Test
    void leavingClearsTheSnapshotEditModeAndCarouselClockButKeepsTheSettings() {
        // At interval 2, 40 ticks move the carousel to Move Distance, and key P turns on edit
        // mode.
        Game.play("join Alex", "/rankinghud interval 2", "tick 40", "key P", "tick");
        assertEquals(List.of("Move Distance", "1. Alex 0.0 m", "You #1 0.0 m", "Edit mode  arrows move"), Game.hud());

        // After leaving, the HUD is back at Online Time with no data and no edit-mode line.
        Game.play("leave Alex");
        assertEquals(List.of("Online Time", "No ranking data"), Game.hud());

        assertTrue(Game.play("join Alex", "/rankinghud").contains("interval=2s"));
    }
}
