// Stand-in for DataFixerUpper's Codec (not served by any registry reached here): encodes values to Gson
// JsonElements and decodes them back. A wrong type or a missing required field is an error result.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonElement::getAsString, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("boolean", JsonPrimitive::isBoolean, JsonElement::getAsBoolean, JsonPrimitive::new);
    Codec<Integer> INT = primitive("number", JsonPrimitive::isNumber, JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Long> LONG = primitive("number", JsonPrimitive::isNumber, JsonElement::getAsLong, JsonPrimitive::new);

    /** Throws through DataResult.fail on bad input. */
    JsonElement write(A value);

    A read(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> writer, Function<JsonElement, A> reader) {
        return new Codec<>() {
            @Override
            public JsonElement write(A value) {
                return writer.apply(value);
            }

            @Override
            public A read(JsonElement json) {
                return reader.apply(json);
            }
        };
    }

    /**
     * A rejected value throws through DataResult.fail, which only encodeStart and parse turn into
     * an error result; DataFixerUpper codecs return errors as DataResult values instead of
     * throwing.
     */
    private static <A> Codec<A> primitive(String kind, Predicate<JsonPrimitive> accepts, Function<JsonElement, A> reader, Function<A, JsonElement> writer) {
        return of(writer, json -> json instanceof JsonPrimitive primitive && accepts.test(primitive)
            ? reader.apply(json)
            : DataResult.fail("Not a " + kind + ": " + json));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return of(map -> {
            JsonObject object = new JsonObject();
            map.forEach((key, value) -> object.add(keys.write(key).getAsString(), values.write(value)));
            return object;
        }, json -> {
            if (!(json instanceof JsonObject object)) {
                return DataResult.fail("Not a map: " + json);
            }
            Map<K, V> map = new LinkedHashMap<>();
            object.entrySet().forEach(entry -> map.put(keys.read(new JsonPrimitive(entry.getKey())), values.read(entry.getValue())));
            return map;
        });
    }

    /**
     * The ops argument is ignored and the output is always a Gson JsonElement, whereas
     * DataFixerUpper encodes through whichever DynamicOps it is given.
     */
    default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
        return DataResult.of(() -> write(value));
    }

    default DataResult<A> parse(JsonOps ops, JsonElement input) {
        return DataResult.of(() -> read(input));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(write(value)));
            return array;
        }, json -> {
            if (!(json instanceof JsonArray array)) {
                return DataResult.fail("Not a list: " + json);
            }
            List<A> list = new ArrayList<>();
            array.forEach(element -> list.add(read(element)));
            return list;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> write(from.apply(value)), json -> to.apply(read(json)));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, false, null);
    }

    /** A missing field takes the default; a present one must still decode. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, true, defaultValue);
    }
}
