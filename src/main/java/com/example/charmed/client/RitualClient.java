package com.example.charmed.client;

import com.example.charmed.ritual.RitualSyncPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** Client-side mirror of the selected ritual, filled by the
 * {@link RitualSyncPayload} stream. */
public final class RitualClient {
    /**
     * Holds 0 until the first sync arrives. Every payload overwrites it.
     */
    public static int selected = 0;

    private RitualClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(RitualSyncPayload.ID,
                (payload, context) -> selected = payload.ritual());
    }
}
