// Stand-in for Minecraft's ModelPart, written from the mod's calls.
package net.minecraft;

/** The root part of a baked model; the stand-in keeps only which layer it came from. */
public record class_630(class_5601 layer) {}
