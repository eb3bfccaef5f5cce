/*
 * Registers the client-side /rankinghud command tree and turns each chat subcommand into one call
 * on RankingListClient followed by a chat reply. The metric, anchor and carousel_metrics branches
 * are built by looping over LeaderboardMetric and HudAnchor, so each enum constant's id() becomes
 * its own literal and a new constant gets a subcommand with no edit here. Numeric subcommands
 * declare integer bounds on their arguments, so Brigadier rejects out-of-range input before any
 * executor runs. Executors return 1 on success, 0 on the refused, empty or not-found paths, and
 * the item count for the list commands; that value is the command's result.
 */
package com.zenvetix.rankinglist;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

/**
 * Chat commands for HUD state, metric carousel, and presets.
 */
public final class RankingHudClientCommands {

	/**
	 * Only static members; instances are never needed.
	 */
	private RankingHudClientCommands() {
	}

	/**
	 * Defers tree building to the registration event, which supplies the dispatcher; nothing is
	 * registered until that event fires.
	 */
	public static void register() {
		ClientCommandRegistrationCallback.EVENT.register(
				(dispatcher, registryAccess) -> register(dispatcher));
	}

	/**
	 * The four branch roots are filled first and only attached under the single "rankinghud"
	 * literal in the final dispatcher.register call, so all subcommands must be added to them
	 * before that call.
	 */
	private static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
		var metricRoot = ClientCommandManager.literal("metric");
		var anchorRoot = ClientCommandManager.literal("anchor");
		var carouselMetricsRoot = ClientCommandManager.literal("carousel_metrics");
		var presetRoot = ClientCommandManager.literal("preset");

		// One literal per metric, e.g. "/rankinghud metric <id>"; the enhanced-for variable is
		// fresh each iteration, so each lambda keeps its own metric.
		for (LeaderboardMetric metric : LeaderboardMetric.values()) {
			metricRoot.then(ClientCommandManager.literal(metric.id())
					.executes(context -> setMetric(context.getSource(), metric)));
		}

		// Same pattern as metrics: one literal per HudAnchor id.
		for (HudAnchor anchor : HudAnchor.values()) {
			anchorRoot.then(ClientCommandManager.literal(anchor.id())
					.executes(context -> setAnchor(context.getSource(), anchor)));
		}

		// The fixed "list" and "reset" literals sit beside the per-metric toggle literals added
		// below, in the same branch.
		carouselMetricsRoot.then(ClientCommandManager.literal("list")
				.executes(context -> listCarouselMetrics(context.getSource())));
		carouselMetricsRoot.then(ClientCommandManager.literal("reset")
				.executes(context -> {
					// Reset happens before feedback so the reply never precedes the state change.
					RankingListClient.resetCarouselMetrics();
					context.getSource().sendFeedback(class_2561.method_43470("Carousel metrics reset to all metrics."));
					return 1;
				}));
		// Each metric id toggles that metric's carousel membership through toggleCarouselMetric.
		for (LeaderboardMetric metric : LeaderboardMetric.values()) {
			carouselMetricsRoot.then(ClientCommandManager.literal(metric.id())
					.executes(context -> toggleCarouselMetric(context.getSource(), metric)));
		}

		// Preset names use StringArgumentType.word(), a single unquoted token, so a typed name
		// ends at the first space.
		presetRoot.then(ClientCommandManager.literal("list")
				.executes(context -> listPresets(context.getSource())));
		presetRoot.then(ClientCommandManager.literal("save")
				.then(ClientCommandManager.argument("name", StringArgumentType.word())
						.executes(context -> savePreset(
								context.getSource(),
								StringArgumentType.getString(context, "name")))));
		presetRoot.then(ClientCommandManager.literal("load")
				.then(ClientCommandManager.argument("name", StringArgumentType.word())
						.executes(context -> loadPreset(
								context.getSource(),
								StringArgumentType.getString(context, "name")))));
		presetRoot.then(ClientCommandManager.literal("delete")
				.then(ClientCommandManager.argument("name", StringArgumentType.word())
						.executes(context -> deletePreset(
								context.getSource(),
								StringArgumentType.getString(context, "name")))));

		// Running the bare root command with no subcommand prints the current state through
		// showStatus.
		dispatcher.register(
				ClientCommandManager.literal("rankinghud")
						.executes(context -> showStatus(context.getSource()))
						.then(ClientCommandManager.literal("show")
								.executes(context -> {
									RankingListClient.setHudVisible(true);
									context.getSource().sendFeedback(class_2561.method_43470("Ranking HUD enabled."));
									return 1;
								}))
						.then(ClientCommandManager.literal("hide")
								.executes(context -> {
									RankingListClient.setHudVisible(false);
									context.getSource().sendFeedback(class_2561.method_43470("Ranking HUD hidden."));
									return 1;
								}))
						.then(ClientCommandManager.literal("toggle")
								.executes(context -> {
									// toggleHudVisible returns the new visibility, which picks the
									// reply, so no second read of the state is needed.
									boolean visible = RankingListClient.toggleHudVisible();
									context.getSource().sendFeedback(class_2561.method_43470(
											visible ? "Ranking HUD enabled." : "Ranking HUD hidden."));
									return 1;
								}))
						.then(ClientCommandManager.literal("mode")
								.then(ClientCommandManager.literal("carousel")
										.executes(context -> {
											RankingListClient.setCarouselMode(true);
											context.getSource().sendFeedback(
													class_2561.method_43470("Ranking HUD mode set to carousel."));
											return 1;
										}))
								.then(ClientCommandManager.literal("single")
										.executes(context -> {
											RankingListClient.setCarouselMode(false);
											context.getSource().sendFeedback(
													class_2561.method_43470("Ranking HUD mode set to single metric."));
											return 1;
										})))
						.then(metricRoot)
						.then(anchorRoot)
						.then(carouselMetricsRoot)
						.then(presetRoot)
						.then(ClientCommandManager.literal("move")
								.then(ClientCommandManager.argument("x", IntegerArgumentType.integer(0, 10000))
										.then(ClientCommandManager.argument("y", IntegerArgumentType.integer(0, 10000))
												.executes(context -> {
													// Both values are already within 0..10000 here
													// because the argument bounds are checked during
													// parsing.
													int x = IntegerArgumentType.getInteger(context, "x");
													int y = IntegerArgumentType.getInteger(context, "y");
													RankingListClient.setHudPosition(x, y);
													context.getSource().sendFeedback(
															class_2561.method_43470("Ranking HUD moved to x=" + x + ", y=" + y + "."));
													return 1;
												}))))
						.then(ClientCommandManager.literal("nudge")
								.then(ClientCommandManager.argument("dx", IntegerArgumentType.integer(-2000, 2000))
										.then(ClientCommandManager.argument("dy", IntegerArgumentType.integer(-2000, 2000))
												.executes(context -> {
													// Offsets are relative and may be negative, unlike
													// move, each bounded to -2000..2000 during parsing.
													int dx = IntegerArgumentType.getInteger(context, "dx");
													int dy = IntegerArgumentType.getInteger(context, "dy");
													RankingListClient.nudgeHud(dx, dy);
													context.getSource().sendFeedback(
															class_2561.method_43470("Ranking HUD nudged by dx=" + dx + ", dy=" + dy + "."));
													return 1;
												}))))
						.then(ClientCommandManager.literal("reset")
								.executes(context -> {
									RankingListClient.resetHudPosition();
									context.getSource().sendFeedback(class_2561.method_43470("Ranking HUD position reset."));
									return 1;
								}))
						.then(ClientCommandManager.literal("alpha")
								.then(ClientCommandManager.argument("value", IntegerArgumentType.integer(40, 200))
										.executes(context -> {
											// Only 40..200 reaches this point.
											int value = IntegerArgumentType.getInteger(context, "value");
											RankingListClient.setHudAlpha(value);
											context.getSource().sendFeedback(
													class_2561.method_43470("Ranking HUD alpha set to " + value + "."));
											return 1;
										})))
						.then(ClientCommandManager.literal("interval")
								.then(ClientCommandManager.argument("seconds", IntegerArgumentType.integer(2, 30))
										.executes(context -> {
											// The 2..30 bound matches the span the config screen's
											// INTERVAL slider maps onto.
											int seconds = IntegerArgumentType.getInteger(context, "seconds");
											RankingListClient.setCarouselSeconds(seconds);
											context.getSource().sendFeedback(
													class_2561.method_43470("Ranking HUD carousel interval set to " + seconds + " seconds."));
											return 1;
										})))
						.then(ClientCommandManager.literal("entries")
								.then(ClientCommandManager.argument("count", IntegerArgumentType.integer(1, 5))
										.executes(context -> {
											// The 1..5 bound matches the span of the config
											// screen's ENTRIES slider.
											int count = IntegerArgumentType.getInteger(context, "count");
											RankingListClient.setEntryCount(count);
											context.getSource().sendFeedback(
													class_2561.method_43470("Ranking HUD entry count set to " + count + "."));
											return 1;
										})))
						.then(ClientCommandManager.literal("scale")
								.then(ClientCommandManager.argument("percent", IntegerArgumentType.integer(75, 150))
										.executes(context -> {
											// Percent is bounded to 75..150 and echoed with a "%"
											// suffix.
											int percent = IntegerArgumentType.getInteger(context, "percent");
											RankingListClient.setScalePercent(percent);
											context.getSource().sendFeedback(
													class_2561.method_43470("Ranking HUD scale set to " + percent + "%."));
											return 1;
										})))
						.then(ClientCommandManager.literal("config")
								.executes(context -> {
									RankingListClient.openConfigScreen();
									context.getSource().sendFeedback(
											class_2561.method_43470("Opened ranking HUD config screen."));
									return 1;
								}))

						.then(ClientCommandManager.literal("reset_all")
								.executes(context -> {
									RankingListClient.resetAllConfig();
									context.getSource().sendFeedback(
											class_2561.method_43470("Ranking HUD settings reset to defaults."));
									return 1;
								})));
	}

	/**
	 * Echoes RankingListClient.describeHudState() unchanged; the same text is drawn on the config
	 * screen.
	 */
	private static int showStatus(FabricClientCommandSource source) {
		source.sendFeedback(class_2561.method_43470(RankingListClient.describeHudState()));
		return 1;
	}

	private static int setMetric(FabricClientCommandSource source, LeaderboardMetric metric) {
		RankingListClient.setSelectedMetric(metric);
		source.sendFeedback(class_2561.method_43470("Ranking HUD metric set to " + metric.displayName() + "."));
		return 1;
	}

	private static int setAnchor(FabricClientCommandSource source, HudAnchor anchor) {
		RankingListClient.setAnchor(anchor);
		source.sendFeedback(class_2561.method_43470("Ranking HUD anchor set to " + anchor.id() + "."));
		return 1;
	}

	/**
	 * Joins metric ids with ", " by pairwise reduce, e.g. [a, b, c] gives "a, b, c"; an empty list
	 * yields "none". Returns the list size, so the result is 0 when nothing is enabled.
	 */
	private static int listCarouselMetrics(FabricClientCommandSource source) {
		List<LeaderboardMetric> metrics = RankingListClient.carouselMetrics();
		source.sendFeedback(class_2561.method_43470("Carousel metrics: " + metrics.stream()
				.map(LeaderboardMetric::id)
				.reduce((a, b) -> a + ", " + b)
				.orElse("none")));
		return metrics.size();
	}

	/**
	 * A false return from toggleCarouselMetric is reported as refusing to remove the last enabled
	 * metric and yields 0. On success the new state is read back with isMetricInCarousel instead
	 * of assuming which way the toggle went.
	 */
	private static int toggleCarouselMetric(FabricClientCommandSource source, LeaderboardMetric metric) {
		boolean changed = RankingListClient.toggleCarouselMetric(metric);
		if (!changed) {
			source.sendError(class_2561.method_43470("At least one carousel metric must remain enabled."));
			return 0;
		}
		source.sendFeedback(class_2561.method_43470("Carousel metric " + metric.id() + " is now "
				+ (RankingListClient.isMetricInCarousel(metric) ? "enabled." : "disabled.")));
		return 1;
	}

	/**
	 * Empty gives a message and result 0; otherwise names are joined with ", " and the result is
	 * the preset count.
	 */
	private static int listPresets(FabricClientCommandSource source) {
		List<String> presets = RankingListClient.listPresets();
		if (presets.isEmpty()) {
			source.sendFeedback(class_2561.method_43470("No HUD presets saved yet."));
			return 0;
		}
		source.sendFeedback(class_2561.method_43470("HUD presets: " + String.join(", ", presets)));
		return presets.size();
	}

	/**
	 * The reply shows the name returned by savePreset rather than the typed one, so the player
	 * sees the form it was stored under.
	 */
	private static int savePreset(FabricClientCommandSource source, String name) {
		String normalized = RankingListClient.savePreset(name);
		source.sendFeedback(class_2561.method_43470("Saved HUD preset: " + normalized));
		return 1;
	}

	/**
	 * loadPreset returns an Optional: present means the reply names the loaded value and returns
	 * 1; empty sends an error quoting the raw typed name and returns 0.
	 */
	private static int loadPreset(FabricClientCommandSource source, String name) {
		return RankingListClient.loadPreset(name).map(loaded -> {
			source.sendFeedback(class_2561.method_43470("Loaded HUD preset: " + loaded));
			return 1;
		}).orElseGet(() -> {
			source.sendError(class_2561.method_43470("HUD preset not found: " + name));
			return 0;
		});
	}

	/**
	 * Both replies quote the raw typed name, unlike savePreset, which reports the name it returns.
	 */
	private static int deletePreset(FabricClientCommandSource source, String name) {
		boolean deleted = RankingListClient.deletePreset(name);
		if (!deleted) {
			source.sendError(class_2561.method_43470("HUD preset not found: " + name));
			return 0;
		}
		source.sendFeedback(class_2561.method_43470("Deleted HUD preset: " + name));
		return 1;
	}
}
