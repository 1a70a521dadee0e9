// Stand-in for Minecraft's BlockEntityUpdateS2CPacket, written from the mod's calls.
package net.minecraft;

/** Tells the client a block entity's data; the stand-in client reads the server's block entities directly, so it only records them. */
public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_16887(class_7225.class_7874.INSTANCE));
    }

    public class_2487 nbt() { return nbt; }

    @Override public void apply(class_2602 listener) {}
}
