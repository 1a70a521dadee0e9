// Stand-in for Minecraft's PersistentState, written from the mod's calls.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

/** Data a world keeps in a file of its own; marked dirty, it is written when the world saves. */
public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    public void method_80() { dirty = true; }

    public void method_78(boolean dirty) { this.dirty = dirty; }

    public boolean method_79() { return dirty; }

    /** How to make a new state, and how to read one from its NBT. */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, Object type) {}
}
