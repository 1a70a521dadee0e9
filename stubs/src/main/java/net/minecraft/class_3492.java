// Stand-in for Minecraft's StructurePlacementData, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** How a template is placed: turned, mirrored, clipped to a box, through processors. */
public class class_3492 {
    private class_2470 rotation = class_2470.field_11467;
    private class_2415 mirror = class_2415.field_11302;
    private class_3341 box;
    private final List<class_3794> processors = new ArrayList<>();

    public class_3492 method_15123(class_2470 rotation) {
        this.rotation = rotation;
        return this;
    }

    public class_3492 method_15125(class_2415 mirror) {
        this.mirror = mirror;
        return this;
    }

    public class_3492 method_15126(class_3341 box) {
        this.box = box;
        return this;
    }

    /** The stand-in's templates hold no entities, so there are none to leave out. */
    public class_3492 method_15133(boolean ignoreEntities) { return this; }

    public class_3492 method_16184(class_3794 processor) {
        processors.add(processor);
        return this;
    }

    public class_2470 rotation() { return rotation; }

    public class_2415 mirror() { return mirror; }

    /** The box blocks must fall in, or null for none. */
    public class_3341 box() { return box; }

    public List<class_3794> processors() { return processors; }
}
