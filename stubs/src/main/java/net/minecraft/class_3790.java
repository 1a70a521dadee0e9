// Stand-in for Minecraft's PoolStructurePiece, written from the mod's calls.
package net.minecraft;

/** A piece of a jigsaw structure: one pool element placed in its box. */
public class class_3790 extends class_3443 {
    private final class_3784 element;
    private final class_2350 facing;

    /** The stand-in's village pieces have no piece type: their starts are worked out again on load, never read from NBT. */
    public class_3790(class_3784 element, class_2350 facing, class_3341 box) {
        super(null, 0, box);
        this.element = element;
        this.facing = facing;
    }

    public class_3784 method_16644() { return element; }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random,
            class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        element.place(world, method_14935(), facing, chunkBox);
    }
}
