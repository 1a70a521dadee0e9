// Stand-in for Minecraft's SpawnLocationTypes, written from the mod's calls.
package net.minecraft;

public final class class_9169 {
    private class_9169() {}

    /** On the ground: air at the feet and head, something solid below. */
    public static final class_9168 field_48745 = (world, pos) -> world.method_8320(pos).method_26215()
            && world.method_8320(pos.method_10084()).method_26215() && world.method_8320(pos.method_10074()).blocksMovement();
}
