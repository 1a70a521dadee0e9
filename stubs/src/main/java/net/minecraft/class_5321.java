// Stand-in for Minecraft's RegistryKey, written from the mod's calls.
package net.minecraft;

import java.util.Objects;

/** The key of a value in a registry: the registry's id and the value's id. */
public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_5321<>(registry.value, id);
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registryId) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), registryId);
    }

    public class_2960 method_29177() { return value; }

    @Override public boolean equals(Object o) { return o instanceof class_5321<?> k && k.registry.equals(registry) && k.value.equals(value); }

    @Override public int hashCode() { return Objects.hash(registry, value); }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
