/*
 * Runs after class_1747's method_7712 returns and reports the acting player to
 * LeaderboardTracker.recordBlockPlaced, but only when method_8608 on the context's method_8045 is
 * false, the returned class_1269 passes method_23665, and the player is a class_3222.
 */
package com.zenvetix.rankinglist.mixin;

import com.zenvetix.rankinglist.LeaderboardTracker;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
abstract class BlockItemMixin {
    /**
     * Injecting at RETURN makes the method's result available through cir.
     */
    @Inject(method = "method_7712", at = @At("RETURN"))
    private void rankinglist$recordSuccessfulPlacement(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        if (context.method_8045().method_8608()) {
            return;
        }

        if (!cir.getReturnValue().method_23665()) {
            return;
        }

        class_1657 player = context.method_8036();
        // A null player, or a player of any other type, fails the instanceof check and is not
        // recorded.
        if (player instanceof class_3222 serverPlayer) {
            LeaderboardTracker.recordBlockPlaced(serverPlayer);
        }
    }
}
