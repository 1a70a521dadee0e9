// Stand-in for Minecraft's MinecraftClient, written from the mod's calls.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import org.lwjgl.glfw.GLFW;

/**
 * The game client: its player, world, open screen and HUD, its ticks, frames and input. The window is
 * 854x480 at GUI scale 2, so screens are 427x240.
 */
public class class_310 {
    public static final int WIDTH = 427, HEIGHT = 240;
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_636 field_1761;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329(this);
    private final class_898 renderDispatcher = new class_898();
    private final class_1144 soundManager = new class_1144();
    private class_634 networkHandler;
    /** Where the mouse was last, for drawing. */
    public double mouseX, mouseY;

    private class_310() {}

    public static class_310 method_1551() { return INSTANCE; }

    public class_634 method_1562() { return networkHandler; }

    public void setNetworkHandler(class_634 handler) { this.networkHandler = handler; }

    public class_898 method_1561() { return renderDispatcher; }

    public class_1144 method_1483() { return soundManager; }

    /** Asks the game to quit. */
    public void method_1592() {}

    /** Shows the screen (none in a world, the title screen outside one), after the old one is removed. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    /** The server opened a handler: the client takes the same slots and shows the matching screen. */
    public void openHandledScreen(class_1703 serverHandler, int syncId, class_2561 title) {
        class_1661 inventory = field_1724.method_31548();
        class_1703 handler = syncId == 0 ? field_1724.field_7498 : new ClientScreenHandler(serverHandler, inventory);
        class_437 screen;
        if (syncId == 0) screen = new class_490(field_1724);
        else if (serverHandler instanceof class_1706 anvil) screen = new class_471(handler, inventory, title, anvil::levelCost);
        else if (serverHandler instanceof class_1728 merchant) screen = new class_492(handler, inventory, title, merchant.offers());
        else screen = new class_479(handler, inventory, title);
        method_1507(screen);
        field_1724.field_7512 = handler;
    }

    /** One client tick: the screen's tick, the game's own keys, then Fabric's end-of-tick listeners. */
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        field_1705.tick();
        while (field_1690.field_1822.method_1436()) if (field_1724 != null && field_1755 == null) method_1507(new class_490(field_1724));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Records one frame: the entities in view and the HUD when in a world, then the open screen. */
    public class_332 render(float tickDelta) {
        class_332 ctx = new class_332(WIDTH, HEIGHT);
        if (field_1687 != null && field_1724 != null) {
            for (class_1297 e : field_1687.entities()) {
                if ((e != field_1724 || field_1690.thirdPerson) && e.method_5858(field_1724) < 64 * 64) {
                    renderDispatcher.method_3954(e, e.method_23317() - field_1724.method_23317(), e.method_23318() - field_1724.method_23318(),
                        e.method_23321() - field_1724.method_23321(), e.method_36454(), tickDelta, new class_4587(), ctx.method_51450(), 15728880);
                }
            }
            field_1705.render(ctx, ignoreFreeze -> tickDelta);
        }
        if (field_1755 != null) field_1755.method_25394(ctx, (int) mouseX, (int) mouseY, tickDelta);
        return ctx;
    }

    /**
     * A key press: an open screen gets it; with none, each binding of the key counts a press (and F1 hides the HUD,
     * F5 moves the camera behind the player).
     */
    public void pressKey(int glfwKey) {
        if (field_1755 != null) {
            field_1755.method_25404(glfwKey, 0, 0);
            return;
        }
        if (glfwKey == GLFW.GLFW_KEY_F1) field_1690.field_1842 = !field_1690.field_1842;
        if (glfwKey == GLFW.GLFW_KEY_F5) field_1690.thirdPerson = !field_1690.thirdPerson;
        for (class_304 binding : class_304.ALL) if (binding.code() == glfwKey) binding.press();
    }

    /** A mouse click on the open screen: Fabric's click listeners first, any of which may take it. */
    public void click(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        // The game draws between inputs, so the screen's layout is that of a drawn frame.
        render(1.0f);
        class_437 screen = field_1755;
        if (screen != null && ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, x, y, button)) screen.method_25402(x, y, button);
    }

    /** A turn of the mouse wheel over the open screen: up is positive. */
    public void scroll(double x, double y, double amount) {
        mouseX = x;
        mouseY = y;
        render(1.0f);
        if (field_1755 != null) field_1755.method_25401(x, y, 0, amount);
    }
}
