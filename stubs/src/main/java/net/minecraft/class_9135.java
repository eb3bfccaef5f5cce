// Stand-in for Minecraft's PacketCodecs (the game is not served by any registry reached here).
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Builds a UTF-8 string codec that writes the byte length first as a fixed four-byte int, where
 * the game's codec writes a VarInt.
 */
public final class class_9135 {
    private class_9135() {
    }

    /** A UTF-8 string of at most max characters, after its byte length. */
    public static class_9139<class_9129, String> method_56364(int max) {
        return new class_9139<>() {
            @Override
            public String decode(class_9129 buffer) {
                try {
                    String value = new String(buffer.input().readNBytes(buffer.input().readInt()), StandardCharsets.UTF_8);
                    return check(value);
                } catch (IOException exception) {
                    throw new UncheckedIOException(exception);
                }
            }

            @Override
            public void encode(class_9129 buffer, String value) {
                byte[] bytes = check(value).getBytes(StandardCharsets.UTF_8);
                try {
                    buffer.output().writeInt(bytes.length);
                    buffer.output().write(bytes);
                } catch (IOException exception) {
                    throw new UncheckedIOException(exception);
                }
            }

            private String check(String value) {
                if (value.length() > max) {
                    throw new IllegalArgumentException("String is " + value.length() + " characters long, more than " + max);
                }
                return value;
            }
        };
    }
}
