// Stand-in for Minecraft's BlockEntityType, written from the mod's calls.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

/** A kind of block entity and the blocks that have it. */
public class class_2591<T extends class_2586> {
    private final Set<class_2248> blocks;

    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> blocks) {
        this.blocks = blocks;
    }
}
