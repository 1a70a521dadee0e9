package com.example.charmed.quest;

import java.util.List;

/** One quest: an NPC asks, the player does, the NPC thanks, a reward is paid. */
public final class Quest {

	public enum Type { GATHER, CRAFT, HUNT, RITUAL, DELIVER, BOSS }

	/** Unique id, kept for the player's completed set. */
	public final String id;
	/** Path ordinal of the chain this quest sits in; 2 is the demonic side. */
	public final int path;
	/** NPC role that gives it. */
	public final String giver;
	public final String title;
	/** What the NPC says when asking. */
	public final String opener;
	/** What the NPC says when satisfied. */
	public final String thanks;

	public final Type type;
	/** Item or entity registry id (GATHER/CRAFT/HUNT). */
	public final String target;
	/** How many to bring / defeat (RITUAL: rituals to complete). */
	public final int count;
	/** Role to deliver to (DELIVER). */
	public final String deliverTo;

	// Rewards.
	public final int xp;
	/** Coins of the giver's currency paid on completion. */
	public final int points;
	public final int mana;
	/** Chance (0–1) to also earn a random power amulet. */
	public float amuletChance = 0F;
	/** Reward items: each entry is "id" for one, or "id*count" for a stack. */
	public final List<String> items;

	/**
	 * Package-private, so quests are only built inside this package. List.of keeps the reward
	 * items in an unmodifiable list and throws on a null entry. Passing no items gives an empty
	 * list.
	 */
	Quest(String id, int path, String giver, String title, String opener,
			String thanks, Type type, String target, int count, String deliverTo,
			int xp, int points, int mana, String... items) {
		this.id = id;
		this.path = path;
		this.giver = giver;
		this.title = title;
		this.opener = opener;
		this.thanks = thanks;
		this.type = type;
		this.target = target;
		this.count = count;
		this.deliverTo = deliverTo;
		this.xp = xp;
		this.points = points;
		this.mana = mana;
		this.items = List.of(items);
	}

	/** The spoken request: the opener followed by the task line. */
	public String ask() {
		return opener + " " + QuestManager.request(this);
	}

	/** Whether this quest is handed in by bringing the item (else progress is counted). */
	public boolean handIn() {
		// GATHER and CRAFT are checked against the live inventory, and their items are taken on
		// hand-in. Every other type counts progress kept in the player's state.
		return type == Type.GATHER || type == Type.CRAFT;
	}
}
