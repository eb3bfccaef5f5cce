/*
 * The main initializer registers the leaderboard network, the tracker and the commands in that
 * order, then logs a startup message. MOD_ID is the shared identifier namespace, and GSON is a
 * shared pretty-printing JSON instance.
 */
package com.zenvetix.rankinglist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RankingListMod implements ModInitializer {
    public static final String MOD_ID = "rankinglist";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Override
    public void onInitialize() {
        LeaderboardNetwork.register();
        LeaderboardTracker.register();
        RankingCommands.register();
        LOGGER.info("Ranking List is tracking server-side statistics for Minecraft 1.21.11.");
    }
}
