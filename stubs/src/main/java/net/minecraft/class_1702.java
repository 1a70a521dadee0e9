// Stand-in for Minecraft's HungerManager, written from the mod's calls.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;

    public int method_7586() { return foodLevel; }

    public void method_7580(int level) { this.foodLevel = Math.max(0, Math.min(20, level)); }
}
