// Stand-in for Minecraft's PassiveEntity, written from the mod's calls.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }

    /** The young of this and a partner, or null for none. */
    public abstract class_1296 method_5613(class_3218 world, class_1296 partner);

    /** Whether the stack can be fed to breed. */
    public boolean method_6481(class_1799 stack) { return false; }
}
