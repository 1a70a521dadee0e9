// Stand-in for Minecraft's ShapeContext, written from the mod's calls.
package net.minecraft;

/** Who asks for a shape. */
public interface class_3726 {
}
