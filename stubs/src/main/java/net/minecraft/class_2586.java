// Stand-in for Minecraft's BlockEntity, written from the mod's calls.
package net.minecraft;

/** Data kept at a block: its world, position and state, saved as NBT. */
public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    protected class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> getType() { return type; }

    public void method_31662(class_1937 world) { this.field_11863 = world; }

    public class_2338 method_11016() { return field_11867; }

    public class_2680 method_11010() { return cachedState; }

    public void method_31664(class_2680 state) { this.cachedState = state; }

    public boolean method_11015() { return removed; }

    public void method_11012() { removed = true; }

    /** Marks the block entity changed, so its chunk is saved. */
    public void method_5431() {}

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {}

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {}

    /** The data sent to clients when the chunk loads. */
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }

    public class_2596<class_2602> method_38235() { return null; }

    public class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt, class_7225.class_7874.INSTANCE);
        return nbt;
    }

    public void readNbt(class_2487 nbt) { method_11014(nbt, class_7225.class_7874.INSTANCE); }
}
