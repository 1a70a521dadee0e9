// Stand-in for Minecraft's StructurePieceType, written from the mod's calls.
package net.minecraft;

/** A kind of structure piece. */
public interface class_3773 {
    /** A piece type whose pieces are read back from their NBT alone. */
    interface class_6616 extends class_3773 {
        class_3443 load(class_2487 nbt);
    }
}
