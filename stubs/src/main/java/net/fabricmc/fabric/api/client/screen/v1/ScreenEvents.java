// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {
    private ScreenEvents() {}

    public static final Event<BeforeInit> BEFORE_INIT = new Event<>(ls -> (c, s, w, h) -> ls.forEach(l -> l.beforeInit(c, s, w, h)));

    public interface BeforeInit { void beforeInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight); }
}
