// Stand-in for Minecraft's VoxelShape, written from the mod's calls.
package net.minecraft;

import java.util.List;

/** A shape made of boxes within a block. */
public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) { this.boxes = boxes; }

    public List<class_238> method_1090() { return boxes; }

}
