/*
 * Describes the quest state one player receives: the active quest, its progress, the completed
 * quests and a mana bonus. It is registered under the id charmed_powers:quest_sync, and CODEC
 * converts it to and from a stream.
 */
package com.example.charmed.quest;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** The player's quest state: active quest, its progress, the completed quests and the mana bonus. */
public record QuestSyncPayload(String active, int progress, String completed, int manaBonus) implements class_8710 {
    public static final class_8710.class_9154<QuestSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "quest_sync"));
    /**
     * Each codec and accessor pair is listed in the record's component order, and decoding passes
     * the values to the constructor in that order. Reordering one side without the other would
     * mismatch the String and int slots.
     */
    public static final class_9139<class_9129, QuestSyncPayload> CODEC = class_9139.method_56905(
            class_9135.field_48554, QuestSyncPayload::active,
            class_9135.field_49675, QuestSyncPayload::progress,
            class_9135.field_48554, QuestSyncPayload::completed,
            class_9135.field_49675, QuestSyncPayload::manaBonus,
            QuestSyncPayload::new);
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
