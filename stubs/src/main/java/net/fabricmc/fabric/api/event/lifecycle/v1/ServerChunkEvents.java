// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public final class ServerChunkEvents {
    private ServerChunkEvents() {}

    public static final Event<Load> CHUNK_LOAD = new Event<>(ls -> (w, c) -> ls.forEach(l -> l.onChunkLoad(w, c)));

    public interface Load { void onChunkLoad(class_3218 world, class_2818 chunk); }
}
