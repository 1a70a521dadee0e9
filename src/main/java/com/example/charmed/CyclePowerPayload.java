/*
 * Asks the server, from the client, to move to the next power of one side; the boolean names the
 * side, true for demonic. The codec writes only that flag and the ID binds the payload to its
 * channel.
 */
package com.example.charmed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: switch to the next power of the given side. */
public record CyclePowerPayload(boolean demonic) implements class_8710 {
    public static final class_8710.class_9154<CyclePowerPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "cycle_power"));

    /**
     * Nothing is sent but the side flag, so the server works out which power comes next.
     */
    public static final class_9139<ByteBuf, CyclePowerPayload> CODEC = class_9135.field_48547.method_56432(CyclePowerPayload::new, CyclePowerPayload::demonic);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
