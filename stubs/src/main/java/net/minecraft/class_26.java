// Stand-in for Minecraft's PersistentStateManager (the game is not served by any registry reached here):
// saved data by type, read from data/<id>.json and written back there when dirty.
package net.minecraft;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Path dir;
    private final Map<class_10741<?>, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        // The type's data fix type is ignored, so a file is parsed as written, whereas the game
        // first upgrades saved data through its data fixers.
        return (T) loaded.computeIfAbsent(type, ignored -> {
            Path file = dir.resolve(type.id() + ".json");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            try {
                return type.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(file))).getOrThrow();
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        });
    }

    public void save() {
        loaded.forEach((type, data) -> {
            if (data.dirty) {
                write(type, data);
                data.dirty = false;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends class_18> void write(class_10741<T> type, class_18 data) {
        try {
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(type.id() + ".json"), new GsonBuilder().setPrettyPrinting().create()
                .toJson(type.codec().encodeStart(JsonOps.INSTANCE, (T) data).getOrThrow()));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
