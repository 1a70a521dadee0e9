/*
 * Asks the server, from the client, to select the power with the given ordinal. The codec writes
 * only that int, and the ID binds the payload to its channel.
 */
package com.example.charmed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: select the power with this ordinal. */
public record SelectPowerPayload(int power) implements class_8710 {
    public static final class_8710.class_9154<SelectPowerPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "select_power"));

    /**
     * Only the ordinal is sent, so the server must check that it is in range and that the power
     * may be selected.
     */
    public static final class_9139<ByteBuf, SelectPowerPayload> CODEC = class_9135.field_49675.method_56432(SelectPowerPayload::new, SelectPowerPayload::power);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
