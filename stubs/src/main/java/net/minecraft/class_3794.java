// Stand-in for Minecraft's BlockIgnoreStructureProcessor, written from the mod's calls.
package net.minecraft;

import java.util.List;

/** A template processor that leaves out the listed blocks. */
public class class_3794 {
    /** Leaves out structure blocks. */
    public static final class_3794 field_16871 = new class_3794(List.of(class_2960.method_60654("structure_block")));

    private final List<class_2960> blocks;

    public class_3794(List<class_2960> blocks) {
        this.blocks = blocks;
    }

    public boolean skips(class_2680 state) { return blocks.contains(class_7923.field_41175.method_10221(state.method_26204())); }
}
