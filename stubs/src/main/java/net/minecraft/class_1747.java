// Stand-in for Minecraft's BlockItem (the game is not served by any registry reached here). The mods'
// injections at RETURN run through the stand-in game's start, as the mixins woven in would.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_1747 {
    public class_1269 method_7712(class_1750 context) {
        return Main.atReturn(class_1747.class, "method_7712", new class_1269(context.canPlace), context);
    }
}
