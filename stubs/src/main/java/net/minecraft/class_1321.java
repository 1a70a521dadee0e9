// Stand-in for Minecraft's TameableEntity, written from the mod's calls.
package net.minecraft;

import java.util.UUID;

/** A passive entity that a player can own; it follows and defends its owner. */
public abstract class class_1321 extends class_1296 {
    private UUID owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public UUID method_6139() { return owner; }

    public void method_6170(class_1657 player) { this.owner = player.method_5667(); }

    /** The owner, if it is in the same world. */
    public class_1309 method_35057() {
        return owner == null ? null : method_37908().method_18470(owner);
    }

    public class_1924 method_48926() { return method_37908(); }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (owner != null) nbt.method_25927("Owner", owner);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        owner = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
    }
}
