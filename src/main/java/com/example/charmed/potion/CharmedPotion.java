/*
 * Defines each potion as a fixed ingredient list plus an id, a display name, a tint and a thrown
 * flag, and answers brewing questions against those lists. complete finds the potion whose recipe
 * equals a set of added ingredients. fits tells whether a partial set can still grow into some
 * recipe. isIngredient tells whether an item id appears in any recipe. Every lookup scans values()
 * in declaration order and returns the first match, or null or false when nothing matches.
 */
package com.example.charmed.potion;

import java.util.List;
import java.util.Set;

/**
 * The charmed potions. Each has its ingredients, a display name, a colour and whether it is thrown.
 */
public enum CharmedPotion {

    /**
     * Some ingredients appear in more than one recipe, such as henbane in VANQUISHING and
     * STUNNING, so a single ingredient does not identify a potion.
     */
    HEALING("healing", "Healing Potion", 0xE0115F,
            List.of("charmed_powers:silver_leaf", "charmed_powers:calendula"), false),
    SLEEPING("sleeping", "Sleeping Potion", 0x4B1A8C,
            List.of("minecraft:poppy", "charmed_powers:yarrow", "charmed_powers:brisbane"), true),
    VANQUISHING("vanquishing", "Vanquishing Potion", 0x8A0B22,
            List.of("charmed_powers:toadflax", "charmed_powers:hemlock", "charmed_powers:henbane"), true),
    STUNNING("stunning", "Stunning Potion", 0xFFEB1F,
            List.of("charmed_powers:henbane", "charmed_powers:mandrake", "charmed_powers:belladonna"), true),
    INVISIBILITY("invisibility", "Invisibility Potion", 0xAFEEEE,
            List.of("charmed_powers:amaranth", "charmed_powers:hellebore", "charmed_powers:chicory"), false),
    FIRE_RESISTANCE("fire_resistance", "Fire Resistance Potion", 0xFF6A00,
            List.of("charmed_powers:dictamnus", "charmed_powers:greater_plantain", "charmed_powers:agave"), false),
    LIGHTNING_RESISTANCE("lightning_resistance", "Lightning Resistance Potion", 0x1E6BFF,
            List.of("charmed_powers:rowan_berries", "charmed_powers:mistletoe", "charmed_powers:houseleek"), false);

    public final String id;
    public final String displayName;
    public final int color;
    public final List<String> ingredients;
    public final boolean thrown;

    CharmedPotion(String id, String displayName, int color, List<String> ingredients, boolean thrown) {
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.ingredients = ingredients;
        this.thrown = thrown;
    }

    /**
     * Linear search by id. It returns null for an unknown id and also for a null id, because
     * equals(null) is false.
     */
    public static CharmedPotion byId(String id) {
        for (CharmedPotion p : values()) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    /** The potion whose ingredient set is exactly {@code added}, in any order — or null if it isn't complete. */
    public static CharmedPotion complete(Set<String> added) {
        for (CharmedPotion p : values()) {
            // The size check plus containsAll amounts to set equality, since a Set holds no
            // duplicates. For example, {calendula, silver_leaf} matches HEALING, but adding any
            // third item fails the size check.
            if (added.size() == p.ingredients.size() && added.containsAll(p.ingredients)) return p;
        }
        return null;
    }

    /** Whether any potion still contains all of {@code added}. */
    public static boolean fits(Set<String> added) {
        for (CharmedPotion p : values()) {
            // An empty set fits every potion, so this returns true for it. {henbane} fits both
            // VANQUISHING and STUNNING, while {henbane, calendula} fits none.
            if (p.ingredients.containsAll(added)) return true;
        }
        return false;
    }

    public static boolean isIngredient(String itemId) {
        for (CharmedPotion p : values()) {
            if (p.ingredients.contains(itemId)) return true;
        }
        return false;
    }
}
