// Stand-in for Minecraft's Items, written from the mod's calls.
package net.minecraft;

/** The game's items that the mod or its data names. */
public final class class_1802 {
    private class_1802() {}

    private static class_1792 item(String id) { return item(id, 64); }

    private static class_1792 item(String id, int max) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), new class_1792(new class_1792.class_1793().method_7889(max)));
    }

    private static class_1792 block(class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(block), new class_1747(block, new class_1792.class_1793()));
    }

    public static final class_1792 field_8162 = block(class_2246.field_10124);
    /**
     * Most entries are plain items whose use does nothing, unlike the game's bottles, buckets,
     * potions, pearls and flint and steel, which act when used.
     */
    public static final class_1792 field_8469 = item("glass_bottle");
    public static final class_1792 field_8705 = item("water_bucket", 1);
    public static final class_1792 field_8550 = item("bucket", 16);
    public static final class_1792 field_8574 = item("potion", 1);
    public static final class_1792 field_8529 = item("book");
    public static final class_1792 field_8884 = item("flint_and_steel", 1);
    public static final class_1792 field_8814 = item("fire_charge");
    public static final class_1792 field_8687 = item("emerald");
    public static final class_1792 field_23848 = block(class_2246.field_23874);
    public static final class_1792 field_8397 = item("gold_nugget");
    public static final class_1792 field_8790 = item("nether_wart");
    public static final class_1792 field_8634 = item("ender_pearl", 16);
    public static final class_1792 field_8153 = item("feather");
    public static final class_1792 field_8178 = item("packed_ice");
    public static final class_1792 field_8449 = item("ender_eye");
    public static final class_1792 field_8614 = item("phantom_membrane");
    /**
     * Soul lantern, packed ice, TNT, lightning rod and the skull are block items in the game but
     * plain items here, so they place nothing.
     */
    public static final class_1792 field_22001 = item("soul_lantern");
    public static final class_1792 field_8626 = item("tnt");
    public static final class_1792 field_8463 = item("golden_apple");
    public static final class_1792 field_8255 = item("shield", 1);
    public static final class_1792 field_8288 = item("turtle_helmet", 1);
    public static final class_1792 field_28410 = item("amethyst_shard");
    public static final class_1792 field_22022 = item("netherite_ingot");
    public static final class_1792 field_8137 = item("nether_star");
    public static final class_1792 field_8233 = item("chorus_fruit");
    public static final class_1792 field_37538 = item("echo_shard");
    public static final class_1792 field_27051 = item("lightning_rod");
    public static final class_1792 field_8791 = item("wither_skeleton_skull");
    public static final class_1792 field_8470 = item("rabbit_foot");
    public static final class_1792 field_8183 = item("blaze_powder");
    public static final class_1792 field_8894 = item("blaze_rod");
    public static final class_1792 field_8638 = block(class_2246.field_10593);
    public static final class_1792 field_8689 = block(class_2246.field_10205);
    public static final class_1792 field_8270 = block(class_2246.field_10219);
    public static final class_1792 field_8831 = block(class_2246.field_10566);
    public static final class_1792 field_20391 = block(class_2246.field_10340);
    public static final class_1792 field_20412 = block(class_2246.field_10445);
    public static final class_1792 field_8118 = block(class_2246.field_10161);
    public static final class_1792 field_8583 = block(class_2246.field_10431);
    public static final class_1792 field_17346 = block(class_2246.field_17350);
    public static final class_1792 field_23842 = block(class_2246.field_23860);
    public static final class_1792 field_8782 = block(class_2246.field_10535);
    public static final class_1792 field_23843 = block(class_2246.field_23869);
    public static final class_1792 field_8067 = block(class_2246.field_10114);
    public static final class_1792 field_8324 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("bone_meal"), new BoneMealItem(new class_1792.class_1793()));

    static {
        // Each of these gets a stack size of 64, though the game's honey bottle holds 16 and its
        // totem 1.
        for (String id : new String[]{"blaze_rod", "bone", "bone_block", "bread", "coal", "crimson_fungus", "crying_obsidian", "diamond",
                "enchanted_golden_apple", "experience_bottle", "ghast_tear", "glow_ink_sac", "glowstone_dust", "gold_block", "gold_ingot",
                "golden_carrot", "honey_bottle", "iron_ingot", "lapis_lazuli", "magma_cream", "netherite_scrap", "rose_bush", "rotten_flesh",
                "spider_eye", "sweet_berries", "totem_of_undying", "wither_rose", "copper_ingot", "stick", "string", "paper", "leather",
                "iron_nugget", "redstone", "quartz", "obsidian", "glass"}) {
            if (!class_7923.field_41178.method_10250(class_2960.method_60654(id))) item(id);
        }
    }
}
