// Stand-in for Minecraft's StructureStart, written from the mod's calls.
package net.minecraft;

import java.util.List;

/** A structure made at a start chunk: its pieces. */
public class class_3449 {
    private final class_3195 structure;
    private final class_1923 pos;
    private final List<class_3443> children;

    public class_3449(class_3195 structure, class_1923 pos, List<class_3443> children) {
        this.structure = structure;
        this.pos = pos;
        this.children = List.copyOf(children);
    }

    public List<class_3443> method_14963() { return children; }

    public boolean method_16657() { return !children.isEmpty(); }

    public class_1923 method_34000() { return pos; }

    public class_3195 structure() { return structure; }

    /** The box holding every piece. */
    public class_3341 box() {
        int x0 = Integer.MAX_VALUE, y0 = x0, z0 = x0, x1 = Integer.MIN_VALUE, y1 = x1, z1 = x1;
        for (class_3443 piece : children) {
            class_3341 b = piece.method_14935();
            x0 = Math.min(x0, b.method_35415());
            y0 = Math.min(y0, b.method_35416());
            z0 = Math.min(z0, b.method_35417());
            x1 = Math.max(x1, b.method_35418());
            y1 = Math.max(y1, b.method_35419());
            z1 = Math.max(z1, b.method_35420());
        }
        return new class_3341(x0, y0, z0, x1, y1, z1);
    }

    /** Places every piece that meets the chunk box, clipped to it; the pivot is the first piece's centre at its bottom. */
    public void place(class_5281 world, class_5138 accessor, class_2794 generator, class_5819 random,
            class_3341 chunkBox, class_1923 chunkPos) {
        class_3341 first = children.get(0).method_14935();
        class_2338 c = first.method_22874();
        class_2338 pivot = new class_2338(c.method_10263(), first.method_35416(), c.method_10260());
        for (class_3443 piece : children) {
            if (piece.method_14935().method_14657(chunkBox)) {
                piece.method_14931(world, accessor, generator, random, chunkBox, chunkPos, pivot);
            }
        }
    }
}
