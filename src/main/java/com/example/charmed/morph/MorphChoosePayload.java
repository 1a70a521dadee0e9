/*
 * Carries one chosen form name from client to server on the channel charmed_powers:morph_choose,
 * and the single-string CODEC reads and writes it. Both sides must register this ID with this
 * codec.
 */
package com.example.charmed.morph;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Client → server: the form the player picked. */
public record MorphChoosePayload(String form) implements class_8710 {

    public static final class_8710.class_9154<MorphChoosePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "morph_choose"));

    /**
     * Decoding passes the string to the record constructor. Encoding takes it from the form
     * accessor.
     */
    public static final class_9139<ByteBuf, MorphChoosePayload> CODEC =
            class_9135.field_48554.method_56432(MorphChoosePayload::new, MorphChoosePayload::form);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
