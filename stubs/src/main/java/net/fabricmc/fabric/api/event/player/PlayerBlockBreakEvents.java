// Stand-in for Fabric API's PlayerBlockBreakEvents (not served by any registry reached here). The block
// position and block entity, which the stand-in game does not model, are passed as null.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    public static final Event<After> AFTER = new Event<>(listeners -> (world, player, pos, state, blockEntity) ->
        listeners.forEach(listener -> listener.afterBlockBreak(world, player, pos, state, blockEntity)));

    private PlayerBlockBreakEvents() {
    }

    public interface After {
        void afterBlockBreak(class_1937 world, class_1657 player, Object pos, class_2680 state, Object blockEntity);
    }
}
