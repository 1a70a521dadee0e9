// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

/** The render layer of each block; the stand-in renderer only records it. */
public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    public final Map<class_2248, class_1921> layers = new HashMap<>();

    private BlockRenderLayerMap() {}

    public void putBlock(class_2248 block, class_1921 layer) {
        layers.put(block, layer);
    }
}
