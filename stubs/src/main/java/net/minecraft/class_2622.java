// Stand-in for Minecraft's BlockEntityUpdateS2CPacket, written from the mod's calls.
package net.minecraft;

/** Tells the client a block entity's data; the stand-in client reads the server's block entities directly, so it carries nothing. */
public class class_2622 implements class_2596<class_2602> {
    private class_2622() {}

    public static class_2622 method_38585(class_2586 blockEntity) { return new class_2622(); }

    @Override public void apply(class_2602 listener) {}
}
