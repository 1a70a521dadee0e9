// Stand-in for Minecraft's IntProperty, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2758 extends class_2769<Integer> {
    private final List<Integer> values = new ArrayList<>();

    /**
     * Unchecked here; Minecraft rejects a min below 0 or a max not above min.
     */
    private class_2758(String name, int min, int max) {
        super(name, Integer.class);
        for (int i = min; i <= max; i++) values.add(i);
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override public List<Integer> method_11898() { return values; }
}
