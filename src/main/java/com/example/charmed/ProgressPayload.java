/*
 * Ships a flat list of integers from server to client. The codec writes it as a list of ints and
 * rebuilds the record from it. What each position means is fixed by the code that fills the list,
 * so the sender and the reader must agree on that layout.
 */
package com.example.charmed;

import java.util.List;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** S2C: the path and every power's progression, flattened as Progression.sync lays them out. */
public record ProgressPayload(List<Integer> values) implements class_8710 {
    public static final class_8710.class_9154<ProgressPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "progress_sync"));

    /**
     * Each element goes through the same int codec that the other payloads use for single ints.
     */
    public static final class_9139<ByteBuf, ProgressPayload> CODEC =
            class_9135.field_49675.method_56433(class_9135.method_56363()).method_56432(ProgressPayload::new, ProgressPayload::values);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
