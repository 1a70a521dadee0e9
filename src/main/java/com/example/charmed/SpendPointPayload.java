/*
 * Carries a request from client to server to put count points into one node of one power's tree.
 * The codec writes power, node and count as three integers in that order and rebuilds the record
 * from them in the same order. ID names the channel the payload travels under, and method_56479
 * returns it.
 */
package com.example.charmed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: spend this many points on a node of a power's tree. */
public record SpendPointPayload(int power, int node, int count) implements class_8710 {
    public static final class_8710.class_9154<SpendPointPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "spend_point"));

    public static final class_9139<ByteBuf, SpendPointPayload> CODEC = class_9139.method_56436(
            class_9135.field_49675, SpendPointPayload::power,
            class_9135.field_49675, SpendPointPayload::node,
            class_9135.field_49675, SpendPointPayload::count,
            SpendPointPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
