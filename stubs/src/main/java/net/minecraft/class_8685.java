// Stand-in for Minecraft's SkinTextures, written from the mod's calls.
package net.minecraft;

/** The textures a player is drawn with; the stand-in keeps only the skin. */
public record class_8685(class_2960 comp_1626) {}
