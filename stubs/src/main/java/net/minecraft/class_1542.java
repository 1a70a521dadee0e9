// Stand-in for Minecraft's ItemEntity, written from the mod's calls.
package net.minecraft;

/** A stack lying in the world; a player who touches it picks it up once its delay is over. */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5808(x, y, z, 0, 0);
        this.stack = stack.method_7972();
        this.pickupDelay = 10;
    }

    public class_1799 method_6983() { return stack; }

    public void setPickupDelay(int ticks) { this.pickupDelay = ticks; }

    @Override
    public void method_5773() {
        super.method_5773();
        // On the ground an item slides to a stop, as on a block of ordinary slipperiness (0.6).
        if (method_24828()) method_18799(method_18798().method_18805(0.6, 1, 0.6));
        if (method_37908().field_9236) return;
        if (stack.method_7960() || field_6012 >= 6000) {
            method_31472();
            return;
        }
        if (pickupDelay > 0) {
            pickupDelay--;
            return;
        }
        for (class_1657 p : method_37908().method_8390(class_1657.class, method_5829().method_1009(1, 0.5, 1), class_1297::method_5805)) {
            if (p.method_7325()) continue;
            p.method_31548().method_7394(stack);
            if (stack.method_7960()) {
                method_31472();
                return;
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10566("Item", stack.writeNbt());
        nbt.method_10569("PickupDelay", pickupDelay);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        stack = class_1799.readNbt(nbt.method_10562("Item"));
        pickupDelay = nbt.method_10550("PickupDelay");
    }
}
