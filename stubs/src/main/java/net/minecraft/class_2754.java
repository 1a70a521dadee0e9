// Stand-in for Minecraft's EnumProperty, written from the mod's calls.
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final List<T> values;
    private final java.util.function.Function<T, String> names;

    /**
     * Values sharing a name are accepted here; Minecraft throws on them.
     */
    public class_2754(String name, Class<T> type, List<T> values, java.util.function.Function<T, String> names) {
        super(name, type);
        this.values = values;
        this.names = names;
    }

    @Override public List<T> method_11898() { return values; }

    @Override public String name(T value) { return names.apply(value); }
}
