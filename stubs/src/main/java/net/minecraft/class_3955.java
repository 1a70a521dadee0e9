// Stand-in for Minecraft's CraftingRecipe, written from the mod's calls.
package net.minecraft;

/** A crafting-grid recipe. */
public interface class_3955 extends class_1860<class_8566> {}
