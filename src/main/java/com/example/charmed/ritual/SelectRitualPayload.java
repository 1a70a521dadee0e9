/*
 * Carries the ritual index a client picked. The codec accepts any int, including negatives, and
 * the server's receiver brings it into range with floorMod before it is used or stored.
 */
package com.example.charmed.ritual;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Client → server: the player picked a ritual. */
public record SelectRitualPayload(int ritual) implements class_8710 {
    public static final class_8710.class_9154<SelectRitualPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("charmed_powers", "select_ritual"));
    public static final class_9139<ByteBuf, SelectRitualPayload> CODEC = class_9135.field_49675.method_56432(
            SelectRitualPayload::new,
            SelectRitualPayload::ritual);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
