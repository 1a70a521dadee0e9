// Stand-in for Minecraft's RegistryWrapper, written from the mod's calls.
package net.minecraft;

/** Read access to registries. */
public interface class_7225<T> {
    /** Lookups of every registry, handed to saving and loading. */
    interface class_7874 {
        class_7874 INSTANCE = new class_7874() {};
    }
}
