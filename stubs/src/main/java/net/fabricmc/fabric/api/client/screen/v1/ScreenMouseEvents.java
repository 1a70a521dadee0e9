// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    private ScreenMouseEvents() {}

    /** The screen's own click hook: any listener returning false consumes the click. */
    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        return screen.allowMouseClick;
    }

    public interface AllowMouseClick { boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button); }

    public static Event<AllowMouseClick> newEvent() {
        return new Event<>(ls -> (s, x, y, b) -> {
            for (AllowMouseClick l : ls) if (!l.allowMouseClick(s, x, y, b)) return false;
            return true;
        });
    }
}
