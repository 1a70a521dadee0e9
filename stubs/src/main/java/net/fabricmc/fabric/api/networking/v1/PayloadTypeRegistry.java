// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** The codecs of the custom payloads, one registry for each direction. */
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry("client-to-server");
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry("server-to-client");

    private final String direction;
    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String direction) { this.direction = direction; }

    public static PayloadTypeRegistry playC2S() { return C2S; }
    public static PayloadTypeRegistry playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) {
            throw new IllegalArgumentException("Packet type " + id + " is already registered " + direction);
        }
    }

    /** Sends a payload the way a connection does: encoded to bytes with its codec, then decoded anew. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transmit(T payload) {
        class_9139<? super class_9129, T> codec = (class_9139<? super class_9129, T>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479() + " is not registered " + direction);
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        T copy = codec.decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.method_56479() + " left " + buf.readableBytes() + " bytes unread");
        return copy;
    }
}
