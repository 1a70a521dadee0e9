// Stand-in for Minecraft's DoorBlock, written from the mod's calls.
package net.minecraft;

/** A door, two blocks high, facing the way it opens out. */
public class class_2323 extends class_2248 {
    public static final class_2753 field_10938 = class_2383.field_11177;
    public static final class_2746 field_10945 = class_2741.field_12537;
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;

    public class_2323(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(field_10946, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10938, field_10945, field_10946); }

    @Override
    boolean collides(class_2680 state) { return !state.method_11654(field_10945); }
}
