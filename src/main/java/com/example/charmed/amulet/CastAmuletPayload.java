package com.example.charmed.amulet;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/* C2S: "cast the amulet in this bar slot." Z / X / C each fire their own slot. */
public record CastAmuletPayload(int slot) implements class_8710 {
	public static final class_8710.class_9154<CastAmuletPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "cast_amulet"));

	/**
	 * The slot index travels as a single int; castSlot bounds-checks it, because the client can
	 * send any value.
	 */
	public static final class_9139<ByteBuf, CastAmuletPayload> CODEC = class_9135.field_49675.method_56432(CastAmuletPayload::new, CastAmuletPayload::slot);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
