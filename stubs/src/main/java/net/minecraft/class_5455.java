// Stand-in for Minecraft's DynamicRegistryManager, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The registries that data files fill, by key. */
public class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public <T> void add(class_5321<? extends class_2378<T>> key, class_2378<T> registry) { registries.put(key, registry); }

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
        class_2378<T> r = (class_2378<T>) registries.get(key);
        if (r == null) throw new IllegalStateException("Missing registry: " + key);
        return r;
    }
}
