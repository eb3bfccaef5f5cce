// Stand-in for Minecraft's PlayerEntity (the game is not served by any registry reached here). Players
// are offline-mode players, so the UUID follows from the name; messages go to standard output.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 {
    private final String name;
    private final UUID uuid;

    public class_1657(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5820() {
        return name;
    }

    /** A message in the chat, or in the action bar when actionBar is set. */
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar " : "[chat ") + name + "] " + message.getString());
    }
}
