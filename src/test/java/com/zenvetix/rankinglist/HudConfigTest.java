/*
 * Checks HudConfig's clamping of each setting and its decoding of a settings file with missing
 * fields.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.List;

import org.junit.jupiter.api.Test;

class HudConfigTest {
    @Test
    void changedSettingsAreClampedToTheirRanges() {
        // Values outside a range snap to its nearer end: alpha to 40..200, carousel seconds to
        // 2..30, entries to 1..5 and scale to 25..150.
        HudConfig low = HudConfig.DEFAULT.withAlpha(0).withCarouselSeconds(1).withEntryCount(0).withScalePercent(10);
        HudConfig high = HudConfig.DEFAULT.withAlpha(255).withCarouselSeconds(31).withEntryCount(9).withScalePercent(200);

        assertEquals(List.of(40, 2, 1, 25), List.of(low.alpha(), low.carouselSeconds(), low.entryCount(), low.scalePercent()));
        assertEquals(List.of(200, 30, 5, 150), List.of(high.alpha(), high.carouselSeconds(), high.entryCount(), high.scalePercent()));
    }

    @Test
    void aSettingsFileWithMissingFieldsTakesTheDefaultsForThem() {
        // The JSON sets only alpha and anchor_id, so every other field decodes to its DEFAULT
        // value and the result equals DEFAULT with those two changed.
        HudConfig loaded = HudConfig.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"alpha\": 90, \"anchor_id\": \"bottom_left\"}"))
            .getOrThrow();

        assertEquals(HudConfig.DEFAULT.withAlpha(90).withAnchor(HudAnchor.BOTTOM_LEFT), loaded);
    }
}
