// Stand-in for Minecraft's Potion, written from the mod's calls.
package net.minecraft;

/** A vanilla potion kind. */
public class class_1842 {}
