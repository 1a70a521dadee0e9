// Stand-in for Minecraft's RecipeInputInventory, written from the mod's calls.
package net.minecraft;

/** The grid of slots a recipe reads, width by height. */
public interface class_8566 extends class_1263 {
    int method_17398();

    int method_17397();
}
