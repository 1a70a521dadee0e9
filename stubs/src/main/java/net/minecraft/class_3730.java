// Stand-in for Minecraft's SpawnReason, written from the mod's calls.
package net.minecraft;

public enum class_3730 {
    field_16459, field_16469, field_16474, field_16462;
}
