/*
 * Mirrors the server's quest state in static fields and opens the dialogue screen when the server
 * asks. A sync packet overwrites the active quest, progress and mana bonus, and rebuilds the
 * completed set from a comma-separated id string.
 */
package com.example.charmed.client;

import com.example.charmed.quest.QuestDialoguePayload;
import com.example.charmed.quest.QuestSyncPayload;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/** Client-side quest state (server-synced) and the dialogue screen opener. */
public final class QuestClient {
    public static String active = "";
    public static int progress = 0;
    public static final Set<String> completed = new HashSet<>();
    public static int manaBonus = 0;

    private QuestClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(QuestDialoguePayload.ID, (payload, context) ->
            class_310.method_1551().method_1507(new QuestDialogueScreen(payload)));
        ClientPlayNetworking.registerGlobalReceiver(QuestSyncPayload.ID, (payload, context) -> {
            active = payload.active();
            progress = payload.progress();
            manaBonus = payload.manaBonus();
            // The set is cleared first, so ids the server no longer sends are dropped.
            completed.clear();
            // Empty pieces are skipped, so "" gives an empty set and "a,,b" gives {a, b}.
            for (String id : payload.completed().split(",")) if (!id.isEmpty()) completed.add(id);
        });
    }
}
