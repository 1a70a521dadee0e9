// Stand-in for Minecraft's DoubleBlockHalf, written from the mod's calls.
package net.minecraft;

public enum class_2756 {
    field_12609, field_12607;
}
