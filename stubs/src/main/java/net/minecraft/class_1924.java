// Stand-in for Minecraft's EntityView, written from the mod's calls.
package net.minecraft;

/** Something entities can be looked up in. */
public interface class_1924 {
}
