// Stand-in for Minecraft's TooltipType, written from the mod's calls.
package net.minecraft;

/** Whether a tooltip is the basic or the advanced one. */
public interface class_1836 {
    class_1836 field_41070 = new class_1836() {};
}
