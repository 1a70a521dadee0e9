// Stand-in for Minecraft's TrackedData, written from the mod's calls.
package net.minecraft;

/** A key to one value an entity tracks. */
public record class_2940<T>(int id, class_2941<T> handler) {}
