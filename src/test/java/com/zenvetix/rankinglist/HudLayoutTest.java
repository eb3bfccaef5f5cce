/*
 * Measures the HUD box with currentHudBounds on a 640 by 360 screen after commands, and reads the
 * rows the HUD draws.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class HudLayoutTest {
    /**
     * Plays the lines, then returns the box as x, y, width and height.
     */
    private static List<Integer> box(String... lines) {
        Game.play(lines);
        RankingListClient.HudBounds bounds = RankingListClient.currentHudBounds(640, 360);
        return List.of(bounds.x(), bounds.y(), bounds.width(), bounds.height());
    }

    @Test
    void anchorsPlaceTheBoxInTheirCornerAndAStoredPositionStaysOnScreen() {
        // At top_left the box sits at 0,0. Its width and height here are the reference for the
        // other anchors and positions.
        List<Integer> normal = box("join Maximilian_Long", "/rankinghud anchor top_left");
        int width = normal.get(2);
        int height = normal.get(3);

        assertEquals(List.of(0, 0, width, height), normal);
        assertEquals(List.of(640 - width, 0, width, height), box("/rankinghud anchor top_right"));
        assertEquals(List.of(0, 360 - height, width, height), box("/rankinghud anchor bottom_left"));
        assertEquals(List.of(640 - width, 360 - height, width, height), box("/rankinghud anchor bottom_right"));
        // A stored position puts the box's top-left at 30,40. At 10000,10000 it is held on screen,
        // flush with the bottom-right corner.
        assertEquals(List.of(30, 40, width, height), box("/rankinghud move 30 40"));
        assertEquals(List.of(640 - width, 360 - height, width, height), box("/rankinghud move 10000 10000"));
        // Reset drops the stored position. Scale 150 multiplies width and height by 1.5, rounded,
        // so a width of 100 would become 150.
        assertEquals(List.of(Math.round(width * 1.5F), Math.round(height * 1.5F)), box("/rankinghud reset", "/rankinghud scale 150").subList(2, 4));
        // Restores the defaults and leaves so the next test starts clean.
        Game.play("/rankinghud reset_all", "leave Maximilian_Long");
    }

    @Test
    void rowsFollowTheEntryCountAndLongNamesAreShortened() {
        // Only Cy has a mined block. Bo and Maximilian_Long tie at 0 and are ordered by name. The
        // long name is drawn cut short as Maximilian_. and the You row shows the first joined
        // player at rank 3.
        Game.play("join Maximilian_Long", "join Bo", "join Cy", "/rankinghud mode single", "/rankinghud metric blocks_mined", "break Cy", "tick 100");
        assertEquals(List.of("Blocks Mined", "1. Cy 1", "2. Bo 0", "3. Maximilian_. 0", "You #3 0"), Game.hud());

        // One entry keeps only the top row, but the player's own You row is still drawn.
        Game.play("/rankinghud entries 1");
        assertEquals(List.of("Blocks Mined", "1. Cy 1", "You #3 0"), Game.hud());
        Game.play("/rankinghud reset_all", "leave Maximilian_Long", "leave Bo", "leave Cy");
    }
}
