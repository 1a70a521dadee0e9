/*
 * Defines the rowan sapling, whose random ticks raise its AGE until it reaches 4. From then on
 * each tick may grow the tree from RowanTree.cells at its spot, but only where insideWitchVillage
 * finds the position in a witch village's clear zone. growTree places nothing unless every cell
 * apart from the sapling's own is free, and it fetches the rowan log and leaf blocks by id, so
 * those must already be registered. The floor check accepts a tagged set of blocks or the block
 * SeedItem treats as tilled soil.
 */
package com.example.charmed.herb;

import com.example.charmed.worldgen.WitchVillageLayout;
import com.example.charmed.worldgen.WitchVillagePiece;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3449;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** A rowan sapling that ages over random ticks and, fully aged, grows the little rowan tree:
 *  a pillar of log topped by a leaf canopy. */
public class RowanSaplingBlock extends class_2261 {

	public static final MapCodec<RowanSaplingBlock> CODEC = method_54094(RowanSaplingBlock::new);
	public static final class_2758 AGE = class_2741.field_37654;
	/**
	 * Outline in sixteenths of a block: 12 wide and centered, 12 tall.
	 */
	private static final class_265 SHAPE = method_9541(2.0, 0.0, 2.0, 14.0, 12.0, 14.0);

	public RowanSaplingBlock(class_4970.class_2251 settings) {
		super(settings);
		// Every new sapling starts at age 0, which only works because method_9515 adds AGE to the
		// state.
		this.method_9590(this.method_9595().method_11664().method_11657(AGE, 0));
	}

	protected MapCodec<? extends class_2261> method_53969() {
		return CODEC;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(AGE);
	}

	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
		return floor.method_26164(class_3481.field_29822) || floor.method_27852(class_2246.field_10362);
	}

	protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		int age = state.method_11654(AGE);
		if (age < 4) {
			// A 1-in-5 chance per tick, so each of the four stages takes about five random ticks
			// on average, about twenty to reach age 4.
			if (random.method_43048(5) == 0) {
				world.method_8652(pos, state.method_11657(AGE, age + 1), 2);
			}
			return;
		}
		// grows only inside a witch village's clear zone
		if (random.method_43048(4) != 0) return;
		// The 1-in-4 roll runs before the structure lookup, so most ticks skip that lookup.
		if (!insideWitchVillage(world, pos)) return;
		growTree(world, pos, random);
	}

	/** True if the position lies inside a witch village structure and in that village's clear zone. */
	public static boolean insideWitchVillage(class_3218 world, class_2338 pos) {
		class_6862<class_3195> tag =
				class_6862.method_40092(class_7924.field_41246,
						class_2960.method_60655("charmed_powers", "witch_village"));
		class_3449 start = world.method_27056()
				.method_57560(pos, tag);
		// A missing start, or one that method_16657 rejects, counts as outside any village.
		if (start == null || !start.method_16657()) return false;
		// Only the first WitchVillagePiece is used; its center is subtracted so inClearZone gets
		// offsets, e.g. pos x 105 with center x 100 gives 5.
		for (Object piece : start.method_14963()) {
			if (piece instanceof WitchVillagePiece vp) {
				return WitchVillageLayout.inClearZone(
						pos.method_10263() - vp.getCenterX(), pos.method_10260() - vp.getCenterZ());
			}
		}
		return false;
	}

	private void growTree(class_3218 world, class_2338 base, class_5819 random) {
		// The seed depends only on the position, so a sapling at (10, 64, 3) always gets 310 + 51
		// + 64 = 425 and the same tree shape.
		int seed = base.method_10263() * 31 + base.method_10260() * 17 + base.method_10264();
		List<int[]> cells = RowanTree.cells(seed);
		// require room for the whole tree
		for (int[] c : cells) {
			class_2338 p = base.method_10069(c[0], c[1], c[2]);
			class_2680 there = world.method_8320(p);
			// The base cell is skipped because the sapling stands there and the first log
			// overwrites it. Any other cell that is not air, not replaceable and not in the
			// field_15503 tag aborts the tree with nothing placed.
			if (!p.equals(base) && !there.method_26215() && !there.method_45474() && !there.method_26164(class_3481.field_15503)) {
				return;
			}
		}
		class_2248 log = class_7923.field_41175.method_10223(class_2960.method_60655("charmed_powers", "rowan_log"));
		class_2248 leavesPlain = class_7923.field_41175.method_10223(class_2960.method_60655("charmed_powers", "rowan_leaves"));
		class_2248 leavesBerry = class_7923.field_41175.method_10223(class_2960.method_60655("charmed_powers", "rowan_berry_leaves"));
		for (int[] c : cells) {
			class_2338 p = base.method_10069(c[0], c[1], c[2]);
			// Leaf cells also get field_11200 set true.
			class_2680 put = c[3] == RowanTree.LOG ? log.method_9564() : (c[3] == RowanTree.BERRY_LEAF ? leavesBerry : leavesPlain).method_9564();
			if (c[3] != RowanTree.LOG) put = put.method_11657(class_2397.field_11200, true);
			// Flag 3 also notifies neighbours, unlike the flag 2 used for age changes.
			world.method_8652(p, put, 3);
		}
	}
}
