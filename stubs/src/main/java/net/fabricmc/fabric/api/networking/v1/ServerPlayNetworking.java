// Stand-in for Fabric API's ServerPlayNetworking (not served by any registry reached here). Only this
// client's own player can receive payloads; a payload travels as the bytes of its registered codec.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return player.localClient && ClientPlayNetworking.RECEIVERS.containsKey(type.id());
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479().id());
        class_9129 buffer = new class_9129();
        codec.encode(buffer, payload);
        if (canSend(player, payload.method_56479())) {
            ClientPlayNetworking.RECEIVERS.get(payload.method_56479().id()).receive(codec.decode(new class_9129(buffer.toByteArray())), null);
        }
    }
}
