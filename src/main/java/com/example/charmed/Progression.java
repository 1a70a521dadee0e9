package com.example.charmed;

import com.example.charmed.amulet.AmuletHolder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** XP, levels, and skill-tree spending for every power a player owns. */
public class Progression {

	public static final int MAX_LEVEL = 33;
	public static final int POINTS_PER_LEVEL = 3;
	public static final float XP_PER_MANA = 0.5f;

	public static int xpNeeded(int level) {
		// Level 1 needs 40 XP, level 2 needs 60 and level 32 needs 660.
		return 40 + 20 * (level - 1);
	}

	public static int xpFor(Power p) {
		// Math.round on a float returns an int. A cost of 3 mana yields round(1.5) = 2. The floor
		// of 1 means even free powers earn XP.
		return Math.max(1, Math.round(p.manaCost * XP_PER_MANA));
	}

	private static PowerData data() {
		return PlayerPowers.data();
	}

	public static List<Power> owned(UUID id, boolean demonic) {
		// Leaves an empty owned set stored for the player as a side effect.
		Set<Power> set = data().owned.computeIfAbsent(id, k -> EnumSet.noneOf(Power.class));
		List<Power> list = new ArrayList<>();
		for (Power p : Power.values()) {
			if (p.demonic == demonic && !p.isRetired() && set.contains(p)) list.add(p);
		}
		return list;
	}

	public static boolean owns(UUID id, Power power) {
		return owned(id, power.demonic).contains(power);
	}

	private static Power randomPower(boolean demonic, Set<Power> exclude) {
		List<Power> pool = new ArrayList<>();
		for (Power p : Power.values()) {
			if (p.demonic == demonic && !p.isRetired() && !exclude.contains(p)) pool.add(p);
		}
		// Returns null when every eligible power is already excluded, so callers must check for
		// it.
		if (pool.isEmpty()) return null;
		return pool.get(ThreadLocalRandom.current().nextInt(pool.size()));
	}

	public static PowerProgress progress(UUID id, Power power) {
		return data().progress.computeIfAbsent(id, k -> new EnumMap<>(Power.class))
			.computeIfAbsent(power, k -> new PowerProgress());
	}

	public static double multiplier(UUID id, Power power, PowerTree.BranchType type) {
		return PowerTree.multiplier(power, progress(id, power).ranks, type);
	}

	/** Awards XP for a power based on its mana cost; see {@link #grantXp} for amulet carry. */
	public static void gainXp(class_3222 player, Power power) {
		UUID id = player.method_5667();
		PowerProgress prog = progress(id, power);
		if (prog.level < MAX_LEVEL) {
			prog.xp += xpFor(power);
			boolean leveledUp = false;
			// A loop rather than a single check, because one large gain can pass several levels.
			// It stops at MAX_LEVEL.
			while (prog.level < MAX_LEVEL && prog.xp >= xpNeeded(prog.level)) {
				prog.xp -= xpNeeded(prog.level);
				prog.level++;
				prog.points += POINTS_PER_LEVEL;
				leveledUp = true;
			}
			// Leftover XP is discarded at the cap so it never counts toward a level that does not
			// exist.
			if (prog.level >= MAX_LEVEL) prog.xp = 0;
			data().method_80();
			if (leveledUp) {
				player.method_43496(class_2561.method_43470(power.displayName + " reached level " + prog.level
					+ "! You earned " + POINTS_PER_LEVEL + " skill points.").method_27692(class_124.field_1065));
				player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
					class_3417.field_14627, class_3419.field_15248, 1.0f, 1.3f);
			}
		}
		// Sync runs even when the power is already at the cap and nothing changed.
		sync(player);
	}

	/** The powers of the player's path that they currently carry in an amulet. */
	public static List<Power> heldPowers(class_3222 player) {
		Path path = PlayerPowers.getPath(player.method_5667());
		List<Power> held = new ArrayList<>();
		if (path == Path.NONE) return held;
		for (Power p : Power.values()) {
			if (p.demonic == path.isDemonic() && !p.isRetired() && AmuletHolder.carries(player, p)) {
				held.add(p);
			}
		}
		return held;
	}

	/**
	 * Grants XP to each of the player's powers carried in an amulet. Unlike
	 * {@link #gainXp}, this uses a caller-supplied amount rather than a power's
	 * mana cost.
	 */
	public static void grantXp(class_3222 player, int amount) {
		UUID id = player.method_5667();
		for (Power p : heldPowers(player)) {
			PowerProgress prog = progress(id, p);
			if (prog.level >= MAX_LEVEL) continue;
			prog.xp += amount;
			boolean leveledUp = false;
			while (prog.level < MAX_LEVEL && prog.xp >= xpNeeded(prog.level)) {
				prog.xp -= xpNeeded(prog.level);
				prog.level++;
				prog.points += POINTS_PER_LEVEL;
				leveledUp = true;
			}
			if (prog.level >= MAX_LEVEL) prog.xp = 0;
			if (leveledUp) {
				player.method_43496(class_2561.method_43470(p.displayName + " reached level " + prog.level
					+ "! You earned " + POINTS_PER_LEVEL + " skill points.").method_27692(class_124.field_1065));
			}
		}
		// Saves once after all carried powers are updated, instead of once per power.
		data().method_80();
		sync(player);
	}

	/** Adds skill points to every power the player currently carries in an amulet. */
	public static void grantPoints(class_3222 player, int amount) {
		UUID id = player.method_5667();
		for (Power p : heldPowers(player)) progress(id, p).points += amount;
		data().method_80();
		sync(player);
	}

	/** Spends up to {@code count} (at most 200) unspent skill points on a node. */
	public static void spend(class_3222 player, Power power, int node, int count) {
		UUID id = player.method_5667();
		if (node < 0 || node >= PowerTree.NODES) return;
		if (!owns(id, power) && !AmuletHolder.carries(player, power)) return;
		PowerProgress prog = progress(id, power);
		int spent = 0;
		// Caps one request at 200 ranks and stops at the first rank that cannot be added, so a
		// partial spend is kept.
		for (int i = 0; i < Math.min(count, 200); i++) {
			if (prog.points < 1) break;
			if (!PowerTree.canAddRank(prog.ranks, prog.level, node)) break;
			prog.ranks[node]++;
			prog.points--;
			spent++;
		}
		// When nothing was spent, nothing is saved or synced.
		if (spent == 0) return;
		// The spend that fills the whole tree earns a new power, once.
		if (!prog.bonusGranted && PowerTree.isMaxed(prog.ranks)) grantNewPower(player, power, prog);
		data().method_80();
		sync(player);
	}

	private static void grantNewPower(class_3222 player, Power from, PowerProgress prog) {
		UUID id = player.method_5667();
		Set<Power> set = data().owned.computeIfAbsent(id, k -> EnumSet.noneOf(Power.class));
		Power granted = randomPower(from.demonic, set);
		// Marked as granted before the null check, so a player with no power left to learn is not
		// offered one again.
		prog.bonusGranted = true;
		if (granted == null) return;
		set.add(granted);
		// Creates the progress entry so that the next sync includes the new power.
		progress(id, granted);
		data().method_80();
		player.method_43496(class_2561.method_43470("You have learned a new power: " + granted.displayName + "!")
			.method_27695(class_124.field_1065, class_124.field_1067));
		player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
			class_3417.field_14627, class_3419.field_15248, 1.0f, 0.8f);
	}

	/** Owns and max-levels every power and fills every skill node. */
	public static void unlockAll(class_3222 player) {
		UUID id = player.method_5667();
		Set<Power> set = data().owned.computeIfAbsent(id, k -> EnumSet.noneOf(Power.class));
		// Covers every power, including retired and other-path ones.
		for (Power p : Power.values()) {
			set.add(p);
			PowerProgress prog = progress(id, p);
			prog.level = MAX_LEVEL;
			prog.xp = 0;
			prog.points = 0;
			for (int n = 0; n < PowerTree.NODES; n++) prog.ranks[n] = PowerTree.maxRanks(n);
			prog.bonusGranted = true;
		}
		data().method_80();
		sync(player);
	}

	/** Wipes the player's powers, progress, and path. */
	public static void reset(class_3222 player) {
		UUID id = player.method_5667();
		data().owned.remove(id);
		data().progress.remove(id);
		data().witch.remove(id);
		data().demonic.remove(id);
		data().path.remove(id);
		data().method_80();
		sync(player);
	}

	/** Adds skill points to every power of the player's path, or to every power if no path is chosen. */
	public static void addPoints(class_3222 player, int amount) {
		UUID id = player.method_5667();
		Path path = PlayerPowers.getPath(id);
		for (Power p : Power.values()) {
			// With no path chosen, powers of both paths receive the points.
			if (p.isRetired() || (path != Path.NONE && p.demonic != path.isDemonic())) continue;
			progress(id, p).points += amount;
		}
		data().method_80();
		sync(player);
	}

	/** Sends the player's path and every power's progression to the client. */
	public static void sync(class_3222 player) {
		UUID id = player.method_5667();
		Path path = PlayerPowers.getPath(id);
		Set<Power> owned = data().owned.get(id);
		// Layout: the path ordinal first, then for each power in enum order: carried flag, level,
		// XP, points, bonus flag and the 11 node ranks, 16 ints per power. The client must read
		// them in the same order.
		List<Integer> flat = new ArrayList<>();
		flat.add(path.ordinal());
		for (Power p : Power.values()) {
			// Creates a progress entry for every power of the player as a side effect.
			PowerProgress prog = progress(id, p);
			// whether the power is currently carried in an amulet
			flat.add(!p.isRetired() && AmuletHolder.carries(player, p) ? 1 : 0);
			flat.add(prog.level);
			flat.add(prog.xp);
			flat.add(prog.points);
			flat.add(prog.bonusGranted ? 1 : 0);
			for (int n = 0; n < PowerTree.NODES; n++) flat.add(prog.ranks[n]);
		}
		ServerPlayNetworking.send(player, new ProgressPayload(flat));
	}
}
