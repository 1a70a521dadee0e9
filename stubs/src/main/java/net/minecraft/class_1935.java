// Stand-in for Minecraft's ItemConvertible, written from the mod's calls.
package net.minecraft;

/** Anything that has an item: an item, or a block. */
public interface class_1935 {
    class_1792 method_8389();
}
