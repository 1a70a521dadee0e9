// Stand-in for Minecraft's InventoryScreen, written from the mod's calls.
package net.minecraft;

/** The player's own inventory, with the player drawn beside the armour slots. */
public class class_490 extends class_465<class_1723> {
    private static final class_2960 BACKGROUND = class_2960.method_60654("textures/gui/container/inventory.png");
    private final class_1657 player;

    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43470("Crafting"));
        this.player = player;
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        ctx.method_25290(BACKGROUND, field_2776, field_2800, 0, 0, field_2792, field_2779, 256, 256);
        field_22787.method_1561().method_3954(player, field_2776 + 51, field_2800 + 75, 50, 0, 1, ctx.method_51448(), ctx.method_51450(), 15728880);
    }
}
