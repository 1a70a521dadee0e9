// Stand-in for Minecraft's BlockIgnoreStructureProcessor, written from the mod's calls.
package net.minecraft;

/** A template processor that leaves out the listed blocks; the stand-in places no template, so it lists none. */
public class class_3794 {
    /** Leaves out structure blocks. */
    public static final class_3794 field_16871 = new class_3794();
}
