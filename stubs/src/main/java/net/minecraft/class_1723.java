// Stand-in for Minecraft's PlayerScreenHandler, written from the mod's calls.
package net.minecraft;

/** The player's own inventory screen: crafting result, 2 by 2 grid, armour, main, hotbar, offhand. */
public class class_1723 extends class_1703 {
    private final CraftingGrid craftingInput = new CraftingGrid(this, 2, 2);
    private final class_1731 craftingResult = new class_1731();

    /**
     * onServer is ignored here; the game's handler keeps it.
     */
    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(0);
        this.owner = owner;
        addSlot(new ResultSlot(craftingInput, craftingResult, 0, 154, 28));
        for (int i = 0; i < 4; i++) addSlot(new class_1735(craftingInput, i, 98 + (i % 2) * 18, 18 + (i / 2) * 18));
        // These are plain slots that take any stack, unlike the game's armour slots, which take
        // only a matching piece.
        for (int i = 0; i < 4; i++) addSlot(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        addPlayerSlots(inventory, 8, 84);
        addSlot(new class_1735(inventory, 40, 77, 62));
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    @Override
    public void method_7609(class_1263 inventory) {
        if (inventory == craftingInput && owner != null) class_1714.updateResult(this, owner.method_37908(), owner, craftingInput, craftingResult, null);
        super.method_7609(inventory);
    }

    @Override
    public class_1799 quickMove(class_1657 player, int index) {
        if (index == 0) return move(index, 9, 45, true);
        if (index < 9) return move(index, 9, 45, false);
        if (index < 36) return move(index, 36, 45, false);
        if (index < 46) return move(index, 9, 36, false);
        return move(index, 9, 45, false);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        giveBack(player, craftingInput);
        craftingResult.method_5448();
    }
}
