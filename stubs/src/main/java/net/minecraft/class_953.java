// Stand-in for Minecraft's FlyingItemEntityRenderer, written from the mod's calls.
package net.minecraft;

/** Draws a thrown item as its item, from the block and item atlas. */
public class class_953<T extends class_1297> extends class_897<T> {
    private static final class_2960 ATLAS = class_2960.method_60654("textures/atlas/blocks.png");

    public class_953(class_5617.class_5618 context) { super(context); }

    @Override public class_2960 method_3931(T entity) { return ATLAS; }
}
