// Stand-in for Fabric API's HudElementRegistry (not served by any registry reached here): the HUD layers
// in drawing order. The stand-in game draws no vanilla layer of its own; chat only marks a place.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final List<Map.Entry<class_2960, HudElement>> LAYERS = new ArrayList<>(List.of(Map.entry(VanillaHudElements.CHAT, (context, tickCounter) -> {
    })));

    private HudElementRegistry() {
    }

    public static void attachElementBefore(class_2960 beforeThis, class_2960 id, HudElement element) {
        int index = LAYERS.stream().map(Map.Entry::getKey).toList().indexOf(beforeThis);
        if (index < 0) {
            throw new IllegalArgumentException("No HUD layer " + beforeThis);
        }
        LAYERS.add(index, Map.entry(id, element));
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        LAYERS.forEach(layer -> layer.getValue().render(context, tickCounter));
    }
}
