// Stand-in for Minecraft's Blocks, written from the mod's calls.
package net.minecraft;

/** The game's blocks that the mod names. */
public final class class_2246 {
    private class_2246() {}

    /**
     * Every block built from this gets hardness 1.5, so dirt, sand, gravel, logs and others share
     * stone's hardness here instead of the game's own values.
     */
    private static class_4970.class_2251 s() { return class_4970.class_2251.method_9637().method_9632(1.5f); }

    private static class_4970.class_2251 plant() { return class_4970.class_2251.method_9637().method_9634().method_51371(); }

    private static <B extends class_2248> B reg(String id, B block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block);
    }

    private static class_2248 reg(String id, class_4970.class_2251 settings) { return reg(id, new class_2248(settings)); }

    public static final class_2248 field_10124 = reg("air", class_4970.class_2251.method_9637().air());
    public static final class_2248 field_10340 = reg("stone", s());
    public static final class_2248 field_10219 = reg("grass_block", s().method_9640());
    public static final class_2248 field_10566 = reg("dirt", s());
    public static final class_2248 field_10253 = reg("coarse_dirt", s());
    public static final class_2248 field_10520 = reg("podzol", s());
    public static final class_2248 field_10402 = reg("mycelium", s());
    public static final class_2248 field_28685 = reg("rooted_dirt", s());
    public static final class_2248 field_28681 = reg("moss_block", s());
    public static final class_2248 field_10491 = reg("snow_block", s());
    public static final class_2248 field_10445 = reg("cobblestone", s());
    public static final class_2248 field_9989 = reg("mossy_cobblestone", s());
    public static final class_2248 field_10255 = reg("gravel", s());
    public static final class_2248 field_10102 = reg("sand", s());
    public static final class_2248 field_10362 = reg("farmland", s());
    public static final class_2248 field_10194 = reg("dirt_path", s());
    public static final class_2248 field_9987 = reg("bedrock", s().method_9632(-1f));
    public static final class_2248 field_10382 = reg("water", class_4970.class_2251.method_9637().liquid());
    public static final class_2248 field_10036 = reg("fire", plant());
    public static final class_2248 field_10161 = reg("oak_planks", s().method_50013());
    public static final class_2248 field_10075 = reg("dark_oak_planks", s().method_50013());
    public static final class_2248 field_10010 = reg("dark_oak_log", s().method_50013());
    public static final class_2248 field_10431 = reg("oak_log", s().method_50013());
    public static final class_2397 field_10503 = reg("oak_leaves", new class_2397(class_4970.class_2251.method_9637().method_9632(0.2f).method_9640().method_22488()));
    public static final class_2248 field_10394 = reg("oak_sapling", new class_2248(plant().method_9640()));
    public static final class_2248 field_10293 = reg("wheat", new class_2248(plant().method_9640()));
    public static final class_2248 field_10620 = reg("oak_fence", s().method_22488());
    public static final class_2248 field_10131 = reg("oak_pressure_plate", plant());
    public static final class_2248 field_10593 = reg("cauldron", s().method_9632(2.0f).method_22488());
    public static final class_2199 field_10535 = reg("anvil", new class_2199(s().method_9632(5.0f).method_22488()));
    public static final class_2341 field_16337 = reg("grindstone", new class_2341(s().method_22488()) {
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) { b.method_11667(field_11007, field_11177); }
    });
    public static final class_2383 field_16333 = reg("blast_furnace", new class_2383(s()) {
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) { b.method_11667(field_11177, class_2741.field_12548); }
    });
    public static final class_2248 field_16329 = reg("smithing_table", s());
    public static final class_2248 field_16332 = reg("bell", s().method_22488());
    public static final class_3749 field_16541 = reg("lantern", new class_3749(s().method_22488()));
    public static final class_6089 field_31037 = reg("light", new class_6089(class_4970.class_2251.method_9637().air()));
    public static final class_3922 field_17350 = reg("campfire", new class_3922(s().method_22488()));
    public static final class_3922 field_23860 = reg("soul_campfire", new class_3922(s().method_22488()));
    public static final class_2323 field_10149 = reg("oak_door", new class_2323(s().method_22488()));
    public static final class_2248 field_10597 = reg("vine", plant());
    public static final class_2248 field_10211 = reg("bamboo", plant());
    public static final class_2248 field_10424 = reg("sugar_cane", plant());
    public static final class_2248 field_10029 = reg("cactus", s());
    public static final class_2248 field_10556 = reg("brown_mushroom_block", s());
    public static final class_2248 field_10240 = reg("red_mushroom_block", s());
    public static final class_2248 field_10580 = reg("mushroom_stem", s());
    public static final class_2248 field_20421 = reg("bee_nest", s());
    public static final class_2248 field_37546 = reg("mangrove_roots", s());
    public static final class_2248 field_28680 = reg("moss_carpet", plant());
    /**
     * Built with no collision, so the snow layer never blocks movement here, while the game's snow
     * layer has a collision shape.
     */
    public static final class_2248 field_10477 = reg("snow", plant());
    public static final class_2248 field_10515 = reg("netherrack", s());
    public static final class_2248 field_10114 = reg("soul_sand", s());
    public static final class_2248 field_22090 = reg("soul_soil", s());
    public static final class_2248 field_22120 = reg("crimson_nylium", s());
    public static final class_2248 field_22113 = reg("warped_nylium", s());
    public static final class_2248 field_22091 = reg("basalt", s());
    public static final class_2248 field_23869 = reg("blackstone", s());
    public static final class_2248 field_23874 = reg("polished_blackstone", s());
    public static final class_2248 field_23873 = reg("polished_blackstone_bricks", s());
    public static final class_2248 field_23875 = reg("cracked_polished_blackstone_bricks", s());
    public static final class_2510 field_23878 = reg("polished_blackstone_stairs", new class_2510(s().method_22488()));
    public static final class_2248 field_22122 = reg("crimson_fungus", plant());
    public static final class_2248 field_22123 = reg("warped_fungus", plant());
    public static final class_2248 field_22124 = reg("crimson_roots", plant());
    public static final class_2248 field_23078 = reg("warped_roots", plant());
    public static final class_2248 field_23079 = reg("nether_sprouts", plant());
    public static final class_2248 field_10205 = reg("poppy", plant());
    /**
     * Shares water's liquid settings, so class_2248 reports lava's fluid state as water here,
     * unlike the game.
     */
    public static final class_2248 field_10164 = reg("lava", class_4970.class_2251.method_9637().liquid());
    /**
     * Built from plant settings, so the portal breaks instantly here, while in the game it cannot
     * be mined.
     */
    public static final class_2248 field_10316 = reg("nether_portal", plant());
    public static final class_2248 field_9980 = reg("crafting_table", new CraftingTableBlock(s()));
}
