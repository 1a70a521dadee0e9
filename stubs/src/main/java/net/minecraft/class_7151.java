// Stand-in for Minecraft's StructureType, written from the mod's calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A kind of structure: the codec its JSON is read with. */
public interface class_7151<S extends class_3195> {
    MapCodec<S> codec();
}
