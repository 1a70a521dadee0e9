// Stand-in for Minecraft's VerticalBlockSample, written from the mod's calls.
package net.minecraft;

/** One column of a generator's terrain, read before any block of it is placed. */
public final class class_4966 {
    private final class_2794 generator;
    private final int x, z;

    public class_4966(class_2794 generator, int x, int z) {
        this.generator = generator;
        this.x = x;
        this.z = z;
    }

    public class_2680 method_32892(int y) { return generator.baseState(x, y, z); }
}
