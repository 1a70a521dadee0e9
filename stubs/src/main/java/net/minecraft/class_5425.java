// Stand-in for Minecraft's ServerWorldAccess, written from the mod's calls.
package net.minecraft;

/** A world as spawn rules and structure generation see it. */
public interface class_5425 extends class_4538 {
    class_1267 method_8407();

    class_3218 method_8410();
}
