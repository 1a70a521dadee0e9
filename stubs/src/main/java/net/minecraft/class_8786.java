// Stand-in for Minecraft's RecipeEntry, written from the mod's calls.
package net.minecraft;

/** A recipe and its id. */
public record class_8786<T extends class_1860<?>>(class_2960 comp_1932, T comp_1933) {}
