// Stand-in for Minecraft's Properties, written from the mod's calls.
package net.minecraft;

import java.util.List;

/** The block state properties the game shares between its blocks. */
public final class class_2741 {
    private class_2741() {}

    /**
     * The order here is north, south, west, east, while Minecraft's horizontal facing property
     * lists north, east, south, west.
     */
    public static final class_2753 field_12481 = class_2753.method_11845("facing", class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2758 field_37654 = class_2758.method_11867("age", 0, 4);
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2746 field_12514 = class_2746.method_11825("hanging");
    public static final class_2746 field_12511 = class_2746.method_11825("persistent");
    public static final class_2758 field_12541 = class_2758.method_11867("distance", 1, 7);
    public static final class_2758 field_31387 = class_2758.method_11867("level", 0, 15);
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2754<class_2738> field_12555 = new class_2754<>("face", class_2738.class, List.of(class_2738.values()),
            f -> switch (f) { case field_12475 -> "floor"; case field_12471 -> "wall"; case field_12473 -> "ceiling"; });
    public static final class_2754<class_2756> field_12533 = new class_2754<>("half", class_2756.class, List.of(class_2756.values()),
            h -> h == class_2756.field_12609 ? "upper" : "lower");
}
