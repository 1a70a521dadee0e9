// Stand-in for Minecraft's StructurePlacementData, written from the mod's calls.
package net.minecraft;

/**
 * How a template is placed: turned, mirrored, clipped to a box, through processors. The stand-in places no template,
 * so it keeps none of these.
 */
public class class_3492 {
    public class_3492 method_15123(class_2470 rotation) { return this; }

    public class_3492 method_15125(class_2415 mirror) { return this; }

    public class_3492 method_15126(class_3341 box) { return this; }

    public class_3492 method_15133(boolean ignoreEntities) { return this; }

    public class_3492 method_16184(class_3794 processor) { return this; }
}
