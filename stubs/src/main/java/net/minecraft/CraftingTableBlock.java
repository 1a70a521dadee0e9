// Stand-in for Minecraft's crafting table block, written from the mod's calls.
package net.minecraft;

/** A block that opens the 3 by 3 crafting screen when used. */
public class CraftingTableBlock extends class_2248 {
    public CraftingTableBlock(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (player instanceof class_3222 sp) sp.openHandledScreen(syncId -> new class_1714(syncId, sp.method_31548()), class_2561.method_43471("container.crafting"));
        return class_1269.method_29236(world.field_9236);
    }
}
