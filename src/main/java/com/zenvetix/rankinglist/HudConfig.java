/*
 * Holds the client HUD settings as an immutable record that round-trips through JSON via CODEC.
 * Every key is optional on decode, and a missing key takes its value from DEFAULT. Changes are
 * made with the with-methods, each of which returns a new record. Four of them clamp their numeric
 * argument. withAnchor and resetPosition put x and y back to -1, the value DEFAULT also uses.
 */
package com.zenvetix.rankinglist;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;

public record HudConfig(
    boolean visible,
    boolean carouselMode,
    String selectedMetricId,
    List<String> carouselMetricIds,
    String anchorId,
    int x,
    int y,
    int alpha,
    int carouselSeconds,
    int entryCount,
    int scalePercent
) {
    /**
     * Lists every metric id in enum declaration order. It must stay above DEFAULT: static fields
     * initialise in textual order, and DEFAULT would otherwise pass null into the compact
     * constructor, where List.copyOf throws.
     */
    public static final List<String> DEFAULT_CAROUSEL_METRIC_IDS = Arrays.stream(LeaderboardMetric.values())
        .map(LeaderboardMetric::id)
        .toList();
    /**
     * Its numbers sit inside the clamp ranges of the with-methods: alpha 120 in 40..200, 6 seconds
     * in 2..30, 3 entries in 1..5 and 100 percent in 25..150.
     */
    public static final HudConfig DEFAULT = new HudConfig(
        true,
        true,
        LeaderboardMetric.ONLINE_TIME.id(),
        DEFAULT_CAROUSEL_METRIC_IDS,
        HudAnchor.TOP_RIGHT.id(),
        -1,
        -1,
        120,
        6,
        3,
        100
    );

    /**
     * Each key falls back to DEFAULT's value when absent, so a file holding only {"visible":
     * false} decodes to DEFAULT with visible turned off. Decoded numbers go straight to the
     * constructor and skip the clamping done by the with-methods.
     */
    public static final Codec<HudConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.BOOL.optionalFieldOf("visible", DEFAULT.visible).forGetter(HudConfig::visible),
        Codec.BOOL.optionalFieldOf("carousel_mode", DEFAULT.carouselMode).forGetter(HudConfig::carouselMode),
        Codec.STRING.optionalFieldOf("selected_metric_id", DEFAULT.selectedMetricId).forGetter(HudConfig::selectedMetricId),
        Codec.STRING.listOf().optionalFieldOf("carousel_metric_ids", DEFAULT.carouselMetricIds).forGetter(HudConfig::carouselMetricIds),
        Codec.STRING.optionalFieldOf("anchor_id", DEFAULT.anchorId).forGetter(HudConfig::anchorId),
        Codec.INT.optionalFieldOf("x", DEFAULT.x).forGetter(HudConfig::x),
        Codec.INT.optionalFieldOf("y", DEFAULT.y).forGetter(HudConfig::y),
        Codec.INT.optionalFieldOf("alpha", DEFAULT.alpha).forGetter(HudConfig::alpha),
        Codec.INT.optionalFieldOf("carousel_seconds", DEFAULT.carouselSeconds).forGetter(HudConfig::carouselSeconds),
        Codec.INT.optionalFieldOf("entry_count", DEFAULT.entryCount).forGetter(HudConfig::entryCount),
        Codec.INT.optionalFieldOf("scale_percent", DEFAULT.scalePercent).forGetter(HudConfig::scalePercent)
    ).apply(instance, HudConfig::new));

    public HudConfig {
        // Copying into an unmodifiable list means a caller that later edits the list it passed in
        // cannot change this record. List.copyOf also rejects a null list or null elements.
        carouselMetricIds = List.copyOf(carouselMetricIds);
    }

    public HudConfig withVisible(boolean value) {
        return new HudConfig(value, carouselMode, selectedMetricId, carouselMetricIds, anchorId, x, y, alpha, carouselSeconds, entryCount, scalePercent);
    }

    public HudConfig withCarouselMode(boolean value) {
        return new HudConfig(visible, value, selectedMetricId, carouselMetricIds, anchorId, x, y, alpha, carouselSeconds, entryCount, scalePercent);
    }

    public HudConfig withSelectedMetric(LeaderboardMetric metric) {
        // Stores metric.id(), so an id set this way always names an existing constant. An id that
        // came from decoding can be any string.
        return new HudConfig(visible, carouselMode, metric.id(), carouselMetricIds, anchorId, x, y, alpha, carouselSeconds, entryCount, scalePercent);
    }

    public HudConfig withCarouselMetricIds(List<String> metricIds) {
        return new HudConfig(visible, carouselMode, selectedMetricId, metricIds, anchorId, x, y, alpha, carouselSeconds, entryCount, scalePercent);
    }

    public HudConfig withAnchor(HudAnchor anchor) {
        // Switching anchor also drops any custom x and y.
        return new HudConfig(visible, carouselMode, selectedMetricId, carouselMetricIds, anchor.id(), -1, -1, alpha, carouselSeconds, entryCount, scalePercent);
    }

    public HudConfig withPosition(int x, int y) {
        return new HudConfig(visible, carouselMode, selectedMetricId, carouselMetricIds, anchorId, x, y, alpha, carouselSeconds, entryCount, scalePercent);
    }

    public HudConfig withAlpha(int value) {
        // Clamps to 40..200; for example, 255 becomes 200 and 10 becomes 40.
        return new HudConfig(visible, carouselMode, selectedMetricId, carouselMetricIds, anchorId, x, y, Math.max(40, Math.min(value, 200)), carouselSeconds, entryCount, scalePercent);
    }

    public HudConfig withCarouselSeconds(int seconds) {
        // Clamps to 2..30 seconds.
        return new HudConfig(visible, carouselMode, selectedMetricId, carouselMetricIds, anchorId, x, y, alpha, Math.max(2, Math.min(seconds, 30)), entryCount, scalePercent);
    }

    public HudConfig withEntryCount(int count) {
        // Clamps to 1..5; for example, 0 becomes 1 and 9 becomes 5.
        return new HudConfig(visible, carouselMode, selectedMetricId, carouselMetricIds, anchorId, x, y, alpha, carouselSeconds, Math.max(1, Math.min(count, 5)), scalePercent);
    }

    public HudConfig withScalePercent(int percent) {
        // Clamps to 25..150 percent.
        return new HudConfig(visible, carouselMode, selectedMetricId, carouselMetricIds, anchorId, x, y, alpha, carouselSeconds, entryCount, Math.max(25, Math.min(percent, 150)));
    }

    public HudConfig resetPosition() {
        // Unlike withAnchor, this keeps the current anchor and only clears x and y.
        return new HudConfig(visible, carouselMode, selectedMetricId, carouselMetricIds, anchorId, -1, -1, alpha, carouselSeconds, entryCount, scalePercent);
    }
}
