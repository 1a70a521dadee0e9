// Stand-in for Minecraft's Biomes, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The keys of the biomes the mod names, and of the flat worlds' own. */
public final class class_1972 {
    /** Every key below, in order; the biome registry holds one biome for each. */
    public static final List<class_5321<class_1959>> ALL = new ArrayList<>();

    public static final class_5321<class_1959> field_9451 = key("plains");
    public static final class_5321<class_1959> field_9455 = key("sunflower_plains");
    public static final class_5321<class_1959> field_35117 = key("snowy_plains");
    public static final class_5321<class_1959> field_9424 = key("desert");
    public static final class_5321<class_1959> field_9471 = key("swamp");
    public static final class_5321<class_1959> field_38748 = key("mangrove_swamp");
    public static final class_5321<class_1959> field_9409 = key("forest");
    public static final class_5321<class_1959> field_9414 = key("flower_forest");
    public static final class_5321<class_1959> field_9412 = key("birch_forest");
    public static final class_5321<class_1959> field_9475 = key("dark_forest");
    public static final class_5321<class_1959> field_35112 = key("old_growth_birch_forest");
    public static final class_5321<class_1959> field_35119 = key("old_growth_pine_taiga");
    public static final class_5321<class_1959> field_35120 = key("old_growth_spruce_taiga");
    public static final class_5321<class_1959> field_9420 = key("taiga");
    public static final class_5321<class_1959> field_9454 = key("snowy_taiga");
    public static final class_5321<class_1959> field_9449 = key("savanna");
    public static final class_5321<class_1959> field_9430 = key("savanna_plateau");
    public static final class_5321<class_1959> field_35116 = key("windswept_hills");
    public static final class_5321<class_1959> field_35111 = key("windswept_gravelly_hills");
    public static final class_5321<class_1959> field_35113 = key("windswept_forest");
    public static final class_5321<class_1959> field_35110 = key("windswept_savanna");
    public static final class_5321<class_1959> field_9417 = key("jungle");
    public static final class_5321<class_1959> field_9415 = key("badlands");
    public static final class_5321<class_1959> field_9443 = key("eroded_badlands");
    public static final class_5321<class_1959> field_34470 = key("meadow");
    public static final class_5321<class_1959> field_34471 = key("grove");
    public static final class_5321<class_1959> field_34475 = key("stony_peaks");
    public static final class_5321<class_1959> field_9438 = key("river");
    public static final class_5321<class_1959> field_9419 = key("stony_shore");
    public static final class_5321<class_1959> field_9461 = key("nether_wastes");

    private class_1972() {}

    /**
     * Appends each key to ALL as its field is initialised, so ALL follows declaration order; the
     * game's Biomes class keeps no such list and names many more biomes.
     */
    private static class_5321<class_1959> key(String id) {
        class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(id));
        ALL.add(key);
        return key;
    }
}
