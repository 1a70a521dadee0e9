/*
 * Carries one int, the ritual index, from server to client. CODEC builds and reads the record
 * through its constructor and accessor, and both sides register it under the
 * charmed_powers:ritual_sync ID.
 */
package com.example.charmed.ritual;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server → client: the player's chosen ritual. */
public record RitualSyncPayload(int ritual) implements class_8710 {
    public static final class_8710.class_9154<RitualSyncPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("charmed_powers", "ritual_sync"));
    public static final class_9139<ByteBuf, RitualSyncPayload> CODEC = class_9135.field_49675.method_56432(
            RitualSyncPayload::new,
            RitualSyncPayload::ritual);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
