// Stand-in for Minecraft's VillagerEntity, written from the mod's calls.
package net.minecraft;

public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(type, world); }

    @Override protected void method_7237() {}

    @Override public class_1296 method_5613(class_3218 world, class_1296 partner) { return null; }
}
