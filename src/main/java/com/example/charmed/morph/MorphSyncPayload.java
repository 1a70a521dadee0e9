/*
 * Tells a client which form a player is in, as two strings on charmed_powers:morph_sync. Unlike
 * the other two payloads, its codec is typed on class_9129 rather than plain ByteBuf.
 */
package com.example.charmed.morph;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server → client: the form a player is currently in. */
public record MorphSyncPayload(String player, String form) implements class_8710 {

    public static final class_8710.class_9154<MorphSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "morph_sync"));

    /**
     * Encodes player first and form second. Decoding reads them in the same order and hands both
     * to the constructor, so swapping the pairs would swap the fields.
     */
    public static final class_9139<class_9129, MorphSyncPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48554, MorphSyncPayload::player,
                    class_9135.field_48554, MorphSyncPayload::form,
                    MorphSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
