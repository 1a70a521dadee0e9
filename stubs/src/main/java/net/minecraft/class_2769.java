// Stand-in for Minecraft's Property, written from the mod's calls.
package net.minecraft;

import java.util.List;

/** A named property of block states and the values it may take. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() { return name; }

    public abstract List<T> method_11898();

    public String name(T value) { return String.valueOf(value).toLowerCase(); }

    /** The value with the name, as written in data files, or null. */
    public T parse(String s) {
        for (T v : method_11898()) if (name(v).equals(s)) return v;
        return null;
    }

    @Override public String toString() { return name; }
}
