// Stand-in for Minecraft's TrackedDataHandler, written from the mod's calls.
package net.minecraft;

/** How a tracked value is copied; the stand-in's values are immutable, so only the type is kept. */
public record class_2941<T>(String name) {}
