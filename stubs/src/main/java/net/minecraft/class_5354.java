// Stand-in for Minecraft's Angerable, written from the mod's calls.
package net.minecraft;

/** Marks the mobs that are neutral until angered. */
public interface class_5354 {}
