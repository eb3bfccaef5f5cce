/*
 * Drives the position editor by dragging, clicking its buttons and reading the /rankinghud summary
 * it leaves behind.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class PositionScreenTest {
    /**
     * The first chat line that /rankinghud prints is the summary line.
     */
    private static String state() {
        return Game.lines(Game.play("/rankinghud"), "[chat Alex] ").get(0);
    }

    @Test
    void theHudIsDraggedNudgedAnchoredAndStyledInThePositionScreen() {
        Game.play("join Alex", "tick 100", "/rankinghud config", "click 30 100");
        assertTrue(Game.screen().containsAll(List.of("Ranking HUD Position", "Drag the HUD or use the buttons",
            "Hold the left mouse button on the HUD to drag it", "Online Time", "You #1 0h 0m 5s")));

        RankingListClient.HudBounds bounds = RankingListClient.currentHudBounds(640, 360);
        // Pressing 10,10 inside the box and moving to 110,60 puts its top-left at 100,50. The move
        // after the release changes nothing.
        Game.play("press " + (bounds.x() + 10) + " " + (bounds.y() + 10), "move 110 60", "release", "move 300 10");
        assertTrue(state().contains("position=x=100, y=50,"));

        // Taken together, the five button clicks move x by -5 and leave y at 50.
        Game.play("click 290 285", "click 215 305", "click 215 305", "click 290 305", "click 370 305");
        assertTrue(state().contains("position=x=95, y=50,"));

        // These clicks set alpha to 40 and scale to 150%.
        Game.play("click 214 230", "click 426 255");
        assertTrue(Game.screen().containsAll(List.of("Background alpha: 40", "Scale: 150%")));

        // This button resets the position to the anchor but keeps alpha at 40.
        Game.play("click 215 335");
        assertTrue(state().contains("position=anchored:top_right, alpha=40,"));
        // Switching the anchor to bottom left puts the box's bottom-left corner at 0,360.
        Game.play("click 220 200");
        assertTrue(Game.screen().containsAll(List.of("Anchor: Bottom left", "Anchor changed")));
        RankingListClient.HudBounds anchored = RankingListClient.currentHudBounds(640, 360);
        assertEquals(List.of(0, 360), List.of(anchored.x(), anchored.y() + anchored.height()));

        // This button returns to the settings screen.
        Game.play("click 330 335");
        assertTrue(Game.screen().contains("Ranking HUD Settings"));
    }
}
