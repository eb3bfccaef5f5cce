/*
 * Checks that a changed setting is written to the client settings file at once and holds in a new
 * game process. A settings file cut short gives all defaults instead.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class SettingsTest {
    @Test
    void aChangedSettingIsSavedAndInForceAtTheNextStart() throws Exception {
        Game.play("join Alex", "/rankinghud entries 5", "/rankinghud anchor bottom_right");
        // The file already holds the new entry count right after the command.
        assertTrue(Files.readString(Game.dir().resolve("config/rankinglist-client.json")).contains("\"entry_count\": 5"));

        String printed = start();

        assertEquals(List.of("Ranking HUD: visible=true, mode=carousel, metric=online_time, anchor=bottom_right, "
            + "position=anchored:bottom_right, alpha=120, interval=6s, entries=5, scale=100%, carouselMetrics=8"),
            Game.lines(printed, "[chat Alex] "));
    }

    @Test
    void aSettingsFileCutOffMidWriteGivesTheDefaultsAtTheNextStart() throws Exception {
        Game.play("join Alex", "/rankinghud entries 5");
        // The JSON is cut off mid-write, so it cannot be parsed. Even entry_count 5, which is
        // complete in the file, is not kept.
        Files.writeString(Game.dir().resolve("config/rankinglist-client.json"), "{\"entry_count\": 5, \"alp");

        assertEquals(List.of("Ranking HUD: visible=true, mode=carousel, metric=online_time, anchor=top_right, "
            + "position=anchored:top_right, alpha=120, interval=6s, entries=3, scale=100%, carouselMetrics=8"),
            Game.lines(start(), "[chat Alex] "));
    }

    /** Starts the game anew on the same folder, as a player would, and returns what it printed. */
    private static String start() throws Exception {
        // Starts a separate JVM with this classpath on the same game folder, so the settings are
        // read at startup. Stderr is merged into the output.
        Process game = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", Game.dir().toString())
            .redirectErrorStream(true).start();
        // Joins Alex, prints the summary, and quits through the new process's standard input.
        game.getOutputStream().write("join Alex\n/rankinghud\nquit\n".getBytes(StandardCharsets.UTF_8));
        // Closing standard input ends the new process's input, so it gets no more lines after
        // quit.
        game.getOutputStream().close();
        // Reads until the process closes its output, so this waits for the game to quit.
        return new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
