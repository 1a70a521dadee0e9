// Stand-in for Minecraft's AnvilScreen, written from the mod's calls.
package net.minecraft;

import java.util.function.IntSupplier;

/** The anvil: its two inputs, the output, and the level cost of taking it. */
public class class_471 extends class_465<class_1703> {
    private static final class_2960 BACKGROUND = class_2960.method_60654("textures/gui/container/anvil.png");
    private final IntSupplier levelCost;

    public class_471(class_1703 handler, class_1661 inventory, class_2561 title, IntSupplier levelCost) {
        super(handler, inventory, title);
        this.levelCost = levelCost;
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        ctx.method_25290(BACKGROUND, field_2776, field_2800, 0, 0, field_2792, field_2779, 256, 256);
    }

    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        super.method_2388(ctx, mouseX, mouseY);
        int cost = levelCost.getAsInt();
        if (cost <= 0 || !field_2797.method_7611(2).method_7681()) return;
        String text = "Enchantment Cost: " + cost;
        ctx.method_51433(field_22793, text, field_2792 - 8 - field_22793.method_1727(text) - 2, 69, 0xFF80FF20, true);
    }
}
