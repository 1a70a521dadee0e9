// Stand-in for Minecraft's BlockState, written from the mod's calls.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** A block with a value for each of its properties. */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }

    public boolean method_27852(class_2248 other) { return block == other; }

    public boolean method_26164(class_6862<class_2248> tag) { return class_7923.field_41175.isIn(block, tag); }

    public boolean method_26215() { return block.isAir(); }

    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    public Collection<class_2769<?>> method_28501() { return values.keySet(); }

    public Map<class_2769<?>, Comparable<?>> values() { return values; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return block.method_9595().state(next);
    }

    public class_3610 method_26227() { return block.fluidState(this); }

    /** Whether entities collide with it. */
    public boolean blocksMovement() { return block.collides(this); }

    /** Whether another block may take its place, as air, water and plants allow. */
    public boolean method_45474() { return block.replaceable(this); }

    /**
     * Ignores world and pos and uses only collision and fullCube, whereas Minecraft asks the
     * block's solid-block predicate at that position.
     */
    public boolean method_26212(class_1922 world, class_2338 pos) { return block.collides(this) && block.fullCube(); }

    public boolean method_26184(class_4538 world, class_2338 pos) { return block.method_9558(this, world, pos); }

    public class_2680 method_26186(class_2470 rotation) { return block.method_9598(this, rotation); }

    /** The block id and its properties in name order, as /setblock writes them. */
    @Override
    public String toString() {
        // Starts with the bare registry id, unlike Minecraft, whose state string begins with the
        // block's own toString, Block{id}.
        StringBuilder b = new StringBuilder(String.valueOf(class_7923.field_41175.method_10221(block)));
        if (!values.isEmpty()) {
            b.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : values.entrySet().stream().sorted(Map.Entry.comparingByKey(java.util.Comparator.comparing(class_2769::method_11899))).toList()) {
                if (!first) b.append(',');
                first = false;
                b.append(e.getKey().method_11899()).append('=').append(name(e.getKey(), e.getValue()));
            }
            b.append(']');
        }
        return b.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(class_2769<T> p, Comparable<?> v) { return p.name((T) v); }
}
