// Stand-in for Minecraft's CraftingResultInventory, written from the mod's calls.
package net.minecraft;

/** The one slot a crafting result lands in. */
public class class_1731 extends class_1277 {
    public class_1731() { super(1); }
}
