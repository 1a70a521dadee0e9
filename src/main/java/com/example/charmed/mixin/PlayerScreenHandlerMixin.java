package com.example.charmed.mixin;

import com.example.charmed.amulet.AmuletHolder;
import com.example.charmed.amulet.AmuletItem;
import com.example.charmed.amulet.AmuletSlot;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1723.class)
public abstract class PlayerScreenHandlerMixin {

	// Amulet slots are appended after the vanilla slots, so they take indices 46..48.
	// Constant equals the number of slots the vanilla constructor adds.
	private static final int FIRST_AMULET_SLOT = 46;

	/**
	 * Runs after the vanilla constructor, so the amulet slots come after every vanilla slot, which
	 * FIRST_AMULET_SLOT depends on.
	 */
	@Inject(method = "<init>", at = @At("TAIL"), require = 0)
	private void charmed$addAmuletSlots(class_1661 inventory, boolean onServer, class_1657 owner, CallbackInfo ci) {
		class_1277 amulets = AmuletHolder.of(owner);
		ScreenHandlerInvoker self = (ScreenHandlerInvoker) (Object) this;
		// One column of three slots just left of the inventory background.
		for (int i = 0; i < 3; i++) {
			// x = -21 places the column left of the background; rows are 18 pixels apart, at y =
			// 8, 26 and 44.
			self.charmed$addSlot(new AmuletSlot(amulets, i, -21, 8 + 18 * i));
		}
	}

	// Shift-click equip: an amulet shift-clicked from a regular slot goes into the
	// amulet slots first; if none has room, vanilla handles the move.
	@Inject(method = "quickMove", at = @At("HEAD"), cancellable = true, require = 0)
	private void charmed$quickEquip(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
		class_1723 self = (class_1723) (Object) this;
		// Only regular slots below 46 are handled; shift-clicks from an amulet slot fall through
		// to vanilla.
		if (slotIndex < 0 || slotIndex >= FIRST_AMULET_SLOT || slotIndex >= self.field_7761.size()) return;
		class_1735 slot = self.field_7761.get(slotIndex);
		if (!slot.method_7681() || !(slot.method_7677().method_7909() instanceof AmuletItem)) return;
		class_1799 stack = slot.method_7677();
		// The copy is taken before insertion shrinks the stack and is returned as the moved stack.
		class_1799 original = stack.method_7972();
		ScreenHandlerInvoker invoker = (ScreenHandlerInvoker) (Object) this;
		// insertItem is protected, so it goes through the invoker.
		if (invoker.charmed$insertItem(stack, FIRST_AMULET_SLOT, FIRST_AMULET_SLOT + 3, false)) {
			// A fully moved stack empties the source slot; after a partial move the remainder
			// stays there.
			if (stack.method_7960()) {
				slot.method_53512(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
			cir.setReturnValue(original);
		}
	}
}
