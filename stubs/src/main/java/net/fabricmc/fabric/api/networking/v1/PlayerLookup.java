// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    private PlayerLookup() {}

    /** Every player online, as a snapshot. */
    public static Collection<class_3222> all(MinecraftServer server) {
        return new ArrayList<>(server.method_3760().method_14571());
    }
}
