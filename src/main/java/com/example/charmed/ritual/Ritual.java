/*
 * Pairs each demon variant with a duration and four ingredient ids, plus lookups by wraparound
 * index and by ingredient.
 */
package com.example.charmed.ritual;

import com.example.charmed.entity.DemonVariant;

import java.util.List;

// Each demon variant has an altar recipe: a ritual duration in seconds and its ingredients.
public enum Ritual {
    /**
     * Durations rise in 5-second steps from 5 to 30 in declaration order.
     */
    SCAVENGER(DemonVariant.SCAVENGER_DEMON, 5,
            "minecraft:rotten_flesh", "minecraft:bone", "minecraft:spider_eye", "charmed_powers:henbane"),
    INCUBUS(DemonVariant.INCUBUS, 10,
            "minecraft:crimson_fungus", "minecraft:glowstone_dust", "minecraft:sweet_berries", "charmed_powers:belladonna"),
    HALF_DEMON(DemonVariant.HALF_DEMON, 15,
            "minecraft:nether_wart", "minecraft:blaze_powder", "minecraft:gold_ingot", "charmed_powers:mandrake"),
    SUCCUBUS(DemonVariant.SUCCUBUS, 20,
            "minecraft:ghast_tear", "minecraft:rose_bush", "minecraft:glowstone_dust", "charmed_powers:hellebore"),
    GRIMLOCK(DemonVariant.GRIMLOCK, 25,
            "minecraft:magma_cream", "minecraft:blackstone", "minecraft:bone_block", "charmed_powers:hemlock"),
    KRYCHEK(DemonVariant.KRYCHEK_DEMON, 30,
            "minecraft:wither_skeleton_skull", "minecraft:netherite_scrap", "minecraft:ghast_tear", "charmed_powers:mandrake");

    public final DemonVariant variant;
    public final int seconds;
    private final List<String> items;

    Ritual(DemonVariant variant, int seconds, String... items) {
        this.variant = variant;
        this.seconds = seconds;
        this.items = List.of(items);
    }

    public List<String> items() { return items; }
    /**
     * Exact id match, e.g. "minecraft:bone" is used only by SCAVENGER.
     */
    public boolean uses(String itemId) { return items.contains(itemId); }

    /**
     * Wraps any index onto the six values: -1 gives KRYCHEK and 6 gives SCAVENGER.
     */
    public static Ritual byIndex(int i) { return values()[Math.floorMod(i, values().length)]; }

    /**
     * True if any of the six recipes lists the id.
     */
    public static boolean isAnyIngredient(String itemId) {
        for (Ritual r : values()) if (r.uses(itemId)) return true;
        return false;
    }
}
