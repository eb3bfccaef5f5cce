/*
 * Draws a leaderboard box on the client HUD, using ranking data that the server sends and settings
 * that persist between sessions. Each received payload replaces the static snapshot, and a
 * disconnect clears it. At the end of every client tick, a handler advances a tick counter and
 * applies key presses. The HUD callback builds text lines from the snapshot and config, measures
 * them, places the box at an explicit position or at an anchor, and draws it. All state is static:
 * `config` is replaced through its `with` methods and saved through HudConfigStore after each
 * persistent change, and the public static methods expose the same operations to other code.
 */
package com.zenvetix.rankinglist;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public final class RankingListClient implements ClientModInitializer {
    /**
     * Identifier under which the render callback is attached to the HUD.
     */
    private static final class_2960 HUD_ID = class_2960.method_60655(RankingListMod.MOD_ID, "leaderboard_hud");
    private static final class_304.class_11900 KEY_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(RankingListMod.MOD_ID, "hud"));
    /**
     * Pixels added to the stored position per arrow press, before scaling; for example, x=100
     * becomes 95 after one left press.
     */
    private static final int MOVE_STEP = 5;

    private static final int PADDING = 6;
    /**
     * At 0, anchored boxes touch the screen edges; the same value also limits the final clamp.
     */
    private static final int SCREEN_EDGE_PADDING = 0;
    /**
     * Spacing between body lines, used both when computing the box height and when drawing, so the
     * two must stay in agreement.
     */
    private static final int BODY_LINE_HEIGHT = 9;
    private static final int HEADER_GAP = 4;

    private static class_304 toggleHudKey;
    private static class_304 toggleEditKey;
    private static class_304 cycleModeKey;
    private static class_304 cycleMetricKey;
    private static class_304 openConfigKey;
    private static class_304 moveLeftKey;
    private static class_304 moveRightKey;
    private static class_304 moveUpKey;
    private static class_304 moveDownKey;

    /**
     * Starts as DEFAULT until onInitializeClient loads the stored settings.
     */
    private static HudConfig config = HudConfig.DEFAULT;
    /**
     * Latest server data, replaced as a whole by each payload and never merged.
     */
    private static LeaderboardSnapshot snapshot = LeaderboardSnapshot.EMPTY;
    /**
     * Not saved with the config, and cleared on disconnect.
     */
    private static boolean editMode;
    /**
     * Counts ticks since startup or the last disconnect and drives the carousel rotation.
     */
    private static long clientTicks;
    /**
     * Top-left corner of the last drawn box, or -1 before the first render; moveHud starts from it
     * when the box is anchored.
     */
    private static int lastRenderX = -1;
    private static int lastRenderY = -1;

    @Override
    public void onInitializeClient() {
        // Loaded before the handlers are registered, so the first tick and the first render
        // already see the stored settings.
        config = HudConfigStore.load();
        registerKeys();
        RankingHudClientCommands.register();

        ClientPlayNetworking.registerGlobalReceiver(LeaderboardSnapshotPayload.TYPE, (payload, context) -> snapshot = payload.decode());
        // Clears server-specific state so another server never shows stale rankings, and restarts
        // the carousel from tick zero.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            snapshot = LeaderboardSnapshot.EMPTY;
            editMode = false;
            clientTicks = 0;
        });

        ClientTickEvents.END_CLIENT_TICK.register(RankingListClient::tickClient);
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, HUD_ID, RankingListClient::renderHud);
    }

    /**
     * Registers nine bindings, all in KEY_CATEGORY, with defaults O, P, I, K, U and the four arrow
     * keys.
     */
    private static void registerKeys() {
        toggleHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.toggle_hud",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                KEY_CATEGORY
        ));
        toggleEditKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.toggle_edit",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_P,
                KEY_CATEGORY
        ));
        cycleModeKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.cycle_mode",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_I,
                KEY_CATEGORY
        ));
        cycleMetricKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.cycle_metric",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                KEY_CATEGORY
        ));
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.open_config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_U,
                KEY_CATEGORY
        ));
        moveLeftKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.move_left",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT,
                KEY_CATEGORY
        ));
        moveRightKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.move_right",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT,
                KEY_CATEGORY
        ));
        moveUpKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.move_up",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UP,
                KEY_CATEGORY
        ));
        moveDownKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rankinglist.move_down",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_DOWN,
                KEY_CATEGORY
        ));
    }

    private static void tickClient(class_310 client) {
        // The counter is advanced before key handling on every tick, whether or not the HUD is
        // shown.
        clientTicks++;
        handleKeyPresses(client);
    }

    private static void handleKeyPresses(class_310 client) {
        // Each loop repeats while method_1436 returns true, so several presses in one tick each
        // apply once; two toggles in one tick restore the old visibility but save twice.
        while (toggleHudKey.method_1436()) {
            config = config.withVisible(!config.visible());
            saveConfig();
            showStatus(client, config.visible() ? "HUD enabled" : "HUD hidden");
        }
        while (toggleEditKey.method_1436()) {
            // Edit mode is only shown in a status message and is not written to the config.
            editMode = !editMode;
            showStatus(client, editMode ? "HUD edit mode enabled" : "HUD edit mode disabled");
        }
        while (cycleModeKey.method_1436()) {
            config = config.withCarouselMode(!config.carouselMode());
            saveConfig();
            showStatus(client, config.carouselMode() ? "Carousel mode" : "Single metric mode");
        }
        while (cycleMetricKey.method_1436()) {
            LeaderboardMetric current = selectedMetric();
            LeaderboardMetric[] values = LeaderboardMetric.values();
            // Wraps to the first metric after the last; with three metrics, ordinal 2 becomes
            // (2+1)%3 = 0.
            LeaderboardMetric next = values[(current.ordinal() + 1) % values.length];
            config = config.withSelectedMetric(next);
            saveConfig();
            showStatus(client, "Metric: " + translatedMetricName(next).getString());
        }
        while (openConfigKey.method_1436()) {
            openConfigScreen();
        }

        // The arrow keys act only in edit mode, and presses outside it are dropped. The keys above
        // still work outside it.
        if (!editMode) {
            // The non-short-circuit `|` calls method_1436 on all four keys in each pass, and the
            // loop ends only when none returns true.
            while (moveLeftKey.method_1436() | moveRightKey.method_1436() | moveUpKey.method_1436() | moveDownKey.method_1436()) {
            }
            return;
        }

        // Every move is saved at once, so a held key writes the config once per repeat.
        while (moveLeftKey.method_1436()) {
            moveHud(-MOVE_STEP, 0);
            saveConfig();
        }
        while (moveRightKey.method_1436()) {
            moveHud(MOVE_STEP, 0);
            saveConfig();
        }
        while (moveUpKey.method_1436()) {
            moveHud(0, -MOVE_STEP);
            saveConfig();
        }
        while (moveDownKey.method_1436()) {
            moveHud(0, MOVE_STEP);
            saveConfig();
        }
    }

    private static void moveHud(int deltaX, int deltaY) {
        // With no stored position, the move starts from where the anchored box was last drawn, so
        // it does not jump; Math.max turns the initial -1 into 0. For example, a box drawn at
        // x=300, y=0 becomes (295, 0) after one left press.
        int baseX = config.x() >= 0 ? config.x() : Math.max(lastRenderX, 0);
        int baseY = config.y() >= 0 ? config.y() : Math.max(lastRenderY, 0);
        config = config.withPosition(baseX + deltaX, baseY + deltaY);
    }

    private static void renderHud(class_332 graphics, class_9779 deltaTracker) {
        // Uses the graphics object's own width and height and never forces the box to show.
        renderHudInternal(graphics, graphics.method_51421(), graphics.method_51443(), false, false);
    }

    private static List<String> buildLines() {
        LeaderboardMetric metric = displayedMetric();
        String title = translatedMetricName(metric).getString();
        List<String> lines = new ArrayList<>();
        lines.add(title);

        LeaderboardSnapshot.MetricSnapshot metricSnapshot = snapshot.metric(metric)
                .orElse(new LeaderboardSnapshot.MetricSnapshot(metric.id(), List.of(), 0, 0L));
        if (metricSnapshot.entries().isEmpty()) {
            lines.add(editMode ? "Waiting for ranking data" : "No ranking data");
        } else {
            // With entryCount 5 and three entries, three lines are shown; ranks are printed
            // 1-based.
            int limit = Math.min(config.entryCount(), metricSnapshot.entries().size());
            for (int index = 0; index < limit; index++) {
                LeaderboardSnapshot.EntrySnapshot entry = metricSnapshot.entries().get(index);
                lines.add("%d. %s %s".formatted(index + 1, shortenName(entry.playerName()), metric.formatValue(entry.value())));
            }
        }

        // A rank of 0 or below means the player is not ranked, and no self line is added.
        if (metricSnapshot.selfRank() > 0) {
            lines.add("You #" + metricSnapshot.selfRank() + " " + metric.formatValue(metricSnapshot.selfValue()));
        }
        if (editMode) {
            lines.add("Edit mode  arrows move");
        }
        return lines;
    }

    /**
     * In carousel mode, the display starts at the selected metric's place in the carousel list and
     * advances one step per interval.
     */
    private static LeaderboardMetric displayedMetric() {
        LeaderboardMetric baseMetric = selectedMetric();
        if (!config.carouselMode()) {
            return baseMetric;
        }
        List<LeaderboardMetric> metrics = carouselMetrics();
        // Assumes 20 ticks per second; Math.max keeps zero or negative seconds from causing a
        // division by zero. For example, 5 seconds gives 100 ticks.
        int intervalTicks = Math.max(1, config.carouselSeconds()) * 20;
        // With 250 ticks, an interval of 100 and three metrics, the offset is (250/100)%3 = 2; a
        // selected metric at index 2 then shows index (2+2)%3 = 1.
        int offset = (int) ((clientTicks / intervalTicks) % metrics.size());
        // If the selected metric is not in the carousel, indexOf gives -1 and rotation starts at
        // index 0.
        int baseIndex = Math.max(0, metrics.indexOf(baseMetric));
        return metrics.get((baseIndex + offset) % metrics.size());
    }

    private static LeaderboardMetric selectedMetric() {
        // An unknown stored id falls back to ONLINE_TIME.
        return LeaderboardMetric.fromId(config.selectedMetricId()).orElse(LeaderboardMetric.ONLINE_TIME);
    }

    private static class_2561 translatedMetricName(LeaderboardMetric metric) {
        return class_2561.method_43471(metric.translationKey());
    }

    private static String shortenName(String name) {
        // Names longer than 12 characters become their first 11 characters plus a dot, 12 in
        // total; for example, a 14-character name is cut this way, while a 12-character name is
        // kept as is.
        return name.length() > 12 ? name.substring(0, 11) + "." : name;
    }

    private static void showStatus(class_310 client, String message) {
        // The message is dropped when field_1724 is null.
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(message), true);
        }
    }

    private static void saveConfig() {
        HudConfigStore.save(config);
    }

    /**
     * Returns the visibility after the flip.
     */
    public static boolean toggleHudVisible() {
        config = config.withVisible(!config.visible());
        saveConfig();
        return config.visible();
    }

    public static void setHudVisible(boolean visible) {
        config = config.withVisible(visible);
        saveConfig();
    }

    public static void setCarouselMode(boolean carouselMode) {
        config = config.withCarouselMode(carouselMode);
        saveConfig();
    }

    public static void setSelectedMetric(LeaderboardMetric metric) {
        config = config.withSelectedMetric(metric);
        saveConfig();
    }

    /**
     * Refuses to remove the only remaining metric and returns false. Added metrics are sorted by
     * declaration order, and ids that carouselMetrics skipped are dropped from the saved list.
     */
    public static boolean toggleCarouselMetric(LeaderboardMetric metric) {
        List<LeaderboardMetric> metrics = carouselMetrics();
        if (metrics.contains(metric)) {
            if (metrics.size() == 1) {
                return false;
            }
            metrics.remove(metric);
        } else {
            metrics.add(metric);
            metrics.sort(Comparator.comparingInt(Enum::ordinal));
        }
        config = config.withCarouselMetricIds(metrics.stream().map(LeaderboardMetric::id).toList());
        saveConfig();
        return true;
    }

    public static void resetCarouselMetrics() {
        config = config.withCarouselMetricIds(HudConfig.DEFAULT_CAROUSEL_METRIC_IDS);
        saveConfig();
    }

    public static void setHudPosition(int x, int y) {
        config = config.withPosition(x, y);
        saveConfig();
    }

    /**
     * Same as an arrow-key move, but it works outside edit mode.
     */
    public static void nudgeHud(int dx, int dy) {
        moveHud(dx, dy);
        saveConfig();
    }

    public static void resetHudPosition() {
        config = config.resetPosition();
        saveConfig();
    }

    public static void setHudAlpha(int alpha) {
        config = config.withAlpha(alpha);
        saveConfig();
    }

    public static void setCarouselSeconds(int seconds) {
        config = config.withCarouselSeconds(seconds);
        saveConfig();
    }

    public static void setAnchor(HudAnchor anchor) {
        config = config.withAnchor(anchor);
        saveConfig();
    }

    public static void cycleAnchor() {
        HudAnchor[] anchors = HudAnchor.values();
        HudAnchor current = selectedAnchor();
        // Wraps back to the first anchor after the last.
        HudAnchor next = anchors[(current.ordinal() + 1) % anchors.length];
        setAnchor(next);
    }

    public static void setEntryCount(int count) {
        config = config.withEntryCount(count);
        saveConfig();
    }

    public static void setScalePercent(int percent) {
        config = config.withScalePercent(percent);
        saveConfig();
    }

    public static void resetAllConfig() {
        config = HudConfig.DEFAULT;
        saveConfig();
    }

    public static String savePreset(String name) {
        return HudConfigStore.savePreset(name, config);
    }

    public static Optional<String> loadPreset(String name) {
        // Only a found preset replaces and saves the current config and returns the given name;
        // otherwise the result is empty and the config is unchanged.
        return HudConfigStore.loadPreset(name).map(loaded -> {
            config = loaded;
            saveConfig();
            return name;
        });
    }

    public static boolean deletePreset(String name) {
        return HudConfigStore.deletePreset(name);
    }

    public static List<String> listPresets() {
        return HudConfigStore.listPresets();
    }

    /**
     * Built only from the config, without the snapshot; a negative x is reported as anchored.
     */
    public static String describeHudState() {
        LeaderboardMetric metric = selectedMetric();
        String mode = config.carouselMode() ? "carousel" : "single";
        String position = config.x() >= 0 ? "x=" + config.x() + ", y=" + config.y() : "anchored:" + selectedAnchor().id();
        return "Ranking HUD: visible=" + config.visible()
                + ", mode=" + mode
                + ", metric=" + metric.id()
                + ", anchor=" + selectedAnchor().id()
                + ", position=" + position
                + ", alpha=" + config.alpha()
                + ", interval=" + config.carouselSeconds() + "s"
                + ", entries=" + config.entryCount()
                + ", scale=" + config.scalePercent() + "%"
                + ", carouselMetrics=" + carouselMetrics().size();
    }

    public static HudConfig config() {
        return config;
    }

    public static LeaderboardMetric selectedMetricForUi() {
        return selectedMetric();
    }

    public static HudAnchor selectedAnchor() {
        return HudAnchor.fromId(config.anchorId()).orElse(HudAnchor.TOP_RIGHT);
    }

    /**
     * Returns a new mutable list on each call, so callers such as toggleCarouselMetric can change
     * it freely. Unknown ids are skipped, and the list is never empty because it falls back to the
     * selected metric.
     */
    public static List<LeaderboardMetric> carouselMetrics() {
        List<LeaderboardMetric> metrics = new ArrayList<>();
        for (String id : config.carouselMetricIds()) {
            LeaderboardMetric.fromId(id).ifPresent(metrics::add);
        }
        if (metrics.isEmpty()) {
            metrics.add(selectedMetric());
        }
        return metrics;
    }

    public static boolean isMetricInCarousel(LeaderboardMetric metric) {
        return carouselMetrics().contains(metric);
    }

    public static void cycleSelectedMetric() {
        LeaderboardMetric[] values = LeaderboardMetric.values();
        LeaderboardMetric current = selectedMetric();
        LeaderboardMetric next = values[(current.ordinal() + 1) % values.length];
        setSelectedMetric(next);
    }

    public static void openConfigScreen() {
        class_310 client = class_310.method_1551();
        client.method_1507(new RankingHudConfigScreen(client.field_1755));
    }

    /**
     * Runs the same layout as rendering, so hit tests match the drawn box, but it does not update
     * lastRenderX or lastRenderY.
     */
    public static HudBounds currentHudBounds(int screenWidth, int screenHeight) {
        HudRenderState state = buildHudRenderState(screenWidth, screenHeight);
        return new HudBounds(state.x(), state.y(), state.actualWidth(), state.actualHeight());
    }

    /**
     * forceVisible bypasses both the hidden setting and the field_1842 check, while
     * previewEditMode only switches to the highlight colors.
     */
    public static void renderHudPreview(class_332 graphics, int screenWidth, int screenHeight, boolean forceVisible, boolean previewEditMode) {
        renderHudInternal(graphics, screenWidth, screenHeight, forceVisible, previewEditMode);
    }

    private static void renderHudInternal(class_332 graphics, int screenWidth, int screenHeight, boolean forceVisible, boolean previewEditMode) {
        // A hidden HUD is still drawn while in edit mode, so it can be moved.
        if (!config.visible() && !editMode && !forceVisible) {
            return;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1690.field_1842 && !forceVisible) {
            return;
        }

        HudRenderState state = buildHudRenderState(screenWidth, screenHeight);
        // Stored so that a later moveHud starts from the box's actual place.
        lastRenderX = state.x();
        lastRenderY = state.y();

        boolean highlighted = editMode || previewEditMode;
        // Alpha is clamped to 40–180 and placed in the top byte over RGB 0x101418; for example,
        // alpha 255 gives 0xB4101418.
        int backgroundColor = (Math.max(40, Math.min(config.alpha(), 180)) << 24) | 0x101418;
        int accentColor = highlighted ? 0xE6FFD166 : 0xE65BCFFF;
        int borderColor = highlighted ? 0xB8FFD166 : 0xA05BCFFF;

        // Drawing below uses unscaled logical coordinates, scaled from the box's top-left corner;
        // the push must stay paired with the pop at the end.
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(state.x(), state.y());
        graphics.method_51448().scale(state.scale(), state.scale());

        graphics.method_25294(0, 0, state.logicalWidth(), state.logicalHeight(), backgroundColor);
        // The 2-pixel accent stripes on the left and top are drawn before the 1-pixel border, so
        // the border covers their outer pixel.
        graphics.method_25294(0, 0, 2, state.logicalHeight(), accentColor);
        graphics.method_25294(0, 0, state.logicalWidth(), 2, accentColor);
        graphics.method_25294(0, 0, state.logicalWidth(), 1, borderColor);
        graphics.method_25294(0, state.logicalHeight() - 1, state.logicalWidth(), state.logicalHeight(), borderColor);
        graphics.method_25294(0, 0, 1, state.logicalHeight(), borderColor);
        graphics.method_25294(state.logicalWidth() - 1, 0, state.logicalWidth(), state.logicalHeight(), borderColor);

        int titleY = PADDING;
        // The divider sits two pixels below the title's font height (field_2000), and the body
        // starts HEADER_GAP below the divider.
        int dividerY = titleY + client.field_1772.field_2000 + 2;
        int bodyY = dividerY + HEADER_GAP;
        for (int index = 0; index < state.lines().size(); index++) {
            String line = state.lines().get(index);
            int color = index == 0 ? 0xFFF4F7FB : 0xFFD7DDE7;
            int drawX = PADDING + 1;
            boolean shadow = false;
            int drawY = bodyY + (index - 1) * BODY_LINE_HEIGHT;
            // The checks run in priority order: the self line, then the rank-1 line, then the
            // title. The index > 0 guard keeps a title starting with "1." from getting the rank
            // color.
            if (line.startsWith("You")) {
                color = 0xFFFFD166;
            } else if (index > 0 && line.startsWith("1.")) {
                color = 0xFF7DDBFC;
            } else if (index == 0) {
                color = 0xFFFFF1A8;
                // Centers the title but keeps it at least PADDING from the left when it is the
                // widest line.
                drawX = Math.max(PADDING, (state.logicalWidth() - client.field_1772.method_1727(line)) / 2);
                shadow = true;
                drawY = titleY;
            }
            graphics.method_51433(client.field_1772, line, drawX, drawY, color, shadow);
            if (index == 0) {
                graphics.method_25294(PADDING, dividerY, state.logicalWidth() - PADDING, dividerY + 1, borderColor);
            }
        }

        graphics.method_51448().popMatrix();
    }

    private static HudRenderState buildHudRenderState(int screenWidth, int screenHeight) {
        class_310 client = class_310.method_1551();
        List<String> lines = buildLines();
        if (lines.isEmpty()) {
            lines = List.of("Ranking HUD");
        }
        int logicalWidth = PADDING * 2;
        for (String line : lines) {
            logicalWidth = Math.max(logicalWidth, client.field_1772.method_1727(line) + PADDING * 2);
        }
        // Font height plus the divider, the gap, the body lines, and padding above and below; with
        // font height 9 and four lines, this gives 6+9+3+4+27+6+2 = 57.
        int logicalHeight = PADDING + client.field_1772.field_2000 + 3 + HEADER_GAP + Math.max(0, lines.size() - 1) * BODY_LINE_HEIGHT + PADDING + 2;
        // For example, 150 percent gives a scale of 1.5, so a logical width of 80 becomes an
        // actual width of 120.
        float scale = config.scalePercent() / 100.0F;
        // Math.max keeps each size at least 1 pixel even at scale 0.
        int actualWidth = Math.max(1, Math.round(logicalWidth * scale));
        int actualHeight = Math.max(1, Math.round(logicalHeight * scale));

        int x;
        int y;
        // A stored position is used only when both coordinates are non-negative; otherwise the
        // anchor decides the position.
        if (config.x() >= 0 && config.y() >= 0) {
            x = config.x();
            y = config.y();
        } else {
            HudAnchor anchor = selectedAnchor();
            x = switch (anchor) {
                case TOP_LEFT, BOTTOM_LEFT -> SCREEN_EDGE_PADDING;
                case TOP_RIGHT, BOTTOM_RIGHT -> screenWidth - actualWidth - SCREEN_EDGE_PADDING;
            };
            y = switch (anchor) {
                case TOP_LEFT, TOP_RIGHT -> SCREEN_EDGE_PADDING;
                case BOTTOM_LEFT, BOTTOM_RIGHT -> screenHeight - actualHeight - SCREEN_EDGE_PADDING;
            };
        }

        // Keeps the box on screen; for example, a screen width of 320, box width of 100 and x=250
        // give 220, and a box wider than the screen is placed at 0.
        x = Math.max(0, Math.min(x, screenWidth - actualWidth - SCREEN_EDGE_PADDING));
        y = Math.max(0, Math.min(y, screenHeight - actualHeight - SCREEN_EDGE_PADDING));

        return new HudRenderState(lines, logicalWidth, logicalHeight, actualWidth, actualHeight, x, y, scale);
    }

    public record HudBounds(int x, int y, int width, int height) {
        /**
         * Both edges are inclusive, so the point one pixel past the right or bottom edge still
         * counts as inside.
         */
        public boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
        }
    }

    /**
     * The logical size is the pre-scale size used for drawing inside the matrix; the actual size
     * is the post-scale size used for placement and hit tests.
     */
    private record HudRenderState(List<String> lines, int logicalWidth, int logicalHeight, int actualWidth, int actualHeight, int x, int y, float scale) {
    }
}
