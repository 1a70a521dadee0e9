// Stand-in for Minecraft's WallMountLocation, written from the mod's calls.
package net.minecraft;

public enum class_2738 {
    field_12475, field_12471, field_12473;
}
