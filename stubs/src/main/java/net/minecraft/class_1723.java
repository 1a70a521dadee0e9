// Stand-in for Minecraft's PlayerScreenHandler, written from the mod's calls.
package net.minecraft;

/** The player's own inventory screen: crafting result, 2 by 2 grid, armour, main, hotbar, offhand. */
public class class_1723 extends class_1703 {
    private final CraftingGrid craftingInput = new CraftingGrid(this, 2, 2);
    private final class_1731 craftingResult = new class_1731();

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(0);
        this.owner = owner;
        addSlot(new ResultSlot(craftingInput, craftingResult, 0, 154, 28));
        for (int i = 0; i < 4; i++) addSlot(new class_1735(craftingInput, i, 98 + (i % 2) * 18, 18 + (i / 2) * 18));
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
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        boolean ok;
        if (index == 0) ok = insertItem(stack, 9, 45, true);
        else if (index < 9) ok = insertItem(stack, 9, 45, false);
        else if (index < 36) ok = insertItem(stack, 36, 45, false);
        else if (index < 46) ok = insertItem(stack, 9, 36, false);
        else ok = insertItem(stack, 9, 45, false);
        if (!ok) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        slot.method_7667(player, original);
        return original;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        for (int i = 0; i < 4; i++) {
            class_1799 s = craftingInput.method_5441(i);
            if (!s.method_7960()) player.method_31548().method_7398(s);
        }
        craftingResult.method_5448();
    }
}
