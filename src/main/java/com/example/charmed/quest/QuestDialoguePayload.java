/*
 * Sent from server to client with what a quest giver says; six fields are strings and side is an
 * integer. The codec writes all seven in declaration order and the decoder reads them back in that
 * same order, so adding or moving a field means changing both lambdas together. of is a plain
 * factory taking the constructor's argument order.
 */
package com.example.charmed.quest;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** S2C: what a quest giver says, shown in the dialogue screen. side 2 is the demonic side. */
public record QuestDialoguePayload(String speaker, int side, String say, String status, String title, String goal, String reward)
		implements class_8710 {
	public static final class_8710.class_9154<QuestDialoguePayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "quest_dialogue"));

	/** Seven fields, one after the other, read back in the same order. */
	public static final class_9139<class_9129, QuestDialoguePayload> CODEC = class_9139.method_56437((buf, p) -> {
		// The write order must mirror the decoder below, where the constructor's arguments are
		// evaluated left to right and so read speaker first and reward last.
		class_9135.field_48554.encode(buf, p.speaker);
		class_9135.field_49675.encode(buf, p.side);
		class_9135.field_48554.encode(buf, p.say);
		class_9135.field_48554.encode(buf, p.status);
		class_9135.field_48554.encode(buf, p.title);
		class_9135.field_48554.encode(buf, p.goal);
		class_9135.field_48554.encode(buf, p.reward);
	}, buf -> new QuestDialoguePayload(class_9135.field_48554.decode(buf), class_9135.field_49675.decode(buf),
			class_9135.field_48554.decode(buf), class_9135.field_48554.decode(buf), class_9135.field_48554.decode(buf),
			class_9135.field_48554.decode(buf), class_9135.field_48554.decode(buf)));

	public static QuestDialoguePayload of(String speaker, int side, String say, String status, String title, String goal, String reward) {
		return new QuestDialoguePayload(speaker, side, say, status, title, goal, reward);
	}

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
