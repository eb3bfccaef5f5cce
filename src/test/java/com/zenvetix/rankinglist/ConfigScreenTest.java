/*
 * Drives the settings screen by clicking fixed screen points and reads the text it draws,
 * including the /rankinghud summary line it shows. The coordinates depend on where the screen lays
 * out its buttons.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    @Test
    void theConfigScreenShowsAndChangesTheHudSettings() {
        // Key U, followed by a tick, opens the settings screen.
        Game.play("join Alex", "key U", "tick");
        assertTrue(Game.screen().containsAll(List.of("Ranking HUD Settings", "Changes are saved at once", "Carousel metrics", "Presets",
            "Open the position editor to drag the HUD", "Ranking HUD: visible=true, mode=carousel, metric=online_time, anchor=top_right, "
                + "position=anchored:top_right, alpha=120, interval=6s, entries=3, scale=100%, carouselMetrics=8")));

        // Six clicks turn the HUD off, switch to single mode, step the metric to Move Distance,
        // raise the interval from 6 s to 16 s and entries from 3 to 5, and switch off the Online
        // Time carousel toggle.
        Game.play("click 30 40", "click 30 60", "click 30 80", "click 130 120", "click 236 140", "click 410 40");
        assertTrue(Game.screen().containsAll(List.of("HUD: OFF", "Mode: Single metric", "Metric: Move Distance",
            "Carousel interval: 16 s", "Entries: 5", "[ ] Online Time", "Carousel metrics changed", "Ranking HUD: visible=false, "
                + "mode=single, metric=move_distance, anchor=top_right, position=anchored:top_right, alpha=120, interval=16s, "
                + "entries=5, scale=100%, carouselMetrics=7")));

        // This button resets every setting, so the HUD is ON again and Online Time is back in the
        // carousel.
        Game.play("click 30 166");
        assertTrue(Game.screen().containsAll(List.of("HUD: ON", "[x] Online Time", "All settings reset")));

        // 30 100 opens the position editor and 410 150 opens the presets screen. Esc returns to
        // the settings screen each time, so the next click lands on it.
        Game.play("click 30 100");
        assertTrue(Game.screen().contains("Ranking HUD Position"));
        Game.play("esc", "click 410 150");
        assertTrue(Game.screen().contains("Ranking HUD Presets"));
        // The button at 220 335 closes the screen, leaving field_1755, the field Game.screen draws
        // from, null.
        Game.play("esc", "click 220 335");
        assertEquals(null, class_310.method_1551().field_1755);

        // The button at 330 335 also closes the reopened screen, and afterwards the summary reads
        // visible=false.
        Game.play("/rankinghud config", "click 330 335");
        assertEquals(null, class_310.method_1551().field_1755);
        assertTrue(Game.play("/rankinghud").contains("visible=false"));
    }

    @Test
    void theLastCarouselMetricCannotBeSwitchedOff() {
        Game.play("join Alex", "/rankinghud config");
        // Clicks the eight carousel toggles in two columns of four. Switching off the last enabled
        // metric is refused, so Player Kills stays on and a note is drawn.
        for (String place : List.of("410 40", "520 40", "410 60", "520 60", "410 80", "520 80", "410 100", "520 100")) {
            Game.play("click " + place);
        }

        assertTrue(Game.screen().containsAll(List.of("[x] Player Kills", "At least one carousel metric must stay enabled")));
        // Closes the screen and turns every carousel metric back on.
        Game.play("esc", "/rankinghud carousel_metrics reset");
    }
}
