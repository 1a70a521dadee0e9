/*
 * On each player join, gives the Charmed Guide to a player not yet recorded as having received it,
 * then records them through PlayerPowers so that later joins skip the gift.
 */
package com.example.charmed;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Gives every player the Charmed Guide once, the first time they join. */
public class GuideBook {
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // The check and the mark are both keyed by the player's UUID.
            if (PlayerPowers.hasReceivedGuide(player.method_5667())) return;
            player.method_31548().method_7398(new class_1799(CharmedPowers.GUIDE));
            PlayerPowers.markGuideReceived(player.method_5667());
            player.method_43496(class_2561.method_43470("You received the Charmed Guide. Right-click it to read."));
        });
    }
}
