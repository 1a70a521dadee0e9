// Stand-in for Minecraft's ParticleTypes, written from the mod's calls.
package net.minecraft;

/** The game's particles that the mod shows; the stand-in knows them by their field names only. */
public final class class_2398 {
    private class_2398() {}

    private static class_2400 of(String name) {
        // Minecraft's simple particle types hold only a flag for always showing; here each value
        // holds the same field-name id it is registered under.
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60654(name), new class_2400(class_2960.method_60654(name)));
    }

    public static final class_2400 field_11201 = of("field_11201");
    public static final class_2400 field_11203 = of("field_11203");
    public static final class_2400 field_11204 = of("field_11204");
    public static final class_2400 field_11205 = of("field_11205");
    public static final class_2400 field_11207 = of("field_11207");
    public static final class_2400 field_11211 = of("field_11211");
    public static final class_2400 field_11214 = of("field_11214");
    public static final class_2400 field_11215 = of("field_11215");
    public static final class_2400 field_11220 = of("field_11220");
    public static final class_2400 field_11224 = of("field_11224");
    public static final class_2400 field_11237 = of("field_11237");
    public static final class_2400 field_11240 = of("field_11240");
    public static final class_2400 field_11241 = of("field_11241");
    public static final class_2400 field_11249 = of("field_11249");
    public static final class_2400 field_17909 = of("field_17909");
    public static final class_2400 field_22246 = of("field_22246");
    public static final class_2400 field_22248 = of("field_22248");
    public static final class_2400 field_23114 = of("field_23114");
    public static final class_2400 field_28013 = of("field_28013");
    public static final class_2400 field_29644 = of("field_29644");
}
