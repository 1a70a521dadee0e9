/*
 * After the crafting grid computes its result on the server, it checks whether that result is an
 * amulet and clears it unless the player has chosen a path whose demonic flag matches the amulet's
 * power. When it clears the output, it also pushes the emptied slot to the client and explains the
 * refusal in the action bar.
 */
package com.example.charmed.mixin;

import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.amulet.AmuletItem;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2653;
import net.minecraft.class_3222;
import net.minecraft.class_3955;
import net.minecraft.class_8566;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Stops players from crafting amulets that don't belong to their path. */
@Mixin(class_1714.class)
public abstract class CraftingResultMixin {

	@Inject(method = "updateResult", at = @At("TAIL"), require = 0)
	private static void charmed$lockAmulets(class_1703 handler, class_1937 world, class_1657 player, class_8566 inventory, class_1731 resultInventory, class_8786<class_3955> recipe, CallbackInfo ci) {
		// Only a server player is handled, because the path lookup and the slot packet both need
		// the server side and its connection.
		if (world.field_9236 || !(player instanceof class_3222 sp)) return;
		class_1799 result = resultInventory.method_5438(0);
		if (!(result.method_7909() instanceof AmuletItem amulet)) return;
		Path path = PlayerPowers.getPath(player.method_5667());
		// NONE always fails; otherwise the flags must agree, e.g. a demonic path with a
		// non-demonic amulet is refused.
		boolean ok = path != Path.NONE && path.isDemonic() == amulet.power.demonic;
		if (ok) return;
		resultInventory.method_5447(0, class_1799.field_8037);
		// Mirrors the cleared output (slot 0) to the client, tagged with this handler's sync id
		// and next revision.
		sp.field_13987.method_14364(new class_2653(handler.field_7763, handler.method_37422(), 0, class_1799.field_8037));
		sp.method_7353(class_2561.method_43470(path == Path.NONE ? "Choose your path (witch or demon) before crafting amulets."
			: (amulet.power.demonic ? "Only demons can craft this amulet." : "Only witches can craft this amulet.")), true);
	}
}
