// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    private ClientTickEvents() {}

    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(ls -> c -> ls.forEach(l -> l.onEndTick(c)));

    public interface EndTick { void onEndTick(class_310 client); }
}
