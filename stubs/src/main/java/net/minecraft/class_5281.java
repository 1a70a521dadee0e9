// Stand-in for Minecraft's StructureWorldAccess, written from the mod's calls.
package net.minecraft;

/** The world a structure piece or a feature is placed in. */
public interface class_5281 extends class_5425 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    boolean method_8649(class_1297 entity);
}
