// Stand-in for Minecraft's StructureTemplate, written from the mod's calls.
package net.minecraft;

/** A template; the stand-in's template manager finds none, so none is ever placed. */
public class class_3499 {
    public boolean method_15172(class_5281 world, class_2338 pos, class_2338 pivot, class_3492 data, class_5819 random, int flags) { return false; }
}
