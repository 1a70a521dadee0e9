// Stand-in for Minecraft's Biome, written from the mod's calls.
package net.minecraft;

/** A biome: a flat world has one; what grows and spawns in it comes from BiomeModifications. */
public class class_1959 {
}
