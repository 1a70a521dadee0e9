/*
 * Runs the NPC quest flow on the server. talk chooses between offering the next chain quest,
 * checking or dropping the active one, delivering a message, re-offering a finished gather job and
 * unlocking a path's final quest. onDeath and onRitual advance counted progress, and finishFinal
 * closes a boss quest. All state lives in one QuestData loaded when the server starts, and changes
 * are usually followed by method_80 and a sync payload to the client. While talk runs, a per-call
 * Dlg collects the single popup, so say, box and abandon write into it instead of into chat.
 */
package com.example.charmed.quest;

import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;
import com.example.charmed.Progression;
import com.example.charmed.amulet.ModAmulets;
import com.example.charmed.shop.ModCoins;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/** Quest logic: talk to an NPC to take work, hand it in, get paid. */
public final class QuestManager {
	private QuestManager() {
	}

	/**
	 * This empty instance is used until SERVER_STARTED swaps in the stored one, and a new empty
	 * one replaces it on stop so a stopped server's state is not kept.
	 */
	private static QuestData data = new QuestData();

	public static void register() {
		PayloadTypeRegistry.playS2C().register(QuestSyncPayload.ID, QuestSyncPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(QuestDialoguePayload.ID, QuestDialoguePayload.CODEC);
		// Fetches "charmed_quests" through QuestData.TYPE, which supplies both the constructor and
		// fromNbt.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> data = server
				.method_30002().method_17983().method_17924(QuestData.TYPE, "charmed_quests"));
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> data = new QuestData());
		// Each joining player gets their board at once, which also creates an empty State if they
		// have none.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> sync(handler.method_32311()));
		ServerLivingEntityEvents.AFTER_DEATH.register(QuestManager::onDeath);
	}

	/** Extra mana pool earned from completed quests. */
	public static int manaBonus(UUID id) {
		// players.get is used so that querying an unknown player creates no entry.
		QuestData.State s = data.players.get(id);
		return s == null ? 0 : s.manaBonus;
	}

	/** Quests done on this path (the chain gate). */
	private static int completedOnPath(QuestData.State s, int path) {
		int n = 0;
		for (String id : s.completed) {
			Quest q = Quests.byId(id);
			if (q != null && q.path == path)
				n++;
		}
		return n;
	}

	/** If this player now has a path, pay out xp/coins banked before they chose. */
	private static void releaseBank(class_3222 player) {
		QuestData.State s = data.get(player.method_5667());
		// Returns early if the bank is empty or the player holds no powers yet. Both banks are
		// zeroed and saved before the grants run.
		if (s.bankXp <= 0 && s.bankPoints <= 0)
			return;
		if (Progression.heldPowers(player).isEmpty())
			return;
		int xp = s.bankXp, points = s.bankPoints;
		s.bankXp = 0;
		s.bankPoints = 0;
		data.method_80();
		if (xp > 0)
			Progression.grantXp(player, xp);
		if (points > 0)
			Progression.grantPoints(player, points);
	}

	/** Push the player's current quest state to their client board. */
	public static void sync(class_3222 player) {
		QuestData.State s = data.get(player.method_5667());
		// An empty string means no active quest, and completed ids are comma-joined, so {q1, q2}
		// is sent as "q1,q2".
		ServerPlayNetworking.send(player, new QuestSyncPayload(
				s.active == null ? "" : s.active, s.progress,
				String.join(",", s.completed), s.manaBonus));
	}

	/** The one dialogue popup of this talk, if it might carry one. */
	private static final class Dlg {
		/**
		 * say stays null until a line is spoken, and talk sends the popup only in that case.
		 */
		String speaker = "", say = null;
		String status = "INFO", title = "", goal = "", reward = "";
		int side = 1;
	}

	/**
	 * Non-null only while talk runs. Outside it, say and abandon write to chat and box does
	 * nothing.
	 */
	private static Dlg dlg = null;

	/**
	 * Must run after say, because say resets status to INFO.
	 */
	private static void box(String status, String title, String goal, String reward) {
		if (dlg == null)
			return;
		dlg.status = status;
		dlg.title = title;
		dlg.goal = goal;
		dlg.reward = reward;
	}

	/** The single talk-to-NPC entry point: offer, progress or hand-in. */
	public static boolean talk(class_3222 player, String role, int side, class_2561 npcName) {
		// dlg is set before talkInner so every reply in this talk goes into the popup. The finally
		// block clears it even if talkInner throws.
		dlg = new Dlg();
		dlg.speaker = npcName.getString();
		dlg.side = side;
		try {
			boolean handled = talkInner(player, role, side, npcName);
			// Nothing is sent when talkInner returns false or no line was spoken.
			if (handled && dlg.say != null)
				net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player,
						QuestDialoguePayload.of(dlg.speaker, side, dlg.say, dlg.status,
								dlg.title, dlg.goal, dlg.reward));
			return handled;
		} finally {
			dlg = null;
		}
	}

	private static boolean talkInner(class_3222 player, String role, int side, class_2561 npcName) {
		UUID id = player.method_5667();
		Path path = PlayerPowers.getPath(id);
		// Only answer for your own side.
		if (path.ordinal() != side)
			return false;

		QuestData.State s = data.get(id);
		Quest active = Quests.byId(s.active);
		// Clearing a stale id here lets this same talk fall through to the offer logic below.
		if (s.active != null && active == null) {
			// Active quest id is no longer known — clear it.
			s.active = null;
			s.progress = 0;
			data.method_80();
		}

		if (active != null) {
			boolean isGiver = role.equals(active.giver);
			// Messenger: the news is taken to the deliverTo role.
			if (active.type == Quest.Type.DELIVER) {
				if (role.equals(active.deliverTo)) {
					say(player, npcName, side, "So that is the news. Thank you for bringing it.");
					complete(player, active, npcName, side);
					return true;
				}
				if (isGiver) {
					if (player.method_5715())
						return abandon(player, s, active);
					say(player, npcName, side, "Take my message to "
							+ Quests.NAMES.get(active.deliverTo) + ". Go.");
					return true;
				}
				return false;
			}
			if (!isGiver)
				return false; // only the giver checks a job in progress
			// Sneak-talking to the quest-giver while a quest is active drops it.
			if (player.method_5715())
				return abandon(player, s, active);
			// GATHER and CRAFT read the live inventory; other types compare the stored counter fed
			// by onDeath or onRitual. For example, count 5 with 3 matching items spread over two
			// stacks fails, and the box shows (3/5).
			boolean done = switch (active.type) {
				case GATHER, CRAFT -> countItems(player, active.target) >= active.count;
				default -> s.progress >= active.count; // HUNT / RITUAL / BOSS
			};
			if (done) {
				// Items are taken only after the count check has passed, so at least count items
				// are present.
				if (active.handIn())
					takeItems(player, active.target, active.count);
				say(player, npcName, side, active.thanks);
				complete(player, active, npcName, side);
			} else {
				say(player, npcName, side, active.ask());
				box("ACTIVE", active.title,
						goal(active, active.handIn() ? countItems(player, active.target) : s.progress),
						rewardText(active));
			}
			return true;
		}

		// No active quest: sneak-talking to your own giver offers a repeatable
		// gathering job — any done gather-quest from this giver, picked at random.
		if (player.method_5715()) {
			// Only chain quests of type GATHER that are already completed qualify. complete then
			// finds the id in completed and pays only xp and coins.
			List<Quest> again = new ArrayList<>();
			for (Quest q : Quests.chain(role))
				if (q.type == Quest.Type.GATHER && s.completed.contains(q.id))
					again.add(q);
			if (again.isEmpty()) {
				say(player, npcName, side, "You have no gathering job to repeat with me yet.");
				return true;
			}
			Quest pick = again.get(player.method_59922().method_43048(again.size()));
			s.active = pick.id;
			s.progress = 0;
			data.method_80();
			say(player, npcName, side, pick.ask());
			box("REPEAT", pick.title, goal(pick, 0), repeatReward(pick));
			sync(player);
			return true;
		}

		// Offer the first unfinished quest of this host's chain, gated by the
		// number of quests already done on this path.
		Quest next = null;
		// The offer is the first quest in Quests.chain(role) order that is not yet completed.
		for (Quest q : Quests.chain(role))
			if (!s.completed.contains(q.id)) {
				next = q;
				break;
			}
		if (next == null) {
			// This host's chain is done: offer its final once every quest on
			// this side is complete.
			Quest fin = Quests.finalFor(role);
			if (fin != null && !s.completed.contains(fin.id)) {
				int doneOnPath = completedOnPath(s, side);
				// For example, a total of 12 with 9 done on this side replies "(3 to go)" and
				// offers nothing.
				if (doneOnPath < Quests.total(side)) {
					say(player, npcName, side,
							"There is one last task I keep for those who have done everything else. "
									+ "Finish every job the others have for you, then return. ("
									+ (Quests.total(side) - doneOnPath) + " to go)");
					return true;
				}
				s.active = fin.id;
				s.progress = 0;
				data.method_80();
				say(player, npcName, side, fin.ask());
				box("NEW", fin.title, goal(fin, 0), rewardText(fin));
				player.method_7353(class_2561.method_43470(side == 2
						? "A new rite has appeared at the back of your Grimoire."
						: "A new rite has appeared at the back of your Book of Shadows.")
						.method_27692(class_124.field_1065), false);
				sync(player);
				return true;
			}
			return false; // finished
		}
		// Roles missing from UNLOCK_AT need 0. Need 3 with have 2 says "(1 more quest)", using the
		// singular only when the gap is exactly 1.
		int need = Quests.UNLOCK_AT.getOrDefault(role, 0);
		int have = completedOnPath(s, side);
		if (have < need) {
			say(player, npcName, side, "I have no work for you yet. Prove yourself "
					+ "to others first. (" + (need - have) + " more quest"
					+ (need - have == 1 ? "" : "s") + ")");
			return true;
		}
		s.active = next.id;
		s.progress = 0;
		data.method_80();
		say(player, npcName, side, next.ask());
		box("NEW", next.title, goal(next, 0), rewardText(next));
		player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_14709, class_3419.field_15248, 0.4f, 1.5f);
		sync(player);
		return true;
	}

	/**
	 * Always returns true, so the talk counts as handled. Inside a talk it sets the popup line
	 * itself and then marks it GAVE_UP, without going through say.
	 */
	private static boolean abandon(class_3222 player, QuestData.State s, Quest dropped) {
		s.active = null;
		s.progress = 0;
		data.method_80();
		if (dlg != null) {
			dlg.say = "Very well. The offer stands if you change your mind.";
			box("GAVE_UP", dropped.title, "", "");
		} else
			player.method_7353(class_2561.method_43470("You gave up \"" + dropped.title + "\". Talk to the giver to take it again.")
					.method_27692(class_124.field_1061), false);
		sync(player);
		return true;
	}

	private static void say(class_3222 player, class_2561 npcName, int side, String line) {
		if (dlg != null) {
			dlg.say = line;
			dlg.status = "INFO";
			return;
		}
		// Outside a talk the line goes to chat as "<name> line", coloured by side.
		player.method_7353(class_2561.method_43470("<").method_10852(npcName).method_27693("> ")
				.method_10852(class_2561.method_43470(line))
				.method_27692(side == 2 ? class_124.field_1061 : class_124.field_1076), false);
	}

	private static void complete(class_3222 player, Quest quest, class_2561 npcName, int side) {
		UUID id = player.method_5667();
		QuestData.State s = data.get(id);
		// Repeats pay coins/xp only — mana, items and the amulet roll were paid
		// the first time.
		boolean repeat = s.completed.contains(quest.id);
		s.completed.add(quest.id);
		s.active = null;
		s.progress = 0;
		if (!repeat)
			s.manaBonus += quest.mana;
		data.method_80();

		player.method_7353(class_2561.method_43470("Quest complete: " + quest.title)
				.method_27695(class_124.field_1060, class_124.field_1067), false);

		// Give the reward and echo it as a readable line.
		StringBuilder reward = new StringBuilder();
		// Each reward part gets a ", " prefix only when text already exists, e.g. "20 XP, 1 <coin>
		// coin".
		if (quest.xp > 0) {
			reward.append(quest.xp).append(" XP");
			player.method_7255(quest.xp);
		}
		if (quest.points > 0) {
			reward.append(reward.isEmpty() ? "" : ", ").append(quest.points)
					.append(" ").append(Quests.coinOf(quest.giver))
					.append(" coin").append(quest.points == 1 ? "" : "s");
			// Coins are paid as an item stack of the giver's currency, with the size set to
			// points.
			player.method_31548().method_7398(new class_1799(ModCoins.byName(
					Quests.coinOf(quest.giver)), quest.points));
		}
		if (!repeat && quest.mana > 0)
			reward.append(reward.isEmpty() ? "" : ", ").append("+")
					.append(quest.mana).append(" max mana");
		// On a repeat, the break skips all item rewards. A spec that yields an empty stack is
		// skipped.
		for (String spec : quest.items) {
			if (repeat)
				break;
			class_1799 stack = stackOf(spec);
			if (stack.method_7960())
				continue;
			reward.append(reward.isEmpty() ? "" : ", ").append(stack.method_7947())
					.append(" ").append(stack.method_7964().getString());
			player.method_31548().method_7398(stack);
		}
		if (!repeat && quest.amuletChance > 0F
				&& player.method_59922().method_43057() < quest.amuletChance) {
			// The pool holds amulets of non-special powers whose demonic flag matches side 2, and
			// one is chosen at random. If the pool is empty, the lucky roll pays nothing.
			List<class_1792> pool = new ArrayList<>();
			for (Power power : Power.values())
				if (power.demonic == (side == 2) && !power.isSpecial()
						&& ModAmulets.hasAmulet(power)) {
					class_1792 amulet = ModAmulets.item(power);
					if (amulet != null)
						pool.add(amulet);
				}
			if (!pool.isEmpty()) {
				class_1799 stack = new class_1799(pool.get(player.method_59922().method_43048(pool.size())));
				reward.append(reward.isEmpty() ? "" : ", ").append(stack.method_7964().getString()).append(" (lucky!)");
				player.method_31548().method_7398(stack);
			}
		}
		if (!reward.isEmpty())
			player.method_7353(class_2561.method_43470("  Reward: " + reward)
					.method_27692(class_124.field_1065), false);
		// Runs after say so the DONE status is kept. When called from finishFinal outside a talk,
		// it does nothing.
		box("DONE", quest.title, "", reward.toString());

		player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_15195, class_3419.field_15248, 0.8f, 1.0f);

		sync(player);
	}

	/** A reward spec is "id" or "id*count". */
	private static class_1799 stackOf(String spec) {
		// "minecraft:bread*3" splits into the id and 3. An id that fails to parse gives the empty
		// stack, and a count that is not a number makes parseInt throw.
		String[] parts = spec.split("\\*");
		class_2960 itemId = class_2960.method_12829(parts[0]);
		if (itemId == null)
			return class_1799.field_8037;
		class_1792 item = class_7923.field_41178.method_10223(itemId);
		int count = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
		return new class_1799(item, count);
	}

	// --- inventory helpers ---

	private static int countItems(class_3222 player, String itemId) {
		// Sums matching stacks across all slots. An id that fails to parse counts as 0.
		class_2960 id = class_2960.method_12829(itemId);
		if (id == null)
			return 0;
		class_1792 item = class_7923.field_41178.method_10223(id);
		int n = 0;
		var inv = player.method_31548();
		for (int i = 0; i < inv.method_5439(); i++)
			if (inv.method_5438(i).method_31574(item))
				n += inv.method_5438(i).method_7947();
		return n;
	}

	private static void takeItems(class_3222 player, String itemId, int count) {
		class_2960 id = class_2960.method_12829(itemId);
		if (id == null)
			return;
		class_1792 item = class_7923.field_41178.method_10223(id);
		var inv = player.method_31548();
		int left = count;
		// Walks the slots in order, shrinking each matching stack until count is removed. For
		// example, taking 5 from stacks of 3 and 4 removes 3, then 2.
		for (int i = 0; i < inv.method_5439() && left > 0; i++) {
			class_1799 stack = inv.method_5438(i);
			if (stack.method_31574(item)) {
				int take = Math.min(left, stack.method_7947());
				stack.method_7934(take);
				left -= take;
			}
		}
	}

	/** Called when the final boss falls: if that path's final was active, finish it. */
	public static void finishFinal(class_3222 player) {
		QuestData.State s = data.get(player.method_5667());
		Quest q = Quests.byId(s.active);
		// side comes from the quest's own path rather than from an NPC. The speaker name falls
		// back to "" for an unknown giver.
		if (q == null || q.type != Quest.Type.BOSS)
			return;
		int side = q.path;
		complete(player, q, class_2561.method_43470(Quests.NAMES.getOrDefault(q.giver, "")), side);
	}

	/** True while the player's active quest is a final boss. */
	public static boolean finalActive(UUID id) {
		QuestData.State s = data.players.get(id);
		if (s == null || s.active == null)
			return false;
		Quest q = Quests.byId(s.active);
		return q != null && q.type == Quest.Type.BOSS;
	}

	// --- quest event hooks ---

	private static void onDeath(class_1309 entity, class_1282 source) {
		// Only kills credited to a player count, and progress stops at count, so extra kills do
		// not push past it.
		if (!(source.method_5529() instanceof class_3222 player))
			return;
		QuestData.State s = data.players.get(player.method_5667());
		if (s == null || s.active == null)
			return;
		Quest q = Quests.byId(s.active);
		if (q == null || q.type != Quest.Type.HUNT || s.progress >= q.count)
			return;
		// Compares full registry id strings, so target must include its namespace, e.g.
		// "minecraft:zombie".
		String entityId = class_7923.field_41177.method_10221(entity.method_5864()).toString();
		if (!entityId.equals(q.target))
			return;
		s.progress++;
		data.method_80();
		player.method_7353(class_2561.method_43470(q.title + ": " + s.progress + "/" + q.count)
				.method_27692(class_124.field_1065), true);
		sync(player);
	}

	public static void onRitual(class_3222 player) {
		QuestData.State s = data.players.get(player.method_5667());
		if (s == null || s.active == null)
			return;
		Quest q = Quests.byId(s.active);
		// Every ritual counts, with no target check; progress also stops at count.
		if (q == null || q.type != Quest.Type.RITUAL || s.progress >= q.count)
			return;
		s.progress++;
		data.method_80();
		player.method_7353(class_2561.method_43470(q.title + ": " + s.progress + "/" + q.count)
				.method_27692(class_124.field_1065), true);
		sync(player);
	}

	/** The task line with progress, for the dialogue box. */
	public static String goal(Quest q, int have) {
		// The shown number is capped at count, so 7 items for a count of 5 shows (5/5).
		int shown = Math.min(have, q.count);
		return switch (q.type) {
			case GATHER -> "Bring " + q.count + " " + itemName(q.target) + " (" + shown + "/" + q.count + ")";
			case CRAFT -> "Bring " + q.count + " " + itemName(q.target) + " (" + shown + "/" + q.count + ")";
			case HUNT -> "Defeat " + q.count + " " + plural(entityName(q.target), q.count) + " (" + shown + "/" + q.count + ")";
			case RITUAL -> "Complete " + q.count + " summoning ritual" + (q.count == 1 ? "" : "s") + " (" + shown + "/" + q.count + ")";
			case DELIVER -> "Deliver the message to " + Quests.NAMES.getOrDefault(q.deliverTo, q.deliverTo);
			// The giver "the_source" gets the High Priestess rite text, and every other BOSS giver
			// gets the Source rite text.
			case BOSS -> q.giver.equals("the_source")
					? "Gather the ten ingredients of the Rite of the High Priestess (see the back of your Grimoire), "
							+ "throw them on the ground and set them alight. Defeat the High Priestess."
					: "Gather the ten ingredients of the Rite of the Source (see the back of your Book of Shadows), "
							+ "throw them on the ground and set them alight. Defeat the Source.";
		};
	}

	/** The asking line, written out. */
	public static String request(Quest q) {
		return switch (q.type) {
			case GATHER, CRAFT -> "Bring me " + q.count + " " + itemName(q.target) + ".";
			case HUNT -> "Defeat " + q.count + " " + plural(entityName(q.target), q.count) + ".";
			case RITUAL -> "Complete " + q.count + " summoning ritual" + (q.count == 1 ? "" : "s") + ".";
			case DELIVER -> "Take my message to " + Quests.NAMES.getOrDefault(q.deliverTo, q.deliverTo) + ".";
			case BOSS -> q.giver.equals("the_source")
					? "Follow the Rite of the High Priestess, now written in your Grimoire."
					: "Follow the Rite of the Source, now written in your Book of Shadows.";
		};
	}

	/** The repeatable gathering job keeps only the coin/xp. */
	private static String repeatReward(Quest q) {
		// Lists xp and coins only, the same parts complete pays on a repeat.
		StringBuilder r = new StringBuilder();
		if (q.xp > 0)
			r.append(q.xp).append(" XP");
		if (q.points > 0)
			r.append(r.isEmpty() ? "" : ", ").append(q.points).append(" ")
					.append(Quests.coinOf(q.giver)).append(" coin").append(q.points == 1 ? "" : "s");
		return r.toString();
	}

	/** Readable reward line. */
	public static String rewardText(Quest q) {
		StringBuilder r = new StringBuilder();
		if (q.xp > 0) r.append(q.xp).append(" XP");
		if (q.points > 0)
			r.append(r.isEmpty() ? "" : ", ").append(q.points)
					.append(" ").append(Quests.coinOf(q.giver)).append(" coin").append(q.points == 1 ? "" : "s");
		if (q.mana > 0)
			r.append(r.isEmpty() ? "" : ", ").append("+").append(q.mana).append(" max mana");
		for (String spec : q.items) {
			class_1799 stack = stackOf(spec);
			if (!stack.method_7960())
				r.append(r.isEmpty() ? "" : ", ").append(stack.method_7947()).append(" ")
						.append(stack.method_7964().getString());
		}
		// The chance is rounded to a whole percent, so 0.25 shows "25%".
		if (q.amuletChance > 0F)
			r.append(r.isEmpty() ? "" : ", ").append(Math.round(q.amuletChance * 100F)).append("% chance of a power amulet");
		return r.toString();
	}

	private static String plural(String name, int count) {
		if (count == 1)
			return name;
		// Names ending in h or s take "es", all others "s". For example, "Witch" with count 3
		// gives "Witches".
		if (name.endsWith("h") || name.endsWith("s"))
			return name + "es";
		return name + "s";
	}

	public static String itemName(String id) {
		class_2960 i = class_2960.method_12829(id);
		// Falls back to the raw id only when it fails to parse as an identifier.
		return i == null ? id : new class_1799(class_7923.field_41178.method_10223(i)).method_7964().getString();
	}

	public static String entityName(String id) {
		class_2960 i = class_2960.method_12829(id);
		return i == null ? id : class_7923.field_41177.method_10223(i).method_5897().getString();
	}
}
