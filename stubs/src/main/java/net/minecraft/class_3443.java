// Stand-in for Minecraft's StructurePiece, written from the mod's calls.
package net.minecraft;

/** One part of a structure start: a box, and the blocks it places chunk by chunk. */
public abstract class class_3443 {
    private final class_3341 boundingBox;

    /** The length is the piece's depth in a jigsaw tree, of no use to the stand-in. */
    protected class_3443(class_3773 type, int length, class_3341 box) {
        this.boundingBox = box;
    }

    /** Reads the box back as the game saves it: "BB", a list of the six corner ints. */
    protected class_3443(class_3773 type, class_2487 nbt) {
        this(type, 0, box(nbt.method_10554("BB", class_2520.TYPE_INT)));
    }

    private static class_3341 box(class_2499 bb) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) v[i] = ((NbtNumber) bb.get(i)).value().intValue();
        return new class_3341(v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    public class_3341 method_14935() { return boundingBox; }

    /** Writes what the piece needs to be read back; the stand-in saves no piece. */
    protected void method_14943(class_6625 context, class_2487 nbt) {}

    /** Places the part of the piece that lies in the chunk box. */
    public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
            class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);
}
