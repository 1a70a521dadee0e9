/*
 * Sends the client the forms it may choose as one string on charmed_powers:morph_list, encoded by
 * a single-string CODEC. The whole list travels in one String, so sender and receiver must agree
 * on how forms are separated inside it.
 */
package com.example.charmed.morph;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server → client: which forms this player may choose. */
public record MorphListPayload(String forms) implements class_8710 {

    public static final class_8710.class_9154<MorphListPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "morph_list"));

    public static final class_9139<ByteBuf, MorphListPayload> CODEC =
            class_9135.field_48554.method_56432(MorphListPayload::new, MorphListPayload::forms);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
