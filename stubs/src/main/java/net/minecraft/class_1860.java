// Stand-in for Minecraft's Recipe, written from the mod's calls.
package net.minecraft;

/** A recipe of some kind over an input. */
public interface class_1860<I> {
    boolean method_8115(I input, class_1937 world);

    class_1799 method_8116(I input, class_7225.class_7874 registries);
}
