// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric also has SERVER_STARTING and data-pack reload events, which this stub leaves out.
 */
public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {}

    public static final Event<ServerStarted> SERVER_STARTED = new Event<>(ls -> s -> ls.forEach(l -> l.onServerStarted(s)));
    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(ls -> s -> ls.forEach(l -> l.onServerStopping(s)));
    public static final Event<ServerStopped> SERVER_STOPPED = new Event<>(ls -> s -> ls.forEach(l -> l.onServerStopped(s)));

    public interface ServerStarted { void onServerStarted(MinecraftServer server); }
    public interface ServerStopping { void onServerStopping(MinecraftServer server); }
    public interface ServerStopped { void onServerStopped(MinecraftServer server); }
}
