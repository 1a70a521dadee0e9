// Stand-in for Minecraft's Registry, written from the mod's calls.
package net.minecraft;

/** A map from ids to values, in registration order. */
public interface class_2378<T> extends Iterable<T> {

    T method_10223(class_2960 id);

    class_2960 method_10221(T value);

    boolean method_10250(class_2960 id);

    class_6880<T> method_47983(T value);

    /** The ids of the values in the tag, from the built-in tags and the tag files. */
    boolean isIn(T value, class_6862<T> tag);

    <V extends T> V register(class_2960 id, V value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.register(id, value);
    }

    static <T> class_6880<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        registry.register(id, value);
        return registry.method_47983(value);
    }
}
