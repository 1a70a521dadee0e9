/*
 * Sends the player's mana and the ordinals of the selected witch and demonic powers from server to
 * client. The composite codec writes the three fields in the order mana, witchPower, demonicPower,
 * and reads them back into the constructor in that same order.
 */
package com.example.charmed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** S2C: the player's mana and the selected power ordinal of each side. */
public record ManaPayload(float mana, int witchPower, int demonicPower) implements class_8710 {
    public static final class_8710.class_9154<ManaPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "mana_sync"));

    /**
     * The order of the field pairs is the wire order, so both sides must share this codec.
     */
    public static final class_9139<ByteBuf, ManaPayload> CODEC = class_9139.method_56436(
            class_9135.field_48552, ManaPayload::mana,
            class_9135.field_49675, ManaPayload::witchPower,
            class_9135.field_49675, ManaPayload::demonicPower,
            ManaPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
