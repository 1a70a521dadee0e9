// Stand-in for Minecraft's StructurePiecesCollector, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Gathers the pieces of a structure start as the structure lays them out. */
public class class_6626 {
    private final List<class_3443> pieces = new ArrayList<>();

    public void method_35462(class_3443 piece) { pieces.add(piece); }

    public List<class_3443> pieces() { return pieces; }
}
