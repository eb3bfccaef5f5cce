/*
 * Checks how LeaderboardMetric formats stored online-time ticks and movement centimetres as text.
 */
package com.zenvetix.rankinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LeaderboardMetricTest {
    @Test
    void onlineTimeShowsTicksAsHoursMinutesAndWholeSeconds() {
        // 90000 ticks at 20 per second are 4500 s, shown as 1h 15m 0s. 1239 ticks are 61.95 s,
        // shown cut down to 1m 1s.
        assertEquals("1h 15m 0s", LeaderboardMetric.ONLINE_TIME.formatValue(90_000L));
        assertEquals("0h 1m 1s", LeaderboardMetric.ONLINE_TIME.formatValue(1_239L));
    }

    @Test
    void moveDistanceShowsCentimetresAsMetresUpToAKilometre() {
        // 4550 cm is shown as 45.5 m. From 100000 cm the value is shown in km with two decimals,
        // so 123456 cm is shown as 1.23 km.
        assertEquals("45.5 m", LeaderboardMetric.MOVE_DISTANCE.formatValue(4_550L));
        assertEquals("1.00 km", LeaderboardMetric.MOVE_DISTANCE.formatValue(100_000L));
        assertEquals("1.23 km", LeaderboardMetric.MOVE_DISTANCE.formatValue(123_456L));
    }
}
