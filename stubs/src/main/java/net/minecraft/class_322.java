// Stand-in for Minecraft's BlockColorProvider, written from the mod's calls.
package net.minecraft;

/** The tint of a block: an RGB colour for a tint index, with or without a world and position. */
public interface class_322 {
    int getColor(class_2680 state, class_1922 world, class_2338 pos, int tintIndex);
}
