/*
 * Checks what the HUD draws, where it sits by default, when hiding or F1 removes it, and how the
 * stored alpha changes its background.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class HudTest {
    @Test
    void theHudShowsTheLastSnapshotInTheTopRightCorner() {
        // Sam broke one block and ranks first. Alex, with 0, ranks second and is the player shown
        // in the You row.
        Game.play("join Alex", "join Sam", "/rankinghud mode single", "/rankinghud metric blocks_mined", "break Sam", "tick 100");

        assertEquals(List.of("Blocks Mined", "1. Sam 1", "2. Alex 0", "You #2 0"), Game.hud());
        RankingListClient.HudBounds bounds = RankingListClient.currentHudBounds(640, 360);
        // With the default top_right anchor, the box's right edge is at 640 and its top at 0.
        assertEquals(List.of(640, 0), List.of(bounds.x() + bounds.width(), bounds.y()));
    }

    @Test
    void hideAndF1HideTheHudWhileEditModeStillShowsIt() {
        // Hide empties the HUD, but edit mode (key P) still draws it with its edit note as the
        // last line.
        Game.play("join Alex", "/rankinghud hide");
        assertEquals(List.of(), Game.hud());
        Game.play("key P", "tick");
        assertEquals("Edit mode  arrows move", Game.hud().get(Game.hud().size() - 1));
        // After leaving edit mode and showing the HUD, F1 hides it until F1 is pressed again.
        Game.play("key P", "tick", "/rankinghud show", "f1");
        assertEquals(List.of(), Game.hud());
        Game.play("f1");
        assertFalse(Game.hud().isEmpty());
    }

    @Test
    void theBackgroundTakesTheStoredAlpha() {
        Game.play("join Alex", "/rankinghud alpha 40");
        RankingListClient.HudBounds bounds = RankingListClient.currentHudBounds(640, 360);
        // Doubles the box bounds to frame pixels and samples a point 8 pixels in from its left
        // edge and 6 up from its bottom edge. The & 0xFF keeps the blue channel.
        int light = Game.frame().getRGB(bounds.x() * 2 + 8, (bounds.y() + bounds.height()) * 2 - 6) & 0xFF;
        Game.play("/rankinghud alpha 160");
        int dark = Game.frame().getRGB(bounds.x() * 2 + 8, (bounds.y() + bounds.height()) * 2 - 6) & 0xFF;

        // A higher alpha gives a darker background, so the blue value at the same point falls.
        assertTrue(dark < light, dark + " < " + light);
    }
}
