/*
 * Persists the active HudConfig to one JSON file in the Fabric config directory, and named presets
 * as separate JSON files in a subdirectory. Every path goes through encode or through CODEC with
 * JsonOps on the way in. The active-config methods never throw on I/O failure: they log a warning
 * and fall back to DEFAULT or do nothing. The preset methods wrap I/O failures in
 * IllegalStateException, so their callers must handle that. Every preset name passes through
 * normalizePresetName before it becomes a file name, so different raw names can map to the same
 * file.
 */
package com.zenvetix.rankinglist;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;

public final class HudConfigStore {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("rankinglist-client.json");
    private static final Path PRESET_DIR = FabricLoader.getInstance().getConfigDir().resolve("rankinglist-hud-presets");

    private HudConfigStore() {
    }

    /**
     * Returns DEFAULT when the file does not exist yet, for example on first launch.
     */
    public static HudConfig load() {
        if (!Files.exists(FILE)) {
            return HudConfig.DEFAULT;
        }
        try {
            String json = Files.readString(FILE);
            // A codec rejection or malformed JSON falls back to DEFAULT.
            return HudConfig.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json))
                .result()
                .orElse(HudConfig.DEFAULT);
        } catch (IOException | JsonParseException exception) {
            RankingListMod.LOGGER.warn("Failed to read HUD config from {}", FILE, exception);
            return HudConfig.DEFAULT;
        }
    }

    /**
     * Creates the config directory first so that the write cannot fail for a missing parent. A
     * failure is only logged, and the caller is not told.
     */
    public static void save(HudConfig config) {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, encode(config));
        } catch (IOException exception) {
            RankingListMod.LOGGER.warn("Failed to save HUD config to {}", FILE, exception);
        }
    }

    /**
     * Returns the normalised name because that is the stem actually written. A preset with the
     * same normalised name is overwritten without warning.
     */
    public static String savePreset(String rawName, HudConfig config) {
        String name = normalizePresetName(rawName);
        Path target = PRESET_DIR.resolve(name + ".json");
        try {
            Files.createDirectories(PRESET_DIR);
            Files.writeString(target, encode(config));
            return name;
        } catch (IOException exception) {
            throw new IllegalStateException("Failed to save preset to " + target, exception);
        }
    }

    /**
     * A missing file yields empty, but a read failure on an existing file throws. A blank name
     * throws IllegalArgumentException from normalizePresetName.
     */
    public static Optional<HudConfig> loadPreset(String rawName) {
        String name = normalizePresetName(rawName);
        Path target = PRESET_DIR.resolve(name + ".json");
        if (!Files.exists(target)) {
            return Optional.empty();
        }
        try {
            String json = Files.readString(target);
            // Empty when the codec rejects the content or the JSON is malformed.
            return HudConfig.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json))
                .result();
        } catch (IOException exception) {
            throw new IllegalStateException("Failed to load preset from " + target, exception);
        } catch (JsonParseException exception) {
            return Optional.empty();
        }
    }

    /**
     * Returns false when no preset of that name exists.
     */
    public static boolean deletePreset(String rawName) {
        String name = normalizePresetName(rawName);
        Path target = PRESET_DIR.resolve(name + ".json");
        try {
            return Files.deleteIfExists(target);
        } catch (IOException exception) {
            throw new IllegalStateException("Failed to delete preset at " + target, exception);
        }
    }

    /**
     * Skips directories and files without the .json suffix, and returns the remaining stems in
     * natural String order. try-with-resources closes the directory stream.
     */
    public static List<String> listPresets() {
        if (!Files.exists(PRESET_DIR)) {
            return List.of();
        }
        try (var stream = Files.list(PRESET_DIR)) {
            return stream
                .filter(Files::isRegularFile)
                .filter(path -> path.getFileName().toString().endsWith(".json"))
                .map(path -> path.getFileName().toString().replaceFirst("\\.json$", ""))
                .sorted(Comparator.naturalOrder())
                .toList();
        } catch (IOException exception) {
            throw new IllegalStateException("Failed to list presets in " + PRESET_DIR, exception);
        }
    }

    public static Path presetDirectory() {
        return PRESET_DIR;
    }

    private static String encode(HudConfig config) {
        // getOrThrow turns an encoding failure into an exception instead of writing a partial
        // file.
        return RankingListMod.GSON.toJson(
            HudConfig.CODEC.encodeStart(JsonOps.INSTANCE, config).getOrThrow()
        );
    }

    private static String normalizePresetName(String rawName) {
        // Strips, lowercases, and replaces every character outside a-z, 0-9, underscore and hyphen
        // with an underscore. For example, " My Preset! " becomes "my_preset_", and a dot or slash
        // also becomes an underscore.
        String normalized = rawName.strip()
            .toLowerCase()
            .replaceAll("[^a-z0-9_-]", "_");
        // Inner characters are already replaced, so only an input that strips to nothing, such as
        // "   ", reaches this branch.
        if (normalized.isBlank()) {
            throw new IllegalArgumentException("Preset name cannot be empty.");
        }
        return normalized;
    }
}
