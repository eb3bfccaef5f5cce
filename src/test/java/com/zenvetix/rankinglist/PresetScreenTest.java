/*
 * Drives the presets screen: saving through its name box, listing, scrolling eight rows at a time,
 * loading and deleting. It also checks the preset files in the game folder.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class PresetScreenTest {
    /**
     * Game.dir starts the game if needed, so the folder exists before any test runs.
     */
    private static final Path PRESETS = Game.dir().resolve("config/rankinglist-hud-presets");

    @Test
    void presetsAreSavedLoadedDeletedAndScrolledInThePresetScreen() {
        Game.play("join Alex", "/rankinghud config", "click 410 150");
        assertTrue(Game.screen().containsAll(List.of("Ranking HUD Presets", "Save the current settings under a name, or load a saved set",
            "No presets saved yet", "0 to 0 of 0", "Scroll the list with the mouse wheel")));

        // Alpha 70 is saved as Evening through the name box. Nine more presets are then saved by
        // command with alpha 150, making ten presets in all.
        Game.play("/rankinghud alpha 70", "click 200 58", "type Evening", "click 200 80", "/rankinghud alpha 150");
        for (int index = 1; index <= 9; index++) {
            Game.play("/rankinghud preset save p" + index);
        }
        // After a refresh the list shows ten names sorted, with evening first, and eight rows from
        // evening to p7.
        Game.play("click 330 80");
        assertTrue(Game.screen().containsAll(List.of("evening", "p7", "1 to 8 of 10", "Preset list refreshed")));

        // The scroll and this button together move the list down two rows, so it shows p2 to p9.
        Game.play("scroll 300 200 -1", "click 330 345");
        assertTrue(Game.screen().containsAll(List.of("p2", "p9", "3 to 10 of 10")));
        // This button and scrolling back up return the list to its start.
        Game.play("click 200 345", "scroll 300 200 1");
        assertTrue(Game.screen().containsAll(List.of("evening", "1 to 8 of 10")));

        // Loading evening brings back its alpha of 70.
        Game.play("click 380 140");
        assertTrue(Game.screen().contains("Loaded preset evening"));
        assertTrue(Game.play("/rankinghud").contains("alpha=70"));

        // Deleting removes evening.json and leaves nine presets.
        Game.play("click 430 140");
        assertTrue(Game.screen().containsAll(List.of("Deleted preset evening", "1 to 8 of 9")));
        assertTrue(Files.notExists(PRESETS.resolve("evening.json")));

        Game.play("click 200 328");
        assertTrue(Game.screen().contains("Ranking HUD Settings"));
    }

    @Test
    void namesAreNormalizedAndAnEmptyNameIsRefused() {
        // My HUD.v2 is stored as my_hud_v2: in lower case, with the space and the dot turned into
        // underscores.
        Game.play("join Alex", "/rankinghud config", "click 410 150", "click 200 58", "type My HUD.v2", "click 200 80");
        assertTrue(Files.exists(PRESETS.resolve("my_hud_v2.json")));
        assertTrue(Game.screen().containsAll(List.of("my_hud_v2", "Saved preset my_hud_v2")));

        // A name of a single space is refused.
        Game.play("click 200 58", "type  ", "click 200 80");
        assertTrue(Game.screen().contains("Could not save the preset"));
        // Leaves the screen and deletes the preset so other tests see no leftovers.
        Game.play("click 330 328", "/rankinghud preset delete my_hud_v2");
    }
}
