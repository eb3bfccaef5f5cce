// Stand-in for DataFixerUpper's MapCodec (not served by any registry reached here): one named field of a
// JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * Holds exactly one named field, while DataFixerUpper's MapCodec is a general abstract codec over
 * map-shaped input.
 */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final boolean optional;
    private final A defaultValue;

    MapCodec(String name, Codec<A> codec, boolean optional, A defaultValue) {
        this.name = name;
        this.codec = codec;
        this.optional = optional;
        this.defaultValue = defaultValue;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public void write(JsonObject object, A value) {
        object.add(name, codec.write(value));
    }

    public A read(JsonObject object) {
        JsonElement element = object.get(name);
        if (element == null) {
            return optional ? defaultValue : DataResult.fail("Missing field " + name);
        }
        return codec.read(element);
    }
}
