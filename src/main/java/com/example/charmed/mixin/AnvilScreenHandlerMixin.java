package com.example.charmed.mixin;

import com.example.charmed.CharmedPowers;
import com.example.charmed.PlayerPowers;
import com.example.charmed.client.ClientProgress;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3915;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Combines a plain book with a Book of Shadows (or Grimoire) cover inside the anvil,
 * putting the finished book into the output slot.
 */
@Mixin(class_1706.class)
public abstract class AnvilScreenHandlerMixin {

	@Shadow private @Final class_3915 field_7770;
	@Shadow private int field_7776;

	/**
	 * Runs after vanilla has computed its result, so anything written to the output slot here
	 * replaces that result.
	 */
	@Inject(method = "updateResult", at = @At("RETURN"))
	private void charmed$combineBookAndCover(CallbackInfo ci) {
		class_1706 self = (class_1706) (Object) this;
		class_1799 input = self.method_7611(0).method_7677();
		class_1799 addition = self.method_7611(1).method_7677();
		// Only a first-slot stack of exactly one item with a non-empty second slot qualifies;
		// anything else leaves vanilla's result untouched.
		if (!input.method_31574(class_1802.field_8529) || input.method_7947() != 1 || addition.method_7960()) return;

		class_1792 result;
		if (addition.method_31574(CharmedPowers.SHADOWS_COVER)) {
			result = CharmedPowers.BOOK_OF_SHADOWS;
		} else if (addition.method_31574(CharmedPowers.GRIMOIRE_COVER)) {
			result = CharmedPowers.GRIMOIRE;
		} else {
			return;
		}

		// A Book of Shadows / Grimoire can only exist on its own path — don't allow
		// forging it from the anvil if the player's path doesn't match.
		class_1657 player = null;
		// The player comes from the first slot backed by a player inventory; if there is none,
		// player stays null and the path check is skipped.
		for (class_1735 slot : self.field_7761) {
			if (slot.field_7871 instanceof class_1661 playerInventory) {
				player = playerInventory.field_7546;
				break;
			}
		}
		if (player != null) {
			// Both sides compare ordinals, so 1 and 2 must mean the same paths in ClientProgress
			// as in Path.
			int path = player.method_37908().field_9236 ? ClientProgress.path : PlayerPowers.getPath(player.method_5667()).ordinal();
			boolean wrongPath = (path == 1 && result == CharmedPowers.GRIMOIRE) || (path == 2 && result == CharmedPowers.BOOK_OF_SHADOWS);
			if (wrongPath) {
				// Only the server sends the message, so it appears once.
				if (!player.method_37908().field_9236) {
					player.method_7353(class_2561.method_43470(path == 1 ? "Only a demon can make The Grimoire." : "Only a witch can make the Book of Shadows."), true);
				}
				return;
			}
		}

		self.method_7611(2).method_53512(new class_1799(result));
		// Zero level cost; charmed$freeBooks depends on this zero to release the output.
		field_7770.method_17404(0);
		field_7776 = 1;
		self.method_7623();
	}

	// Vanilla refuses to hand out the output at zero level cost; allow it for the two books.
	@Inject(method = "canTakeOutput(Lnet/minecraft/class_1657;Z)Z", at = @At("RETURN"), cancellable = true, require = 0)
	private void charmed$freeBooks(class_1657 player, boolean present, CallbackInfoReturnable<Boolean> cir) {
		// This only turns a refusal into an acceptance; a vanilla true is kept.
		if (cir.getReturnValueZ()) return;
		class_1706 self = (class_1706) (Object) this;
		class_1799 output = self.method_7611(2).method_7677();
		if (output.method_7960() || field_7770.method_17407() != 0) return; // only override the zero-cost case
		// The matching cover must still be in the second slot, so a book left in the output after
		// the cover is removed cannot be taken for free.
		if ((output.method_31574(CharmedPowers.BOOK_OF_SHADOWS) && self.method_7611(1).method_7677().method_31574(CharmedPowers.SHADOWS_COVER))
			|| (output.method_31574(CharmedPowers.GRIMOIRE) && self.method_7611(1).method_7677().method_31574(CharmedPowers.GRIMOIRE_COVER))) {
			cir.setReturnValue(true);
		}
	}
}
