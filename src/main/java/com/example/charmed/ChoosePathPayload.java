/*
 * Carries the player's path choice from client to server as a single boolean, true for the demon
 * path. The codec maps that flag straight to and from the record's one component, and the ID ties
 * the payload to its channel.
 */
package com.example.charmed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: the path picked on the choice screen; true is the demon path. */
public record ChoosePathPayload(boolean demonic) implements class_8710 {
    public static final class_8710.class_9154<ChoosePathPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "choose_path"));

    /**
     * The wire form is only the boolean, so the record and the codec must keep their single
     * component in step.
     */
    public static final class_9139<ByteBuf, ChoosePathPayload> CODEC = class_9135.field_48547.method_56432(ChoosePathPayload::new, ChoosePathPayload::demonic);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
