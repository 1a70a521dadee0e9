// Stand-in for Minecraft's RegistryByteBuf, written from the mod's calls.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

/** A packet buffer that can also reach the registries. */
public class class_9129 extends UnpooledHeapByteBuf {
    public class_9129() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }
}
