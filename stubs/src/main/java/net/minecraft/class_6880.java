// Stand-in for Minecraft's RegistryEntry, written from the mod's calls.
package net.minecraft;

/** A value held by a registry, or a value with no registry. */
public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> method_40223(T value) {
        return () -> value;
    }
}
