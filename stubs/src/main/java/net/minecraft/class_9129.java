// Stand-in for Minecraft's RegistryByteBuf (the game is not served by any registry reached here): bytes
// being written for a packet, or the bytes of a received one being read.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final DataInputStream received;

    public class_9129() {
        this.received = null;
    }

    public class_9129(byte[] bytes) {
        this.received = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public DataOutputStream output() {
        return new DataOutputStream(written);
    }

    public DataInputStream input() {
        return received;
    }

    public byte[] toByteArray() {
        return written.toByteArray();
    }
}
