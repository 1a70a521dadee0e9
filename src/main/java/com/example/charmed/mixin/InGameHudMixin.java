/*
 * Each push made by charmed$lift at the head of renderHotbar, renderStatusBars and
 * renderHeldItemTooltip is popped at the return of the same method. Both halves check
 * HotbarClient.active(), so each push meets its pop only while that answer stays the same within
 * one call. While active, the matrix stack is moved up by LIFT, STATUS_SHIFT or TEXT_SHIFT, and
 * this moves everything those methods draw.
 */
package com.example.charmed.mixin;

import com.example.charmed.client.HotbarClient;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the path's hotbar art under the hotbar and lifts the hotbar, status bars and held-item text above it. */
@Mixin(class_329.class)
public abstract class InGameHudMixin {

	@Inject(method = "renderHotbar", at = @At("HEAD"))
	private void charmed$hotbar(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
		charmed$lift(ctx, HotbarClient.LIFT);
		// Inside the lift, so the art stays aligned with the lifted item row.
		HotbarClient.drawArt(ctx);
	}

	@Inject(method = "renderStatusBars", at = @At("HEAD"))
	private void charmed$statusBars(class_332 ctx, CallbackInfo ci) {
		charmed$lift(ctx, HotbarClient.STATUS_SHIFT);
	}

	@Inject(method = "renderHeldItemTooltip", at = @At("HEAD"))
	private void charmed$heldItemText(class_332 ctx, CallbackInfo ci) {
		charmed$lift(ctx, HotbarClient.TEXT_SHIFT);
	}

	/**
	 * This needs its own handler because renderHotbar's injection also receives the tick counter,
	 * so charmed$drop's signature cannot target it.
	 */
	@Inject(method = "renderHotbar", at = @At("RETURN"))
	private void charmed$dropHotbar(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
		charmed$drop(ctx, ci);
	}

	@Inject(method = {"renderStatusBars", "renderHeldItemTooltip"}, at = @At("RETURN"))
	private void charmed$drop(class_332 ctx, CallbackInfo ci) {
		// Pops only when active, matching the push in charmed$lift at the head of the same method.
		if (HotbarClient.active()) ctx.method_51448().method_22909();
	}

	private static void charmed$lift(class_332 ctx, int by) {
		if (!HotbarClient.active()) return;
		ctx.method_51448().method_22903();
		// A negative y moves the drawing up the screen.
		ctx.method_51448().method_46416(0, -by, 0);
	}
}
