// Stand-in for Minecraft's GenerationStep, written from the mod's calls.
package net.minecraft;

public class class_2893 {
    /** The decoration steps a feature may be added to; the mod's features all grow in the vegetal one. */
    public enum class_2895 {
        field_13178
    }
}
