// Stand-in for Minecraft's EntityAttributeModifier, written from the mod's calls.
package net.minecraft;

/** A change to an attribute, known by its id. */
public record class_1322(class_2960 id, double value, class_1323 operation) {
    public enum class_1323 {
        field_6328, field_6330, field_6331;
    }
}
