package com.example.charmed.amulet;

import com.example.charmed.Power;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/** A player with an amulet bar of three slots; PlayerEntityMixin adds it to every player. */
public interface AmuletHolder {
	class_1277 charmed$getAmulets();

	/** The player's amulet bar. */
	static class_1277 of(class_1657 player) {
		return ((AmuletHolder) player).charmed$getAmulets();
	}

	/** Whether an amulet of the power is worn in the bar. */
	static boolean carries(class_1657 player, Power power) {
		return worn(player, power) != null;
	}

	/** The worn amulet stack of the power itself (not a copy), or null if none is worn. */
	static class_1799 worn(class_1657 player, Power power) {
		class_1277 bar = of(player);
		for (int i = 0; i < bar.method_5439(); i++) {
			class_1799 stack = bar.method_5438(i);
			if (stack.method_7909() instanceof AmuletItem amulet && amulet.power == power) return stack;
		}
		return null;
	}
}
