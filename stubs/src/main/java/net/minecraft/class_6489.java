// Stand-in for Minecraft's GameVersion, written from the mod's calls.
package net.minecraft;

/** The game's version, by name. */
public interface class_6489 {
    String method_48019();
}
