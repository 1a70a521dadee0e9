/*
 * Lays out per-power skill trees as three-entry Branch arrays and fixes the integer node ids that
 * allocation arrays are indexed by. Entries 0 and 1 are the limbs (nodes 0–3 and 4–7, ten ranks
 * each), and entry 2, equal to TRUNK, is Focus (nodes 8–10, five ranks each), so Focus must stay
 * last in every TREES entry. canAddRank gates one rank at a time, and multiplier turns a branch's
 * summed ranks into a factor. TREES is filled once at class load, and no method here writes to an
 * allocation array.
 */
package com.example.charmed;

import java.util.EnumMap;
import java.util.Map;

/**
 * Each power has two stat branches of four nodes each and a cooldown trunk of
 * three nodes. A node can be raised once the node before it in its branch is
 * full; trunk nodes also need the power to have reached level 10, 20 or 30.
 */
public class PowerTree {

	public enum BranchType { DAMAGE, RANGE, DURATION, EFFICIENCY, COOLDOWN }

	public record Branch(BranchType type, String name, String label, double base, String unit) {}

	public static final int STAT_NODES = 8;
	public static final int NODES_PER_LIMB = 4;
	public static final int RANKS_PER_LIMB_NODE = 10;
	public static final int TRUNK_NODES = 3;
	public static final int RANKS_PER_TRUNK_NODE = 5;
	/**
	 * The branch index of the trunk, and also the position of the Focus entry in every TREES
	 * array.
	 */
	public static final int TRUNK = 2;

	/**
	 * The steps match the floors in branchMultiplier: 40 limb ranks take Thrift to 1 - 0.0125 × 40
	 * = 0.5, and 15 trunk ranks take Focus to 1 - 0.03 × 15 = 0.55. A full stat limb reaches 1 +
	 * 0.05 × 40 = 3.0.
	 */
	public static final double STAT_STEP = 0.05;
	public static final double EFFICIENCY_STEP = 0.0125;
	public static final double COOLDOWN_STEP = 0.03;

	public static final int TOTAL_RANKS = STAT_NODES * RANKS_PER_LIMB_NODE + TRUNK_NODES * RANKS_PER_TRUNK_NODE; // 95

	private static final Map<Power, Branch[]> TREES = new EnumMap<>(Power.class);

	static {
		TREES.put(Power.TELEKINESIS, new Branch[] {
			stat(BranchType.RANGE, "Force", "Reach", 8.0, "blocks"),
			thrift(Power.TELEKINESIS),
			focus(Power.TELEKINESIS) });
		TREES.put(Power.ORBING, new Branch[] {
			stat(BranchType.RANGE, "Reach", "Distance", 30.0, "blocks"),
			thrift(Power.ORBING),
			focus(Power.ORBING) });
		TREES.put(Power.FREEZE_TIME, new Branch[] {
			stat(BranchType.RANGE, "Radius", "Radius", 10.0, "blocks"),
			stat(BranchType.DURATION, "Hold", "Duration", 5.0, "s"),
			focus(Power.FREEZE_TIME) });
		TREES.put(Power.PREMONITION, new Branch[] {
			stat(BranchType.RANGE, "Radius", "Radius", 24.0, "blocks"),
			stat(BranchType.DURATION, "Insight", "Duration", 10.0, "s"),
			focus(Power.PREMONITION) });
		TREES.put(Power.LEVITATION, new Branch[] {
			stat(BranchType.RANGE, "Swiftness", "Flying speed", 1.0, "x"),
			thrift(Power.LEVITATION),
			focus(Power.LEVITATION) });
		TREES.put(Power.ASTRAL_PROJECTION, new Branch[] {
			stat(BranchType.DURATION, "Spirit", "Out of body", 10.0, "s"),
			thrift(Power.ASTRAL_PROJECTION),
			focus(Power.ASTRAL_PROJECTION) });
		TREES.put(Power.BLOWING_UP, new Branch[] {
			stat(BranchType.DAMAGE, "Fury", "Blast power", 2.5, ""),
			thrift(Power.BLOWING_UP),
			focus(Power.BLOWING_UP) });
		TREES.put(Power.HEALING, new Branch[] {
			stat(BranchType.DAMAGE, "Potency", "Healing", 3.0, "hearts"),
			thrift(Power.HEALING),
			focus(Power.HEALING) });
		TREES.put(Power.DEFLECTION, new Branch[] {
			stat(BranchType.RANGE, "Radius", "Radius", 6.0, "blocks"),
			stat(BranchType.DURATION, "Hold", "Duration", 6.0, "s"),
			focus(Power.DEFLECTION) });
		TREES.put(Power.INVISIBILITY, new Branch[] {
			stat(BranchType.DURATION, "Veil", "Duration", 30.0, "s"),
			thrift(Power.INVISIBILITY),
			focus(Power.INVISIBILITY) });
		TREES.put(Power.SHIELDING, new Branch[] {
			stat(BranchType.RANGE, "Radius", "Radius", 5.0, "blocks"),
			stat(BranchType.DURATION, "Warding", "Duration", 20.0, "s"),
			focus(Power.SHIELDING) });
		TREES.put(Power.ILLUSION, new Branch[] {
			stat(BranchType.DURATION, "Mirage", "Duration", 20.0, "s"),
			thrift(Power.ILLUSION),
			focus(Power.ILLUSION) });
		TREES.put(Power.FIREBALL, new Branch[] {
			stat(BranchType.DAMAGE, "Fury", "Damage", 5.0, ""),
			thrift(Power.FIREBALL),
			focus(Power.FIREBALL) });
		TREES.put(Power.ENERGY_BALL, new Branch[] {
			stat(BranchType.DAMAGE, "Fury", "Damage", 8.0, ""),
			stat(BranchType.RANGE, "Reach", "Range", 25.0, "blocks"),
			focus(Power.ENERGY_BALL) });
		TREES.put(Power.SHIMMER, new Branch[] {
			stat(BranchType.RANGE, "Reach", "Distance", 10.0, "blocks"),
			thrift(Power.SHIMMER),
			focus(Power.SHIMMER) });
		TREES.put(Power.FEAR, new Branch[] {
			stat(BranchType.RANGE, "Radius", "Radius", 12.0, "blocks"),
			stat(BranchType.DURATION, "Dread", "Duration", 8.0, "s"),
			focus(Power.FEAR) });
		TREES.put(Power.LIGHTNING, new Branch[] {
			stat(BranchType.DAMAGE, "Fury", "Damage", 10.0, ""),
			stat(BranchType.RANGE, "Reach", "Range", 40.0, "blocks"),
			focus(Power.LIGHTNING) });
		TREES.put(Power.CONJURE, new Branch[] {
			stat(BranchType.DAMAGE, "Might", "Demon damage", 1.0, "x"),
			stat(BranchType.DURATION, "Binding", "Demon life", 40.0, "s"),
			focus(Power.CONJURE) });
	}

	private static Branch stat(BranchType t, String n, String l, double b, String u) {
		return new Branch(t, n, l, b, u);
	}

	private static Branch thrift(Power p) {
		return new Branch(BranchType.EFFICIENCY, "Thrift", "Mana cost", p.manaCost, "");
	}

	private static Branch focus(Power p) {
		// Ticks divided by 20 give seconds, so 100 ticks is shown as 5.0 s.
		return new Branch(BranchType.COOLDOWN, "Focus", "Cooldown", p.cooldownTicks / 20.0, "s");
	}

	public static Branch[] branches(Power power) {
		// Returns the array held in TREES itself. A power with no entry gets a new empty array,
		// and multiplier then falls through to 1.0.
		return TREES.getOrDefault(power, new Branch[0]);
	}

	/**
	 * Node 5 gives branch 5 / 4 = 1 and tier 5 % 4 = 1. Node 9 gives TRUNK and tier 9 - 8 = 1, and
	 * nodeId(TRUNK, 1) turns that back into 9.
	 */
	public static int branchOf(int node) { return node < STAT_NODES ? node / NODES_PER_LIMB : TRUNK; }

	public static int tierOf(int node) { return node < STAT_NODES ? node % NODES_PER_LIMB : node - STAT_NODES; }

	public static int nodeId(int branch, int tier) {
		return branch == TRUNK ? STAT_NODES + tier : branch * NODES_PER_LIMB + tier;
	}

	public static int nodesIn(int branch) { return branch == TRUNK ? TRUNK_NODES : NODES_PER_LIMB; }

	public static int maxRanks(int node) {
		return branchOf(node) == TRUNK ? RANKS_PER_TRUNK_NODE : RANKS_PER_LIMB_NODE;
	}

	/** A branch/trunk tier, rendered as a Roman numeral (I, II, III...). */
	public static String roman(int tier) {
		// Limb tiers run 0–3 and trunk tiers 0–2, so the default case serves tier 3, and any other
		// value also prints IV.
		return switch (tier) {
			case 0 -> "I";
			case 1 -> "II";
			case 2 -> "III";
			default -> "IV";
		};
	}

	/**
	 * Indexed by trunk tier, so node 8 needs level 10, node 9 needs level 20 and node 10 needs
	 * level 30.
	 */
	public static final int[] TRUNK_LEVELS = { 10, 20, 30 };
	/**
	 * 11 nodes in all, and isMaxed reads every one, so allocation arrays need at least this many
	 * entries.
	 */
	public static final int NODES = STAT_NODES + TRUNK_NODES;

	public static int ranksInBranch(int[] alloc, int branch) {
		int total = 0;
		for (int t = 0; t < nodesIn(branch); t++) total += alloc[nodeId(branch, t)];
		return total;
	}

	public static int totalRanks(int[] alloc) {
		int total = 0;
		for (int value : alloc) total += value;
		return total;
	}

	public static boolean isMaxed(int[] alloc) {
		for (int node = 0; node < NODES; node++) {
			if (alloc[node] < maxRanks(node)) return false;
		}
		return true;
	}

	/**
	 * A node may be raised only once every node above it in its branch is full,
	 * and, for the trunk, once the player has reached that level.
	 */
	public static boolean canAddRank(int[] alloc, int level, int node) {
		// Out-of-range ids are rejected before alloc is indexed.
		if (node < 0 || node >= NODES) return false;
		if (alloc[node] >= maxRanks(node)) return false;
		int branch = branchOf(node);
		int tier = tierOf(node);
		// Tier 0 has no prerequisite. A higher tier needs the tier before it at its cap, so node 6
		// needs node 5 at 10 ranks and node 9 needs node 8 at 5.
		if (tier > 0 && alloc[nodeId(branch, tier - 1)] < maxRanks(nodeId(branch, tier - 1))) return false;
		// Node 10 stays locked below level 30 even when nodes 8 and 9 are full.
		if (branch == TRUNK && level < TRUNK_LEVELS[tier]) return false;
		return true;
	}

	public static double branchMultiplier(BranchType type, int ranks) {
		return switch (type) {
			// The clamps keep mana cost at or above half and cooldown at or above 55%. The default
			// case has no cap.
			case EFFICIENCY -> Math.max(0.5, 1.0 - EFFICIENCY_STEP * ranks);
			case COOLDOWN -> Math.max(0.55, 1.0 - COOLDOWN_STEP * ranks);
			default -> 1.0 + STAT_STEP * ranks;
		};
	}

	/** Multiplier for the given branch type (1.0 if the power has no such branch). */
	public static double multiplier(Power power, int[] alloc, BranchType type) {
		Branch[] tree = branches(power);
		for (int i = 0; i < tree.length; i++) {
			// Takes the first branch of that type and sums its ranks over all its nodes. For
			// FREEZE_TIME with 15 ranks in Radius, RANGE gives 1 + 0.05 × 15 = 1.75.
			if (tree[i].type() == type) return branchMultiplier(type, ranksInBranch(alloc, i));
		}
		return 1.0;
	}

	/** One rank's worth of the bonus for a branch, e.g. "-3% cooldown". */
	public static String perRank(Branch branch) {
		// These strings restate 0.0125, 0.03 and 0.05 as percentages, so they must change whenever
		// the step constants change.
		return switch (branch.type()) {
			case EFFICIENCY -> "-1.25% mana cost";
			case COOLDOWN -> "-3% cooldown";
			default -> "+5% " + branch.label().toLowerCase();
		};
	}
}
