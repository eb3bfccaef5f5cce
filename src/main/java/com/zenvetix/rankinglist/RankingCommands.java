/*
 * Adds a /ranking top command with one subcommand per leaderboard metric. showTop lists up to five
 * leading players from the saved data, naming each by their last known name or by UUID when that
 * name is blank. When the command comes from a player, it then adds that player's own rank and
 * value. It returns the number of listed entries, or 0 when no data exists.
 */
package com.zenvetix.rankinglist;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class RankingCommands {
    /**
     * Caps both the header text and the number of entries requested from the saved data.
     */
    private static final int TOP_LIMIT = 5;

    private RankingCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<class_2168> dispatcher) {
        var ranking = class_2170.method_9247("ranking");
        var top = class_2170.method_9247("top");

        // Builds one literal per metric, each lambda capturing its own metric, so new metric
        // constants get a subcommand without changes here.
        for (LeaderboardMetric metric : LeaderboardMetric.values()) {
            top.then(class_2170.method_9247(metric.id())
                    .executes(context -> showTop(context.getSource(), metric)));
        }

        ranking.then(top);
        dispatcher.register(ranking);
    }

    private static int showTop(class_2168 source, LeaderboardMetric metric) {
        LeaderboardSavedData data = LeaderboardSavedData.get(source.method_9211());
        List<Map.Entry<UUID, PlayerStatRecord>> topEntries = data.top(metric, TOP_LIMIT);

        // The header is sent even when nothing is ranked, followed by the empty-data notice.
        source.method_9226(() -> class_2561.method_43470("== " + metric.displayName() + " Top " + TOP_LIMIT + " =="), false);
        if (topEntries.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No ranking data has been recorded yet."), false);
            return 0;
        }

        for (int index = 0; index < topEntries.size(); index++) {
            Map.Entry<UUID, PlayerStatRecord> entry = topEntries.get(index);
            // Falls back to the UUID string when the stored name is blank, as in the EMPTY record.
            String playerName = entry.getValue().lastKnownName().isBlank() ? entry.getKey().toString() : entry.getValue().lastKnownName();
            // Ranks are 1-based, so list index 0 prints as "1. name - value".
            String line = "%d. %s - %s".formatted(index + 1, playerName, metric.formatValue(entry.getValue().valueFor(metric)));
            source.method_9226(() -> class_2561.method_43470(line), false);
        }

        // method_44023 gives null for a non-player source, which then gets the list but no
        // personal line.
        class_3222 player = source.method_44023();
        if (player != null) {
            // An empty rank produces the "not ranked yet" line, and then the looked-up record's
            // value is unused.
            OptionalInt rank = data.rankOf(player.method_5667(), metric);
            PlayerStatRecord record = data.getOrCreate(player.method_5667());
            String selfLine = rank.isPresent()
                    ? "Your rank: #%d - %s".formatted(rank.getAsInt(), metric.formatValue(record.valueFor(metric)))
                    : "You are not ranked yet.";
            source.method_9226(() -> class_2561.method_43470(selfLine), false);
        }

        // The command result is the number of listed players, for example 3 when only three have
        // data.
        return topEntries.size();
    }

}
