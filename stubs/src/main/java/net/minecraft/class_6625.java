// Stand-in for Minecraft's StructureContext, written from the mod's calls.
package net.minecraft;

/** What a structure piece is saved with; the stand-in's pieces need nothing from it. */
public record class_6625() {
}
