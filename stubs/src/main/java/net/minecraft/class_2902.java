// Stand-in for Minecraft's Heightmap, written from the mod's calls.
package net.minecraft;

public class class_2902 {
    /** Which blocks count as the top: any non-air, or those that block motion, with or without leaves. */
    public enum class_2903 {
        field_13202, field_13197, field_13203, field_13200;

        public boolean counts(class_2680 state) {
            return switch (this) {
                case field_13202 -> !state.method_26215();
                case field_13197 -> state.blocksMovement() || !state.method_26227().method_15769();
                case field_13203 -> (state.blocksMovement() || !state.method_26227().method_15769()) && !state.method_26164(class_3481.field_15503);
                case field_13200 -> state.blocksMovement();
            };
        }
    }
}
