/*
 * Registers one amulet item for every power that has one, and routes cast requests from the client
 * to server-side casting. A client sends a CastAmuletPayload carrying a bar slot index, and
 * castSlot then runs a chain of checks before handing off to PowerBookItem.cast. AMULETS is filled
 * only by register(), so item() returns null before registration and for powers without an amulet.
 * The COPY_FROM hook keeps the amulet bar across the swap to a new player object.
 */
package com.example.charmed.amulet;

import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;
import com.example.charmed.PowerBookItem;
import com.example.charmed.potion.ModEffects;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class ModAmulets {

	private static final Map<Power, class_1792> AMULETS = new EnumMap<>(Power.class);

	/* Registry id for each power's amulet. */
	public static String idOf(Power power) {
		return switch (power) {
			// Two powers get a fixed id; every other power uses its lowercased enum name, so
			// METAMORPHOSIS becomes "metamorphosis_amulet".
			case BLOWING_UP -> "molecular_combustion_amulet";
			case FREEZE_TIME -> "molecular_immobilization_amulet";
			default -> power.name().toLowerCase() + "_amulet";
		};
	}

	/* Every power but Conjure and the retired ones gets its own amulet. */
	public static boolean hasAmulet(Power power) {
		return power != Power.CONJURE && !power.isRetired();
	}

	public static class_1792 item(Power power) {
		return AMULETS.get(power);
	}

	/* Registry + cast plumbing. */
	public static void register() {

		for (Power power : Power.values()) {
			if (!hasAmulet(power))
				continue;

			// The stack size of 1 matches AmuletSlot's limit of one amulet per slot.
			class_1792 item = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("charmed_powers", idOf(power)),
					new AmuletItem(power, new class_1792.class_1793().method_7889(1)));
			AMULETS.put(power, item);
		}

		/* The client asks for a bar slot to be cast; casting happens server-side. */
		PayloadTypeRegistry.playC2S().register(CastAmuletPayload.ID, CastAmuletPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(CastAmuletPayload.ID, (payload, context) -> castSlot(context.player(), payload.slot()));

		/* Dying/respawning swaps players — carry the amulet bar over when the player stays alive or keepInventory is on. */
		ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
			boolean keep = alive || newPlayer.method_51469().method_8450().method_8355(class_1928.field_19389);
			if (!keep)
				return;

			class_1277 from = AmuletHolder.of(oldPlayer);
			class_1277 to = AmuletHolder.of(newPlayer);

			// Bounding by both sizes copies only the slots the two bars share.
			for (int i = 0; i < from.method_5439() && i < to.method_5439(); i++)
				to.method_5447(i, from.method_5438(i).method_7972());
		});
	}

	public static void castSlot(class_3222 player, int slot) {
		class_1277 inventory = AmuletHolder.of(player);

		// The slot index comes from the client, so an index outside the bar is dropped without a
		// message.
		if (slot < 0 || slot >= inventory.method_5439())
			return;

		class_1799 stack = inventory.method_5438(slot);

		if (!(stack.method_7909() instanceof AmuletItem amulet))
			return;

		if (ModEffects.isIncapacitated(player)) {
			player.method_7353(class_2561.method_43470("You cannot cast while asleep or stunned."), true);
			return;
		}

		Path path = PlayerPowers.getPath(player.method_5667());

		// A player with no path gets no feedback, unlike the incapacitated and wrong-side cases.
		if (path == Path.NONE)
			return;

		if (path.isDemonic() != amulet.power.demonic) {
			player.method_7353(class_2561.method_43470(amulet.power.demonic ? "Demonic amulets answer only to demons." : "A witch's amulet answers only to witches."), true);
			return;
		}

		/* Nothing fires while the amulet is cooling down. */
		if (player.method_7357().method_7904(stack.method_7909()))
			return;

		// The amulet's own stack and item are passed along, so the cooldown checked above applies
		// per amulet item.
		PowerBookItem.cast(player.method_37908(), player, stack, amulet.power, stack.method_7909());
	}
}
