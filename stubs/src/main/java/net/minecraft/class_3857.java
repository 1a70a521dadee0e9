// Stand-in for Minecraft's ThrownItemEntity, written from the mod's calls.
package net.minecraft;

/** A thrown item, like a snowball or a splash potion: it falls under gravity and shows its stack. */
public abstract class class_3857 extends class_1676 {
    private class_1799 item = class_1799.field_8037;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, world);
        method_7432(owner);
        method_5808(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), owner.method_36454(), owner.method_36455());
    }

    public void method_16940(class_1799 stack) { this.item = stack.method_46651(1); }

    /** The stack, or the default item when none was set. */
    public class_1799 method_7495() { return item.method_7960() ? new class_1799(method_16942()) : item; }

    protected abstract class_1792 method_16942();

    protected double method_7490() { return 0.03; }

    @Override protected double gravity() { return method_7490(); }

    @Override
    public void method_5652(class_2487 nbt) {
        if (!item.method_7960()) nbt.method_10566("Item", item.writeNbt());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        item = class_1799.readNbt(nbt.method_10562("Item"));
    }
}
