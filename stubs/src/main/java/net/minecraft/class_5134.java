// Stand-in for Minecraft's EntityAttributes, written from the mod's calls.
package net.minecraft;

/** The attributes the mod reads and sets. */
public final class class_5134 {
    private class_5134() {}

    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> field_23717 = of("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23718 = of("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final class_6880<class_1320> field_23720 = of("generic.flying_speed", 0.4, 0.0, 1024.0);
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23724 = of("generic.armor", 0.0, 0.0, 30.0);
    public static final class_6880<class_1320> field_23728 = of("generic.jump_strength", 0.42, 0.0, 32.0);
    public static final class_6880<class_1320> field_47760 = of("generic.scale", 1.0, 0.0625, 16.0);

    /**
     * Unlike the game, which registers each attribute in its attribute registry, this stub wraps
     * every attribute in an unregistered direct entry.
     */
    private static class_6880<class_1320> of(String name, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1320(name, fallback, min, max));
    }
}
