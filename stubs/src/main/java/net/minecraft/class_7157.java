// Stand-in for Minecraft's CommandRegistryAccess, written from the mod's calls.
package net.minecraft;

/** The registries commands may look values up in. */
public interface class_7157 {}
