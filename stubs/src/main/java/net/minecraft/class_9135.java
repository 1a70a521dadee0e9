// Stand-in for Minecraft's PacketCodecs, written from the mod's calls.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import io.netty.buffer.ByteBuf;

/** Codecs of plain values over a netty buffer. */
public final class class_9135 {
    private class_9135() {}

    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437((buf, v) -> buf.writeBoolean(v), ByteBuf::readBoolean);
    public static final class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56437((buf, v) -> buf.writeInt(v), ByteBuf::readInt);
    public static final class_9139<ByteBuf, Float> field_48552 = class_9139.method_56437((buf, v) -> buf.writeFloat(v), ByteBuf::readFloat);
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.method_56437((buf, v) -> {
        byte[] bytes = v.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + 32767 * 3 + ")");
        // The length is a four-byte int, where Minecraft writes a VarInt. Reading below checks no
        // limit, unlike Minecraft.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    });

    /** Makes a codec into one of a list of its values, the list's size first. */
    public static <B extends ByteBuf, V> Function<class_9139<B, V>, class_9139<B, List<V>>> method_56363() {
        return codec -> class_9139.method_56437((buf, list) -> {
            // The size is a four-byte int, where Minecraft writes a VarInt.
            buf.writeInt(list.size());
            for (V v : list) codec.encode(buf, v);
        }, buf -> {
            int n = buf.readInt();
            List<V> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++) list.add(codec.decode(buf));
            return list;
        });
    }
}
