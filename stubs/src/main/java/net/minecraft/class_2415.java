// Stand-in for Minecraft's BlockMirror, written from the mod's calls.
package net.minecraft;

public enum class_2415 {
    field_11302, field_11300, field_11301;

    /** The turn that maps the direction to its mirror image. */
    public class_2470 method_10345(class_2350 d) {
        return method_10343(d) == d ? class_2470.field_11467 : class_2470.field_11464;
    }

    /** The direction seen in this mirror: front-back swaps north and south, left-right swaps east and west. */
    public class_2350 method_10343(class_2350 d) {
        if (this == field_11300 && d.method_10166() == class_2350.class_2351.field_11051) return d.method_10153();
        if (this == field_11301 && d.method_10166() == class_2350.class_2351.field_11048) return d.method_10153();
        return d;
    }
}
