package com.example.charmed.herb;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/** The rowan's leaves: plain leaves slowly grow berries, and berry leaves can be picked by hand
 *  for berries, a chance of a sapling, and a switch back to the plain leaves. */
public class RowanLeavesBlock extends class_2397 {

	private final boolean berries;

	public RowanLeavesBlock(class_4970.class_2251 settings, boolean berries) {
		super(settings);
		this.berries = berries;
	}

	/**
	 * Looks up the other leaf variant by id on each call, so these strings must match the ids
	 * registered in ModHerbs.
	 */
	private static class_2248 other(boolean toBerries) {
		return class_7923.field_41175.method_10223(class_2960.method_60655("charmed_powers", toBerries ? "rowan_berry_leaves" : "rowan_leaves"));
	}

	// always random-ticks, so plain leaves get the chance to grow berries
	protected boolean method_9542(class_2680 state) {
		return true;
	}

	// plain leaves occasionally turn to berry leaves
	@Override
	protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		super.method_9514(state, world, pos, random);
		// Re-reads the block because the super tick may already have changed it. Plain leaves
		// only: a 1 in 14 chance per random tick.
		if (!berries && world.method_8320(pos).method_27852(this) && random.method_43048(14) == 0) {
			world.method_8652(pos, copyLeafState(world.method_8320(pos), other(true)), 2);
		}
	}

	/**
	 * Starts from the target's default state and copies every property the target also has;
	 * properties it lacks are skipped.
	 */
	private static class_2680 copyLeafState(class_2680 from, class_2248 to) {
		class_2680 s = to.method_9564();
		for (class_2769<?> p : from.method_28501()) {
			// both leaf variants share the same properties (distance / persistent)
			if (s.method_28498(p)) s = copy(s, from, p);
		}
		return s;
	}

	private static <T extends Comparable<T>> class_2680 copy(class_2680 to, class_2680 from, class_2769<T> p) {
		return to.method_11657(p, from.method_11654(p));
	}

	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
			class_1657 player, class_3965 hit) {
		// Plain leaves do nothing on use.
		if (!berries) return class_1269.field_5811;
		// Drops, the leaf swap and the sound happen only on the server world.
		if (world instanceof class_3218 server) {
			// 1 to 3 berries.
			int n = 1 + world.field_9229.method_43048(3);
			class_2248.method_9577(world, pos, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("charmed_powers", "rowan_berries")), n));
			// A 45% chance of a sapling as well.
			if (world.field_9229.method_43057() < 0.45f) {
				class_2248.method_9577(world, pos, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("charmed_powers", "rowan_sapling"))));
			}
			world.method_8652(pos, copyLeafState(state, other(false)), 2);
			world.method_8396(null, pos, class_3417.field_17617,
					class_3419.field_15245, 1f, 0.8f + world.field_9229.method_43057() * 0.4f);
		}
		return class_1269.method_29236(world.field_9236);
	}
}
