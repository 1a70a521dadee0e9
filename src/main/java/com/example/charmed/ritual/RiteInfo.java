/*
 * Holds the names, quest ids and ten-item lists for the two final rites, chosen by a demon flag
 * that FinalRite passes in.
 */
package com.example.charmed.ritual;

import java.util.List;

// Names, quest ids and item lists of the two final rites, named for their bosses.
public final class RiteInfo {
    private RiteInfo() {}

    /**
     * The witch path fights The Source, so its rite carries that name, and the reverse holds for
     * the demon path.
     */
    public static final String WITCH_NAME = "Rite of the Source";
    public static final String DEMON_NAME = "Rite of the High Priestess";
    public static final String WITCH_QUEST = "high_priestess_final";
    public static final String DEMON_QUEST = "the_source_final";

    /**
     * tryStart requires every id in the list to lie in the pile, and one item of each is consumed.
     * Ids must match registry id strings exactly.
     */
    public static final List<String> WITCH_ITEMS = List.of(
            "charmed_powers:mistletoe", "charmed_powers:rowan_berries", "charmed_powers:hellebore", "charmed_powers:silver_leaf",
            "minecraft:amethyst_shard", "minecraft:ender_pearl", "minecraft:ghast_tear",
            "minecraft:wither_rose", "minecraft:glow_ink_sac", "minecraft:diamond");
    /**
     * Ghast tear appears in both lists.
     */
    public static final List<String> DEMON_ITEMS = List.of(
            "charmed_powers:henbane", "charmed_powers:belladonna", "charmed_powers:mandrake", "charmed_powers:hemlock",
            "minecraft:wither_skeleton_skull", "minecraft:netherite_scrap", "minecraft:ghast_tear",
            "minecraft:blaze_rod", "minecraft:crying_obsidian", "minecraft:soul_sand");

    public static List<String> items(boolean demon) { return demon ? DEMON_ITEMS : WITCH_ITEMS; }
    public static String name(boolean demon) { return demon ? DEMON_NAME : WITCH_NAME; }
    public static String questId(boolean demon) { return demon ? DEMON_QUEST : WITCH_QUEST; }
}
