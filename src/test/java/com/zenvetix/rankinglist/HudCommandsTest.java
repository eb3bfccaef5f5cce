/*
 * Plays every /rankinghud subcommand and checks its chat answer, then checks that bad arguments
 * give only errors. The summary line lists each setting as name=value.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class HudCommandsTest {
    @Test
    void everySubcommandAnswersInChat() {
        // Hide, show and toggle end with the HUD hidden. The reset after move and nudge returns
        // the position to its anchor. The carousel reset brings back all eight metrics before the
        // summary, so it reads visible=false, anchored:bottom_left and carouselMetrics=8.
        String printed = Game.play("join Alex", "/rankinghud hide", "/rankinghud show", "/rankinghud toggle",
            "/rankinghud mode single", "/rankinghud mode carousel", "/rankinghud metric jumps", "/rankinghud anchor bottom_left",
            "/rankinghud carousel_metrics deaths", "/rankinghud carousel_metrics list", "/rankinghud carousel_metrics reset",
            "/rankinghud move 10 20", "/rankinghud nudge 5 -5", "/rankinghud reset", "/rankinghud alpha 90",
            "/rankinghud interval 12", "/rankinghud entries 4", "/rankinghud scale 125", "/rankinghud", "/rankinghud reset_all",
            "/rankinghud config");

        // The chat lines come back in command order, with one line per command.
        assertEquals(List.of("Ranking HUD hidden.", "Ranking HUD enabled.", "Ranking HUD hidden.",
            "Ranking HUD mode set to single metric.", "Ranking HUD mode set to carousel.", "Ranking HUD metric set to Jumps.",
            "Ranking HUD anchor set to bottom_left.", "Carousel metric deaths is now disabled.",
            "Carousel metrics: online_time, move_distance, blocks_mined, blocks_placed, jumps, mob_kills, player_kills",
            "Carousel metrics reset to all metrics.", "Ranking HUD moved to x=10, y=20.", "Ranking HUD nudged by dx=5, dy=-5.",
            "Ranking HUD position reset.", "Ranking HUD alpha set to 90.", "Ranking HUD carousel interval set to 12 seconds.",
            "Ranking HUD entry count set to 4.", "Ranking HUD scale set to 125%.",
            "Ranking HUD: visible=false, mode=carousel, metric=jumps, anchor=bottom_left, position=anchored:bottom_left, alpha=90, "
                + "interval=12s, entries=4, scale=125%, carouselMetrics=8",
            "Ranking HUD settings reset to defaults.", "Opened ranking HUD config screen."), Game.lines(printed, "[chat Alex] "));
        // The last command, config, leaves the settings screen open.
        assertTrue(Game.screen().contains("Ranking HUD Settings"));
    }

    @Test
    void argumentsOutOfRangeAndUnknownWordsAreRefused() {
        // Each number lies one step outside its range: alpha under 40, interval over 30, entries
        // under 1, scale over 150, x under 0 and dy over 2000. Speed is no metric, and the last
        // alpha has no value.
        String printed = Game.play("join Alex", "/rankinghud alpha 39", "/rankinghud interval 31", "/rankinghud entries 0",
            "/rankinghud scale 151", "/rankinghud move -1 0", "/rankinghud nudge 0 2001", "/rankinghud metric speed", "/rankinghud alpha");

        // Eight commands give eight error lines, and none of them changes anything, so no chat
        // line is printed.
        assertEquals(8, Game.lines(printed, "[error Alex] ").size());
        assertEquals(List.of(), Game.lines(printed, "[chat Alex] "));
    }
}
