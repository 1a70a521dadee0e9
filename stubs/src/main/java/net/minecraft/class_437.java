// Stand-in for Minecraft's Screen, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;
import org.lwjgl.glfw.GLFW;

/** A full-window screen: its size, its buttons, and the input it is given. */
public abstract class class_437 {
    /** The title-screen panorama, drawn behind screens shown outside a world. */
    private static final class_766 PANORAMA = new class_766();
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;
    /** Fabric's click hook of this screen (ScreenMouseEvents.allowMouseClick), made anew at each init. */
    public Event<ScreenMouseEvents.AllowMouseClick> allowMouseClick = ScreenMouseEvents.newEvent();
    private final List<class_4185> children = new ArrayList<>();
    private final class_437 parent;
    private final boolean menu;

    protected class_437(class_2561 title) { this(title, null, false); }

    /** A game menu the stand-in does not rebuild: it shows its title and goes back to parent when closed. */
    protected class_437(class_2561 title, class_437 parent) { this(title, parent, true); }

    private class_437(class_2561 title, class_437 parent, boolean menu) {
        this.field_22785 = title;
        this.parent = parent;
        this.menu = menu;
    }

    /** Sizes the screen, runs Fabric's before-init listeners, then builds its widgets. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        allowMouseClick = ScreenMouseEvents.newEvent();
        ScreenEvents.BEFORE_INIT.invoker().beforeInit(client, this, width, height);
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    public void method_25393() {}

    /** Called when the screen stops being shown. */
    public void method_25432() {}

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta);
        if (menu) ctx.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFFFF);
        for (class_4185 child : children) child.method_25394(ctx, mouseX, mouseY, delta);
    }

    /** Outside a world the panorama, in a world a dark veil over it. */
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (field_22787.field_1687 == null) PANORAMA.render(ctx, field_22789, field_22790, 1.0f, delta);
        else ctx.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 child : List.copyOf(children)) if (child.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_ESCAPE || !method_25422()) return false;
        method_25419();
        return true;
    }

    public void method_25419() { field_22787.method_1507(parent); }

    public boolean method_25421() { return true; }

    public boolean method_25422() { return true; }

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() { children.clear(); }
}
