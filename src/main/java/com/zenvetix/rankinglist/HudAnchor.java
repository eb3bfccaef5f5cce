package com.zenvetix.rankinglist;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Screen corner that holds the HUD while it has no stored position. Each id is the key stored in
 * HudConfig, the word of "/rankinghud anchor" and part of the translation key.
 */
public enum HudAnchor {
    TOP_LEFT("top_left"),
    TOP_RIGHT("top_right"),
    BOTTOM_LEFT("bottom_left"),
    BOTTOM_RIGHT("bottom_right");

    private final String id;

    private static final Map<String, HudAnchor> BY_ID = Arrays.stream(values())
        .collect(Collectors.toUnmodifiableMap(HudAnchor::id, Function.identity()));

    HudAnchor(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public String translationKey() {
        return "rankinglist.anchor." + id;
    }

    public static Optional<HudAnchor> fromId(String id) {
        // Empty for an unknown id.
        return Optional.ofNullable(BY_ID.get(id));
    }
}
