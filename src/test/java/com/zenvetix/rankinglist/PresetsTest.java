/*
 * Checks the /rankinghud preset commands: names are normalized, a preset can be loaded in any
 * case, and a deleted preset is not found.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class PresetsTest {
    @Test
    void presetsAreSavedListedLoadedAndDeletedUnderNormalizedNames() {
        // Night.HUD is stored as night_hud, holding alpha 60, and reset_all then returns to the
        // defaults.
        String printed = Game.play("join Alex", "/rankinghud preset list", "/rankinghud alpha 60", "/rankinghud preset save Night.HUD",
            "/rankinghud preset save b", "/rankinghud reset_all");
        assertTrue(Files.exists(Game.dir().resolve("config/rankinglist-hud-presets/night_hud.json")));
        // NIGHT_HUD loads night_hud, and the answer repeats the name as typed. Loading or deleting
        // night_hud after it is deleted gives the two not-found errors.
        printed += Game.play("/rankinghud preset list", "/rankinghud preset load NIGHT_HUD", "/rankinghud preset delete night_hud",
            "/rankinghud preset load night_hud", "/rankinghud preset delete night_hud", "/rankinghud preset list");

        assertEquals(List.of("No HUD presets saved yet.", "Ranking HUD alpha set to 60.", "Saved HUD preset: night_hud",
            "Saved HUD preset: b", "Ranking HUD settings reset to defaults.", "HUD presets: b, night_hud",
            "Loaded HUD preset: NIGHT_HUD", "Deleted HUD preset: night_hud", "HUD presets: b"), Game.lines(printed, "[chat Alex] "));
        assertEquals(List.of("HUD preset not found: night_hud", "HUD preset not found: night_hud"), Game.lines(printed, "[error Alex] "));
        // Alpha 60 came from the loaded preset and stays after the preset's file is deleted.
        assertTrue(Game.play("/rankinghud").contains("alpha=60"));
    }
}
