// Stand-in for Minecraft's NbtComponent, written from the mod's calls.
package net.minecraft;

/** Custom NBT on an item stack; it hands out copies, so the stack's own stays unchanged. */
public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.method_10707()); }

    public class_2487 method_57461() { return nbt.method_10707(); }

    @Override public boolean equals(Object o) { return o instanceof class_9279 c && c.nbt.equals(nbt); }

    @Override public int hashCode() { return nbt.hashCode(); }
}
