// Stand-in for Minecraft's DirectionProperty, written from the mod's calls.
package net.minecraft;

import java.util.List;

public class class_2753 extends class_2754<class_2350> {
    private class_2753(String name, List<class_2350> values) {
        super(name, class_2350.class, values, d -> switch (d) {
            case field_11033 -> "down"; case field_11036 -> "up"; case field_11043 -> "north";
            case field_11035 -> "south"; case field_11039 -> "west"; case field_11034 -> "east";
        });
    }

    public static class_2753 method_11845(String name, class_2350... values) { return new class_2753(name, List.of(values)); }
}
