// Stand-in for Minecraft's BlockRotation, written from the mod's calls.
package net.minecraft;

/** A turn about the y axis in quarter steps, clockwise seen from above. */
public enum class_2470 {
    field_11467, field_11463, field_11464, field_11465;

    public class_2350 method_10503(class_2350 d) {
        for (int i = 0; i < ordinal(); i++) d = d.method_10170();
        return d;
    }
}
