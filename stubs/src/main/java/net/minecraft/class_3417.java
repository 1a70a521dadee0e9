// Stand-in for Minecraft's SoundEvents, written from the mod's calls.
package net.minecraft;

/** The game's sounds that the mod plays; the stand-in knows them by their field names only. */
public final class class_3417 {
    private class_3417() {}

    private static class_3414 of(String name) {
        // Each sound is registered under an id made from its field name, e.g. field_14545 in the
        // default namespace, where the game registers every sound under its own sound id.
        return class_2378.method_10230(class_7923.field_41172, class_2960.method_60654(name), class_3414.method_47908(class_2960.method_60654(name)));
    }

    public static final class_3414 field_14545 = of("field_14545");
    public static final class_3414 field_14627 = of("field_14627");
    public static final class_3414 field_14645 = of("field_14645");
    public static final class_3414 field_14703 = of("field_14703");
    public static final class_3414 field_14709 = of("field_14709");
    public static final class_3414 field_14713 = of("field_14713");
    public static final class_3414 field_14736 = of("field_14736");
    public static final class_3414 field_14737 = of("field_14737");
    public static final class_3414 field_14738 = of("field_14738");
    public static final class_3414 field_14779 = of("field_14779");
    public static final class_3414 field_14792 = of("field_14792");
    /**
     * Only this one is kept as a registry entry, as the mod asks for it; the rest are plain sound
     * events.
     */
    public static final class_6880<class_3414> field_14793 = class_7923.field_41172.method_47983(of("field_14793"));
    public static final class_3414 field_14812 = of("field_14812");
    public static final class_3414 field_14820 = of("field_14820");
    public static final class_3414 field_14826 = of("field_14826");
    public static final class_3414 field_14834 = of("field_14834");
    public static final class_3414 field_14858 = of("field_14858");
    public static final class_3414 field_14865 = of("field_14865");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_14891 = of("field_14891");
    public static final class_3414 field_14910 = of("field_14910");
    public static final class_3414 field_14917 = of("field_14917");
    public static final class_3414 field_14941 = of("field_14941");
    public static final class_3414 field_14964 = of("field_14964");
    public static final class_3414 field_14970 = of("field_14970");
    public static final class_3414 field_14978 = of("field_14978");
    public static final class_3414 field_14993 = of("field_14993");
    public static final class_3414 field_15008 = of("field_15008");
    public static final class_3414 field_15015 = of("field_15015");
    public static final class_3414 field_15072 = of("field_15072");
    public static final class_3414 field_15119 = of("field_15119");
    public static final class_3414 field_15150 = of("field_15150");
    public static final class_3414 field_15161 = of("field_15161");
    public static final class_3414 field_15193 = of("field_15193");
    public static final class_3414 field_15195 = of("field_15195");
    public static final class_3414 field_17481 = of("field_17481");
    public static final class_3414 field_17482 = of("field_17482");
    public static final class_3414 field_17617 = of("field_17617");
    public static final class_3414 field_19153 = of("field_19153");
    public static final class_3414 field_20613 = of("field_20613");
    public static final class_3414 field_21949 = of("field_21949");
    public static final class_3414 field_38370 = of("field_38370");
    public static final class_3414 field_14815 = of("field_14815");
}
