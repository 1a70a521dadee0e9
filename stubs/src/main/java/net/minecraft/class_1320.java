// Stand-in for Minecraft's EntityAttribute, written from the mod's calls.
package net.minecraft;

/** A named number an entity has, with its default, minimum and maximum. */
public record class_1320(String name, double fallback, double min, double max) {}
