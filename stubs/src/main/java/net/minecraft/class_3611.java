// Stand-in for Minecraft's Fluid, written from the mod's calls.
package net.minecraft;

/** A kind of fluid; only water here. */
public class class_3611 {}
