/*
 * Checks that the HUD key bindings change the settings and report each change on the action bar.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class KeysTest {
    @Test
    void keyBindingsChangeTheHudAndSayWhatTheyDid() {
        String printed = Game.play("join Alex", "tick 100", "key O", "tick", "key O", "tick", "key I", "tick", "key K", "tick", "key P", "tick");
        // The bounds are read in edit mode, before the arrow keys move the box.
        RankingListClient.HudBounds bounds = RankingListClient.currentHudBounds(640, 360);
        // In edit mode, LEFT moves the box 5 left and two DOWNs move it 10 down, so the stored
        // position is x minus 5, y=10. P then ends edit mode, and U opens the settings screen.
        printed += Game.play("key LEFT", "key DOWN", "key DOWN", "tick", "key P", "tick", "/rankinghud", "key U", "tick");

        assertEquals(List.of("HUD hidden", "HUD enabled", "Single metric mode", "Metric: Move Distance",
            "HUD edit mode enabled", "HUD edit mode disabled"), Game.lines(printed, "[action bar Alex] "));
        assertEquals(List.of("Ranking HUD: visible=true, mode=single, metric=move_distance, anchor=top_right, position=x="
            + (bounds.x() - 5) + ", y=10, alpha=120, interval=6s, entries=3, scale=100%, carouselMetrics=8"),
            Game.lines(printed, "[chat Alex] "));
        assertTrue(Game.screen().contains("Ranking HUD Settings"));
    }
}
