/*
 * Drives the HUD carousel. The interval and ticks decide when the shown metric moves on, and
 * carousel_metrics chooses which metrics take part. The Game is shared by both tests, so each one
 * puts back what it changes.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class CarouselTest {
    /**
     * The first text the HUD draws is the title of the metric it shows.
     */
    private static String shownMetric() {
        return Game.hud().get(0);
    }

    @Test
    void carouselModeMovesOnEveryIntervalAndSingleModeStays() {
        // An interval of 2 s is 40 ticks. Rejoining restarts the carousel clock, so after 39 ticks
        // the first metric is still shown and one more tick moves it on.
        Game.play("join Alex", "/rankinghud interval 2", "leave Alex", "join Alex", "tick 39");
        assertEquals("Online Time", shownMetric());
        Game.play("tick");
        assertEquals("Move Distance", shownMetric());
        // Single mode shows the selected metric, online_time by default, instead of the rotation.
        Game.play("/rankinghud mode single");
        assertEquals("Online Time", shownMetric());
        // Puts carousel mode back so the next test starts from the default mode.
        Game.play("/rankinghud mode carousel");
    }

    @Test
    void theRotationRunsInMetricOrderFromTheSelectedMetricAndKeepsItsLastMetric() {
        Game.play("join Alex", "/rankinghud interval 2", "/rankinghud metric jumps");
        // Each id toggles its metric, and jumps and blocks_mined are toggled twice. Deaths is
        // never named, so the metrics still on are blocks_mined, jumps and deaths, listed in
        // metric order.
        for (String id : List.of("online_time", "move_distance", "blocks_mined", "blocks_placed", "jumps", "mob_kills", "player_kills",
                "jumps", "blocks_mined")) {
            Game.play("/rankinghud carousel_metrics " + id);
        }
        assertEquals(List.of("Carousel metrics: blocks_mined, jumps, deaths"),
            Game.lines(Game.play("/rankinghud carousel_metrics list"), "[chat Alex] "));

        // After the rejoin the rotation starts at the selected metric, jumps. It then moves on in
        // metric order to deaths and wraps to blocks_mined.
        Game.play("leave Alex", "join Alex");
        assertEquals("Jumps", shownMetric());
        Game.play("tick 40");
        assertEquals("Deaths", shownMetric());
        Game.play("tick 40");
        assertEquals("Blocks Mined", shownMetric());

        // A new selected metric and a rejoin still show Blocks Mined, the metric last shown,
        // instead of restarting at online_time.
        Game.play("/rankinghud metric online_time", "leave Alex", "join Alex");
        assertEquals("Blocks Mined", shownMetric());

        // Switching off blocks_mined and then jumps succeeds, but deaths is refused as the last
        // one on, so the third chat line lists deaths alone.
        String printed = Game.play("/rankinghud carousel_metrics blocks_mined", "/rankinghud carousel_metrics jumps",
            "/rankinghud carousel_metrics deaths", "/rankinghud carousel_metrics list");
        assertEquals(List.of("At least one carousel metric must remain enabled."), Game.lines(printed, "[error Alex] "));
        assertEquals("Carousel metrics: deaths", Game.lines(printed, "[chat Alex] ").get(2));
        // Turns all metrics back on for the next test.
        Game.play("/rankinghud carousel_metrics reset");
    }
}
