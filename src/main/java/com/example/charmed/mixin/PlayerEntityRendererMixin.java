/*
 * Hands every player render call to MorphClient.render first. When it returns true, the form has
 * been drawn and the rest of the player renderer's method is cancelled, so nothing of the normal
 * player drawing happens. When it returns false, drawing goes on unchanged.
 */
package com.example.charmed.mixin;

import com.example.charmed.client.MorphClient;

import net.minecraft.class_1007;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws a shapeshifted player's form in place of the player model. */
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	private void charmed$drawForm(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
		if (MorphClient.render(player, yaw, tickDelta, matrices, vertexConsumers, light)) ci.cancel();
	}
}
