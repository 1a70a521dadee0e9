// Stand-in for Minecraft's Monster, written from the mod's calls.
package net.minecraft;

/** Marks the entities that count as monsters. */
public interface class_1569 {}
