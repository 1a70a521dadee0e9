// Stand-in for Minecraft's InGameHud, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** The in-game overlay (hotbar, status bars, held item name, action bar, chat) and the chat log it shows. */
public class class_329 {
    private final class_310 client;
    private final List<class_2561> chat = new ArrayList<>();
    private final List<Integer> chatTicks = new ArrayList<>();
    private class_2561 actionBar;
    private final List<String> actionBars = new ArrayList<>();
    private int ticks, actionBarTicks, heldItemTicks;
    private class_1799 held = class_1799.field_8037;

    class_329(class_310 client) { this.client = client; }

    /** Adds a chat line, or sets the action-bar line (shown for 3 seconds) when overlay. */
    public void show(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar = message;
            actionBarTicks = 60;
            actionBars.add(message.getString());
        } else {
            chat.add(message);
            chatTicks.add(ticks);
        }
    }

    /** Every chat line received, oldest first. */
    public List<String> chatLines() { return chat.stream().map(class_2561::getString).toList(); }

    /** Every action-bar line shown, oldest first, repeats included. */
    public List<String> actionBarLines() { return actionBars; }

    /** Counts down the action bar, and shows the held item's name for 2 seconds after it changes. */
    void tick() {
        ticks++;
        if (actionBarTicks > 0) actionBarTicks--;
        class_1799 now = client.field_1724 == null ? class_1799.field_8037 : client.field_1724.method_31548().method_7391();
        if (now.method_7960()) heldItemTicks = 0;
        else if (!now.method_31574(held.method_7909()) || !now.method_7964().getString().equals(held.method_7964().getString())) heldItemTicks = 40;
        else if (heldItemTicks > 0) heldItemTicks--;
        held = now;
    }

    private boolean statusBars() {
        return client.field_1761.method_2908();
    }

    /** Draws the HUD unless it is hidden (F1), then Fabric's HUD listeners. */
    public void render(class_332 ctx, class_9779 tickCounter) {
        if (!client.field_1690.field_1842 && client.field_1724 != null) {
            int w = ctx.method_51421(), h = ctx.method_51443();
            if (client.field_1724.gameMode() != class_1934.field_9219) renderHotbar(ctx, tickCounter);
            if (statusBars()) renderStatusBars(ctx);
            renderHeldItemTooltip(ctx);
            if (actionBarTicks > 0) ctx.method_27534(client.field_1772, actionBar, w / 2, h - 68, 0xFFFFFFFF);
            // The last ten chat lines of the last 10 seconds, newest at the bottom.
            for (int i = chat.size() - 1, y = h - 48; i >= 0 && i >= chat.size() - 10 && ticks - chatTicks.get(i) < 200; i--, y -= 9) {
                ctx.method_51439(client.field_1772, chat.get(i), 4, y, 0xFFFFFFFF, true);
            }
        }
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, tickCounter);
    }

    /** The hotbar frame, the selected slot and the nine stacks; named for the mixins that lift it. */
    public void renderHotbar(class_332 ctx, class_9779 tickCounter) {
        int x = ctx.method_51421() / 2 - 91, y = ctx.method_51443() - 22;
        class_1661 inventory = client.field_1724.method_31548();
        ctx.method_52706(class_2960.method_60654("hud/hotbar"), x, y, 182, 22);
        ctx.method_52706(class_2960.method_60654("hud/hotbar_selection"), x - 1 + inventory.field_7545 * 20, y - 1, 24, 23);
        for (int i = 0; i < 9; i++) ctx.method_51427(inventory.method_5438(i), x + 3 + i * 20, y + 3);
    }

    /** Hearts with armour above them on the left, food with air above it on the right; named for the mixins that lift them. */
    public void renderStatusBars(class_332 ctx) {
        class_746 p = client.field_1724;
        int left = ctx.method_51421() / 2 - 91, right = ctx.method_51421() / 2 + 82, y = ctx.method_51443() - 39;
        icons(ctx, "hud/heart/", "container", (int) Math.ceil(p.method_6032()), (int) Math.ceil(p.method_6063() / 2), left, y, 8);
        icons(ctx, "hud/food_", "empty", p.method_7344().method_7586(), 10, right, y, -8);
        if (p.method_6096() > 0) icons(ctx, "hud/armor_", "empty", p.method_6096(), 10, left, y - 10, 8);
        if (p.method_5669() < p.method_5748()) {
            int bubbles = (int) Math.ceil(Math.max(0, p.method_5669()) * 10.0 / p.method_5748());
            for (int i = 0; i < bubbles; i++) ctx.method_52706(class_2960.method_60654("hud/air"), right - i * 8, y - 10, 9, 9);
        }
    }

    /** A row of icons, each worth two points: full, half or empty. */
    private static void icons(class_332 ctx, String sprite, String empty, int value, int count, int x, int y, int step) {
        for (int i = 0; i < count; i++) {
            String part = value >= 2 * i + 2 ? "full" : value == 2 * i + 1 ? "half" : empty;
            ctx.method_52706(class_2960.method_60654(sprite + part), x + i * step, y, 9, 9);
        }
    }

    /** The held item's name over the hotbar; named for the mixins that lift it. */
    public void renderHeldItemTooltip(class_332 ctx) {
        if (heldItemTicks <= 0) return;
        int y = ctx.method_51443() - 59 + (statusBars() ? 0 : 14);
        ctx.method_27534(client.field_1772, held.method_7964(), ctx.method_51421() / 2, y, 0xFFFFFFFF);
    }
}
