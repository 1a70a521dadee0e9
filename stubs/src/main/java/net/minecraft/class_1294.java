// Stand-in for Minecraft's StatusEffects, written from the mod's calls.
package net.minecraft;

/** The game's status effects that the mod gives or checks. */
public final class class_1294 {
    private class_1294() {}

    /**
     * Speed carries no attribute modifier in this stub. In Minecraft, each level of speed adds 20
     * percent to movement speed as a multiplied-total modifier, so a mob with speed moves no
     * faster here.
     */
    public static final class_6880<class_1291> field_5904 = register("speed", effect(class_4081.field_18271, 0x33EBFF));
    public static final class_6880<class_1291> field_5909 = register("slowness", effect(class_4081.field_18272, 0x8BAFE0)
            .method_5566(class_5134.field_23719, class_2960.method_60654("effect.slowness"), -0.15, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> field_5911 = register("weakness", effect(class_4081.field_18272, 0x484D48)
            .method_5566(class_5134.field_23721, class_2960.method_60654("effect.weakness"), -4.0, class_1322.class_1323.field_6328));
    public static final class_6880<class_1291> field_5912 = register("glowing", effect(class_4081.field_18273, 0x94A061));
    public static final class_6880<class_1291> field_5905 = register("invisibility", effect(class_4081.field_18271, 0xF6F6F6));
    public static final class_6880<class_1291> field_5918 = register("fire_resistance", effect(class_4081.field_18271, 0xFF9900));
    public static final class_6880<class_1291> field_5919 = register("blindness", effect(class_4081.field_18272, 0x1F1F23));
    public static final class_6880<class_1291> field_5906 = register("slow_falling", effect(class_4081.field_18271, 0xF3CFB9));

    private static class_1291 effect(class_4081 category, int color) {
        return new class_1291(category, color) {};
    }

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60654(id), effect);
    }
}
