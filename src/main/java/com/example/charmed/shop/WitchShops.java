/*
 * Builds villager-style trade offers for five witch roles from static tables. Herb stocks are
 * lists of goods, each tagged with the level that offers it. Potions are grouped by difficulty.
 * Parallel arrays indexed by level minus one give the price coin, the coin count and the trade XP.
 * offersFor clamps the level for indexing, then picks either the kitchen witch's potion row or the
 * role's herb list. It wraps each entry as a trade whose item is looked up by id in the item
 * registry. Level names and XP thresholds are exposed for levelling.
 */
package com.example.charmed.shop;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9306;

/** Static trade tables for the five sell witches: herbs by level,
 *  potions by difficulty. Witch levels run 1–5. */
public class WitchShops {
    /** 5 levels, XP thresholds between. */
    public static final String[] LEVEL_NAMES = {
            "Novice", "Apprentice", "Journeywitch", "Adept", "Master"};
    /**
     * Index i holds the XP needed to reach level i + 2; for example, 70 XP reaches level 3, and
     * MAX_LEVEL has no entry.
     */
    public static final int[] LEVEL_UP_AT = {10, 70, 150, 250}; // to reach 2..5
    public static final int MAX_LEVEL = 5;

    /**
     * One stock entry: item id in the charmed_powers namespace, stack size sold, and the exact
     * witch level that offers it.
     */
    private record Good(String item, int count, int level) {}

    /* ------------- herb stocks (per witch, by level) ------------- */

    private static final List<Good> FOREST = new ArrayList<>();
    private static final List<Good> NATURE = new ArrayList<>();
    private static final List<Good> DARK = new ArrayList<>();
    private static final List<Good> ELEMENTALIST = new ArrayList<>();

    /**
     * Each herb adds two goods at the same level, 3 seeds and 4 of the herb, so two herbs at level
     * 1 give the forest witch four level-1 offers.
     */
    private static void herb(List<Good> shop, String herb, int level) {
        shop.add(new Good(herb + "_seeds", 3, level));
        shop.add(new Good(herb, 4, level));
    }

    static {
        herb(FOREST, "silver_leaf", 1);
        herb(FOREST, "calendula", 1);
        herb(FOREST, "yarrow", 2);
        herb(FOREST, "chicory", 3);
        herb(FOREST, "greater_plantain", 4);
        herb(FOREST, "mistletoe", 5);

        herb(NATURE, "toadflax", 1);
        herb(NATURE, "dictamnus", 2);
        herb(NATURE, "amaranth", 3);
        herb(NATURE, "houseleek", 4);
        // Nature and dark witches have no herb pair at level 5; their only level-5 good is a
        // single sapling.
        NATURE.add(new Good("rowan_sapling", 1, 5));

        herb(DARK, "brisbane", 1);
        herb(DARK, "hemlock", 2);
        herb(DARK, "henbane", 3);
        herb(DARK, "belladonna", 4);
        DARK.add(new Good("rowan_sapling", 1, 5));

        herb(ELEMENTALIST, "mandrake", 1);
        herb(ELEMENTALIST, "hellebore", 2);
        herb(ELEMENTALIST, "agave", 3);
        // At level 4 the elementalist sells 3 berries instead of a herb pair.
        ELEMENTALIST.add(new Good("rowan_berries", 3, 4));
        ELEMENTALIST.add(new Good("rowan_sapling", 1, 5));
    }

    /* ------------- potions (kitchen witch), by difficulty 1..5 ---------- */

    private static final String[][] POTIONS = {
            {"healing"},                                        // difficulty 1
            {"sleeping"},                                       // 2
            {"invisibility", "fire_resistance"},                // 3
            {"stunning", "lightning_resistance"},               // 4
            {"vanquishing"},                                    // 5
    };

    /**
     * Trade XP per level or difficulty, indexed by level minus one; potions give more than herbs
     * at every level.
     */
    private static final int[] HERB_XP = {1, 2, 4, 8, 10};
    private static final int[] POTION_XP = {2, 5, 10, 15, 20};

    /**
     * True for exactly the five roles that offersFor has stock for; any other role gets no offers.
     */
    public static boolean sells(String role) {
        return switch (role) {
            case "kitchen_witch", "forest_witch", "nature_witch", "dark_witch", "elementalist_mage" -> true;
            default -> false;
        };
    }

    /** XP at which level+1 is reached (current level is 1..4). */
    public static int upperXp(int level) {
        // Level must be at least 1; level 1 returns LEVEL_UP_AT[0] = 10, and level 5 or higher
        // returns Integer.MAX_VALUE so no further level is reachable.
        return level >= MAX_LEVEL ? Integer.MAX_VALUE : LEVEL_UP_AT[level - 1];
    }

    /**
     * Resolves the id in the charmed_powers namespace through the item registry and builds a stack
     * of the given count.
     */
    private static class_1799 item(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(
                class_2960.method_60655("charmed_powers", id)), count);
    }

    private static class_1914 offer(String coin, int amount, class_1799 sell, int uses, int xp) {
        // The price is amount coins of the named kind; uses caps how often the trade runs, xp is
        // the merchant XP, and 0.05 is the price multiplier.
        return new class_1914(new class_9306(ModCoins.byName(coin), amount), sell, uses, xp, 0.05f);
    }

    /** Offers available to a witch at a given level: the kitchen witch
     *  sells the potions of that difficulty, the others the herbs of
     *  exactly that level. */
    public static List<class_1914> offersFor(String role, int level) {
        List<class_1914> out = new ArrayList<>();
        // Clamps only the table index, so level 7 reads row 5 and level 0 reads row 1; the herb
        // filter below compares the raw level, so out-of-range levels get no herb offers.
        int d = Math.max(1, Math.min(MAX_LEVEL, level));
        if (role.equals("kitchen_witch")) {
            for (int i = 0; i < POTIONS[d - 1].length; i++) {
                // POTION_COIN and POTION_COUNT rows must have the same lengths as the POTIONS
                // rows; for difficulty 3 this gives invisibility and fire_resistance, each for 1
                // gold, 12 uses and 10 XP.
                out.add(offer(POTION_COIN[d - 1][i], POTION_COUNT[d - 1][i],
                        item(POTIONS[d - 1][i], 1), 12, POTION_XP[d - 1]));
            }
            return out;
        }
        List<Good> shop = switch (role) {
            case "forest_witch" -> FOREST;
            case "nature_witch" -> NATURE;
            case "dark_witch" -> DARK;
            case "elementalist_mage" -> ELEMENTALIST;
            // An unknown role falls through to an empty list, so the method returns no offers.
            default -> List.of();
        };
        for (Good g : shop) {
            if (g.level() != level) continue;
            // Example: a forest witch at level 2 gets yarrow_seeds ×3 and yarrow ×4, each for 2
            // iron, with 16 uses and 2 XP.
            out.add(offer(HERB_COIN[d - 1], HERB_COUNT[d - 1],
                    item(g.item(), g.count()), 16, HERB_XP[d - 1]));
        }
        return out;
    }

    // Prices by level: coin type and number of coins.
    private static final String[][] POTION_COIN =
            {{"iron"}, {"iron"}, {"gold", "gold"}, {"gold", "gold"}, {"gold"}};
    /**
     * Each row gives the coin counts for the matching potions in POTIONS.
     */
    private static final int[][] POTION_COUNT =
            {{2}, {4}, {1, 1}, {2, 2}, {3}};
    private static final String[] HERB_COIN =
            {"copper", "iron", "iron", "iron", "gold"};
    /**
     * Herb prices by level minus one; for example, any level-5 good costs 1 gold.
     */
    private static final int[] HERB_COUNT = {6, 2, 3, 5, 1};
}
