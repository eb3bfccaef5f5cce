// Stand-in for DataFixerUpper's DataResult (not served by any registry reached here): a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String error;

    private DataResult(R value, String error) {
        this.value = value;
        this.error = error;
    }

    /** Runs an encode or decode step; a Failure thrown inside becomes an error result. */
    static <R> DataResult<R> of(Supplier<R> step) {
        try {
            return new DataResult<>(step.get(), null);
        } catch (Failure failure) {
            return new DataResult<>(null, failure.getMessage());
        }
    }

    /** Stops the current encode or decode step with an error. */
    public static <T> T fail(String message) {
        throw new Failure(message);
    }

    public Optional<R> result() {
        return error == null ? Optional.of(value) : Optional.empty();
    }

    public R getOrThrow() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return value;
    }

    private static final class Failure extends RuntimeException {
        private Failure(String message) {
            super(message);
        }
    }
}
