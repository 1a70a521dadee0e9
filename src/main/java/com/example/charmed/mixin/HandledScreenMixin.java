package com.example.charmed.mixin;

import com.example.charmed.CharmedPowersClient;
import com.example.charmed.amulet.AmuletSlot;

import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Draws a slot frame behind the three amulet slots in HandledScreens. */
@Mixin(class_465.class)
public abstract class HandledScreenMixin {

	/**
	 * Runs before the slot is drawn, so the item or the label ends up on top of the frame.
	 */
	@Inject(method = "drawSlot", require = 0, at = @At("HEAD"))
	private void charmed$amuletFrame(class_332 ctx, class_1735 slot, CallbackInfo ci) {
		if (!(slot instanceof AmuletSlot)) return;
		// The frame starts one pixel up and left of the slot position and spans 18 pixels: the
		// 16-pixel item area plus a one-pixel border.
		int x = slot.field_7873 - 1, y = slot.field_7872 - 1;
		ctx.method_25294(x, y, x + 18, y + 18, 0xFF373737); // slot bevel: dark top-left, light bottom-right, grey fill
		ctx.method_25294(x + 1, y + 1, x + 18, y + 18, 0xFFFFFFFF);
		ctx.method_25294(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
		if (!slot.method_7681()) {
			// Empty slot: show the label of the key bound to this amulet slot.
			String icon = CharmedPowersClient.amuletKeyLabel(slot.method_34266());
			// With an 18-pixel frame, x + 9 is the middle; subtracting half the text width centres
			// the label.
			ctx.method_51433(class_310.method_1551().field_1772, icon, x + 9 - class_310.method_1551().field_1772.method_1727(icon) / 2, y + 5, 0xFF5A5A5A, false);
		}
	}

	// Amulet slots lie outside the background; clicks on them must not count as
	// outside (which would drop the held item).
	@Inject(method = "isClickOutsideBounds", require = 0, at = @At("HEAD"), cancellable = true)
	private void charmed$amuletSlotIsInside(double mouseX, double mouseY, int left, int top, int button, CallbackInfoReturnable<Boolean> cir) {
		class_465<?> self = (class_465<?>) (Object) this;
		for (class_1735 slot : self.method_17577().field_7761) {
			// The hit box matches the drawn frame. A slot at x = -21 covers left - 22 up to, but
			// not including, left - 4.
			if (slot instanceof AmuletSlot
				&& mouseX >= left + slot.field_7873 - 1 && mouseX < left + slot.field_7873 + 17
				&& mouseY >= top + slot.field_7872 - 1 && mouseY < top + slot.field_7872 + 17) {
				// Only amulet slots force false; every other click falls through to vanilla.
				cir.setReturnValue(false);
				return;
			}
		}
	}
}
