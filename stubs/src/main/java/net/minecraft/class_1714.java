// Stand-in for Minecraft's CraftingScreenHandler, written from the mod's calls.
package net.minecraft;

/** The crafting table's screen: result, 3 by 3 grid, then the player's slots. */
public class class_1714 extends class_1703 {
    private final CraftingGrid input = new CraftingGrid(this, 3, 3);
    private final class_1731 result = new class_1731();

    public class_1714(int syncId, class_1661 inventory) {
        super(syncId);
        this.owner = inventory.field_7546;
        addSlot(new ResultSlot(input, result, 0, 124, 35));
        for (int i = 0; i < 9; i++) addSlot(new class_1735(input, i, 30 + (i % 3) * 18, 17 + (i / 3) * 18));
        addPlayerSlots(inventory, 8, 84);
    }

    /** Puts the recipe's result for the grid in the result slot, and tells the player's client. */
    protected static void updateResult(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory, class_1731 resultInventory, class_8786<class_3955> recipe) {
        if (world.field_9236) return;
        class_1799 out = class_1799.field_8037;
        class_8786<class_3955> match = RecipeManager.find(craftingInventory);
        if (match != null) out = match.comp_1933().method_8116(craftingInventory, class_7225.class_7874.INSTANCE);
        resultInventory.method_5447(0, out);
        handler.method_7623();
    }

    @Override
    public void method_7609(class_1263 inventory) {
        if (inventory == input && owner != null) updateResult(this, owner.method_37908(), owner, input, result, null);
        super.method_7609(inventory);
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    @Override public class_1799 quickMove(class_1657 player, int index) { return moveBetween(index, 10, 10, 46); }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        giveBack(player, input);
    }
}
