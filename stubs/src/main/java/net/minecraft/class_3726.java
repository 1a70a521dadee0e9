// Stand-in for Minecraft's ShapeContext, written from the mod's calls.
package net.minecraft;

/** Who asks for a shape. */
public interface class_3726 {
    static class_3726 method_16194() { return new class_3726() {}; }
}
