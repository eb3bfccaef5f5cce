/*
 * Checks /ranking top output for players and the console, including ties, the player's own rank
 * and an unknown metric.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class RankingCommandTest {
    @Test
    void topListsForPlayersAndTheConsole() {
        // Before anyone joins there is no data, so only the header and a note are printed.
        assertEquals(List.of("== Deaths Top 5 ==", "No ranking data has been recorded yet."),
            Game.lines(Game.play("console ranking top deaths"), "[console] "));

        Game.play("join Alex", "join Sam", "join Bo", "join Cy", "join Di", "join Ed", "break Sam", "break Sam", "break Di");

        // Five players tie at 0 and sort by name, so Ed, last by name, is 6th and outside the top
        // 5.
        assertEquals(List.of("== Blocks Mined Top 5 ==", "1. Sam - 2", "2. Di - 1", "3. Alex - 0", "4. Bo - 0", "5. Cy - 0",
            "Your rank: #6 - 0"), Game.lines(Game.play("as Ed /ranking top blocks_mined"), "[chat Ed] "));
        // Alex also has 0 but sorts first among those tied, so Alex ranks 3rd.
        assertEquals(List.of("== Blocks Mined Top 5 ==", "1. Sam - 2", "2. Di - 1", "3. Alex - 0", "4. Bo - 0", "5. Cy - 0",
            "Your rank: #3 - 0"), Game.lines(Game.play("/ranking top blocks_mined"), "[chat Alex] "));
        // The console gets the header and five rows, without a Your rank line.
        assertEquals(6, Game.lines(Game.play("console ranking top blocks_mined"), "[console] ").size());
        // Speed is no metric, so the command parser refuses it.
        assertEquals(List.of("Unknown or incomplete command: ranking top speed (at 'speed')"),
            Game.lines(Game.play("as Sam /ranking top speed"), "[error Sam] "));
    }
}
