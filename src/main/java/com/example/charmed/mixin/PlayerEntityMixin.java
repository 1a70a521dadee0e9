/*
 * Gives each player a three-slot amulet container, exposed through AmuletHolder, saved to and
 * loaded from the player's NBT, and emptied into dropped items when the inventory drops unless
 * keepInventory is on. Saving writes one compound per non-empty slot under "CharmedAmulets", each
 * tagged with its slot byte. Loading clears every slot first and restores only entries whose slot
 * is in range, so unsaved slots come back empty.
 */
package com.example.charmed.mixin;

import com.example.charmed.amulet.AmuletHolder;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements AmuletHolder {

	/**
	 * Created once per player and never replaced, so every caller of charmed$getAmulets shares
	 * this container.
	 */
	@Unique
	private final class_1277 charmed$amulets = new class_1277(3);

	@Override
	public class_1277 charmed$getAmulets() {
		return charmed$amulets;
	}

	@Inject(method = "writeCustomDataToNbt", at = @At("TAIL"), require = 0)
	private void charmed$writeAmulets(class_2487 nbt, CallbackInfo ci) {
		class_1657 self = (class_1657) (Object) this;
		class_2499 list = new class_2499();
		for (int i = 0; i < charmed$amulets.method_5439(); i++) {
			class_1799 stack = charmed$amulets.method_5438(i);
			if (stack.method_7960()) continue;
			// Encodes through the player's registry lookup, and a result that is not a compound is
			// skipped.
			if (!(stack.method_57358(self.method_56673()) instanceof class_2487 saved)) continue;
			saved.method_10567("Slot", (byte) i);
			list.add(saved);
		}
		nbt.method_10566("CharmedAmulets", list);
	}

	@Inject(method = "readCustomDataFromNbt", at = @At("TAIL"), require = 0)
	private void charmed$readAmulets(class_2487 nbt, CallbackInfo ci) {
		class_1657 self = (class_1657) (Object) this;
		// Cleared first so slots missing from the saved list do not keep stale stacks.
		charmed$amulets.method_5448();
		class_2499 list = nbt.method_10554("CharmedAmulets", 10); // 10 = compound tag type
		for (int i = 0; i < list.size(); i++) {
			class_2487 saved = list.method_10602(i);
			int slot = saved.method_10571("Slot");
			// Out-of-range slot bytes are ignored, e.g. Slot 5 with only three slots.
			if (slot < 0 || slot >= charmed$amulets.method_5439()) continue;
			class_1799.method_57360(self.method_56673(), saved).ifPresent(stack -> charmed$amulets.method_5447(slot, stack));
		}
	}

	// Drop amulets on death like the rest of the inventory, unless keepInventory is on.
	@Inject(method = "dropInventory", require = 0, at = @At("TAIL"))
	private void charmed$dropAmulets(CallbackInfo ci) {
		class_1657 self = (class_1657) (Object) this;
		if (self.method_37908().method_8450().method_8355(class_1928.field_19389)) return;
		for (int i = 0; i < charmed$amulets.method_5439(); i++) {
			// Takes the stack out of its slot, so a dropped amulet is not also kept in the
			// container.
			class_1799 stack = charmed$amulets.method_5441(i);
			if (!stack.method_7960()) {
				self.method_7329(stack, true, false);
			}
		}
	}
}
