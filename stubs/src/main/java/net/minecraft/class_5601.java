// Stand-in for Minecraft's EntityModelLayer, written from the mod's calls.
package net.minecraft;

/** Names one baked entity model. */
public record class_5601(class_2960 id, String name) {}
