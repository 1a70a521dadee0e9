/*
 * Keeps each player's quest state, keyed by UUID, and converts it to and from an NBT compound for
 * saving with the world. get creates an empty State on first lookup. method_75 writes every entry
 * under "players", using the UUID string as the key, and fromNbt rebuilds the map from that
 * compound. TYPE pairs the no-argument constructor with fromNbt, so storage can either create a
 * new instance or load a saved one.
 */
package com.example.charmed.quest;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_7225;

/** Per-player quest state, saved with the world. */
public class QuestData extends class_18 {
	/**
	 * QuestManager reads and changes these fields directly. completed keeps insertion order, so
	 * the saved list and the comma-joined sync string both list quests in the order they were
	 * finished.
	 */
	public static class State {
		public final Set<String> completed = new LinkedHashSet<>();
		public String active = null;
		public int progress = 0;
		/** Extra mana pool from quest mana rewards. */
		public int manaBonus = 0;
		/** Xp banked until a path is chosen. */
		public int bankXp = 0;
		/** Coins banked until a path is chosen. */
		public int bankPoints = 0;
	}

	public final Map<UUID, State> players = new HashMap<>();

	public State get(UUID id) {
		// computeIfAbsent leaves an entry behind even after a plain lookup, so read-only callers
		// use players.get instead.
		return players.computeIfAbsent(id, k -> new State());
	}

	@Override
	public class_2487 method_75(class_2487 nbt, class_7225.class_7874 reg) {
		class_2487 all = new class_2487();
		for (var e : players.entrySet()) {
			State s = e.getValue();
			class_2487 c = new class_2487();
			class_2499 done = new class_2499();
			for (String q : s.completed) done.add(class_2519.method_23256(q));
			c.method_10566("done", done);
			// active is left out when null, and fromNbt sets it only when the key is present, so
			// null survives a save and load.
			if (s.active != null) c.method_10582("active", s.active);
			c.method_10569("progress", s.progress);
			c.method_10569("mana", s.manaBonus);
			c.method_10569("bankxp", s.bankXp);
			c.method_10569("bankpts", s.bankPoints);
			all.method_10566(e.getKey().toString(), c);
		}
		nbt.method_10566("players", all);
		return nbt;
	}

	public static QuestData fromNbt(class_2487 nbt, class_7225.class_7874 reg) {
		QuestData data = new QuestData();
		class_2487 all = nbt.method_10562("players");
		for (String key : all.method_10541()) {
			UUID id;
			try {
				id = UUID.fromString(key);
			} catch (IllegalArgumentException ex) {
				// A key that is not a valid UUID skips only that entry; the rest of the load
				// continues.
				continue;
			}
			class_2487 c = all.method_10562(key);
			State s = new State();
			// 8 is the NBT string tag type
			class_2499 done = c.method_10554("done", 8);
			for (int i = 0; i < done.size(); i++) s.completed.add(done.method_10608(i));
			if (c.method_10545("active")) s.active = c.method_10558("active");
			s.progress = c.method_10550("progress");
			s.manaBonus = c.method_10550("mana");
			s.bankXp = c.method_10550("bankxp");
			s.bankPoints = c.method_10550("bankpts");
			data.players.put(id, s);
		}
		return data;
	}

	public static final class_18.class_8645<QuestData> TYPE = new class_18.class_8645<>(
			QuestData::new, QuestData::fromNbt, null);
}
