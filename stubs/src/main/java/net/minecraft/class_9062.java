// Stand-in for Minecraft's ItemActionResult, written from the mod's calls.
package net.minecraft;

/** How a use of a block with an item went; PASS_TO_DEFAULT_BLOCK_INTERACTION lets the block's own use run. */
public enum class_9062 {
    field_47728, field_47729, field_47730, field_47731, field_47732;

    public static class_9062 method_55644(boolean client) { return client ? field_47728 : field_47729; }

    public boolean method_55651() { return this == field_47728 || this == field_47729; }

    public class_1269 method_55645() {
        return switch (this) {
            case field_47728 -> class_1269.field_5812;
            case field_47729 -> class_1269.field_21466;
            case field_47732 -> class_1269.field_5814;
            default -> class_1269.field_5811;
        };
    }
}
