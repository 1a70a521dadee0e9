// Stand-in for Minecraft's NbtList, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have one type. */
public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    @Override public class_2520 get(int index) { return values.get(index); }

    @Override public int size() { return values.size(); }

    @Override public class_2520 set(int index, class_2520 element) { return values.set(index, element); }

    @Override public void add(int index, class_2520 element) {
        if (!values.isEmpty() && values.get(0).method_10711() != element.method_10711()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + values.get(0).method_10711());
        }
        values.add(index, element);
    }

    @Override public class_2520 remove(int index) { return values.remove(index); }

    /** The compound at the index, or an empty one if there is none. */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** The string at the index, or "" if there is none. */
    public String method_10608(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2519 s ? s.method_10714() : "";
    }

    public byte elementType() { return values.isEmpty() ? 0 : values.get(0).method_10711(); }

    @Override public byte method_10711() { return TYPE_LIST; }

    @Override public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : values) copy.values.add(e.method_10707());
        return copy;
    }
}
