// Stand-in for Minecraft's BlockEntityProvider, written from the mod's calls.
package net.minecraft;

/** A block that has a block entity. */
public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);

    /** What ticks the block entity each tick, or null for nothing. */
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; }
}
