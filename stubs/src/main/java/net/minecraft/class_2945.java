// Stand-in for Minecraft's DataTracker, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The values an entity tracks, by their keys; the builder takes the defaults. */
public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Object[] values;

    private class_2945(Object[] values) { this.values = values; }

    /** A new key for the class, numbered after those of its superclasses. */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        int id = nextId(owner);
        NEXT_ID.put(owner, id + 1);
        return new class_2940<>(id, handler);
    }

    private static int nextId(Class<?> c) {
        if (NEXT_ID.containsKey(c)) return NEXT_ID.get(c);
        return c == class_1297.class || c.getSuperclass() == null ? 0 : nextId(c.getSuperclass());
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (key.id() >= values.length || values[key.id()] == null) throw new IllegalStateException("No tracked data " + key.id() + " on this entity");
        return (T) values[key.id()];
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        method_12789(key);
        // Unlike Minecraft, this stub stores the value without comparing it to the old one,
        // marking it dirty for clients or calling the entity's tracked-data hook.
        values[key.id()] = value;
    }

    public static class class_9222 {
        private final class_1297 entity;
        private final Map<Integer, Object> defaults = new HashMap<>();

        public class_9222(class_1297 entity) { this.entity = entity; }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (defaults.put(key.id(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id() + " in " + entity.getClass());
            return this;
        }

        public class_2945 method_56914() {
            int size = defaults.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
            Object[] values = new Object[size];
            defaults.forEach((id, v) -> values[id] = v);
            return new class_2945(values);
        }
    }
}
