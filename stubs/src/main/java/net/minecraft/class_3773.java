// Stand-in for Minecraft's StructurePieceType, written from the mod's calls.
package net.minecraft;

/** A kind of structure piece: how a piece of it is read back from NBT. */
public interface class_3773 {
    class_3443 load(class_6625 context, class_2487 nbt);

    /** A piece type whose pieces need only their NBT. */
    interface class_6616 extends class_3773 {
        class_3443 load(class_2487 nbt);

        @Override
        default class_3443 load(class_6625 context, class_2487 nbt) { return load(nbt); }
    }
}
