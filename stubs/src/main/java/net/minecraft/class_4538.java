// Stand-in for Minecraft's WorldView, written from the mod's calls.
package net.minecraft;

/** A world as far as reading it goes: blocks, heights, sea level. */
public interface class_4538 extends class_1922 {
    int method_31607();

    int method_31600();

    int method_8615();

    int method_8624(class_2902.class_2903 heightmap, int x, int z);
}
