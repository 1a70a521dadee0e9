// Stand-in for Minecraft's CraftingScreen, written from the mod's calls.
package net.minecraft;

/** The crafting table: the 3 by 3 grid, its result, and the player's slots. */
public class class_479 extends class_465<class_1703> {
    private static final class_2960 BACKGROUND = class_2960.method_60654("textures/gui/container/crafting_table.png");

    public class_479(class_1703 handler, class_1661 inventory, class_2561 title) { super(handler, inventory, title); }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        ctx.method_25290(BACKGROUND, field_2776, field_2800, 0, 0, field_2792, field_2779, 256, 256);
    }
}
