/*
 * Builds a fixed catalog of quests once, when the class loads, and then answers lookups against
 * it. The static block registers each giver's name, path and unlock value with role. It then
 * passes fifteen authored rows per giver to chain, which adds the tier-derived counts, xp, points,
 * mana and rewards and appends the resulting quests to ALL. The two path finals live outside ALL.
 * Only finalFor and byId reach them, while chain(String) and total read ALL alone. Because ALL
 * fills in the order of the chain calls, a giver's list keeps its authored order.
 */
package com.example.charmed.quest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The quest catalog: every giver's chain of quests, built from rows of data,
 * plus one final quest for each path.
 */
public final class Quests {
    private Quests() {}

    /** Every chain quest (the finals are kept apart). */
    public static final List<Quest> ALL = new ArrayList<>();
    /** Each giver's title. */
    public static final Map<String, String> NAMES = new LinkedHashMap<>();
    /** The value at which each giver unlocks. */
    public static final Map<String, Integer> UNLOCK_AT = new LinkedHashMap<>();
    /** Each giver's path (1 = Book of Shadows, 2 = Grimoire). */
    public static final Map<String, Integer> SIDE = new LinkedHashMap<>();
    /** The number of quests in every giver's chain. */
    public static final int PER_GIVER = 15;

    /**
     * Prepended to bare ids. gather and craft add it only when the id has no colon, and hunt
     * always adds it.
     */
    private static final String MOD_PREFIX = "charmed_powers:";

    /**
     * Writes one entry into each of the three maps under the same id. A second call with the same
     * id would overwrite all three, and the linked maps keep the order of first insertion.
     */
    private static void role(String id, String name, int path, int unlock) {
        NAMES.put(id, name);
        SIDE.put(id, path);
        UNLOCK_AT.put(id, unlock);
    }

    static {
        // Book of Shadows givers (path 1) first, then the Grimoire givers (path 2).
        role("kitchen_witch", "Kitchen Witch", 1, 0);
        role("nature_witch", "Nature Witch", 1, 10);
        role("high_priestess", "High Priestess", 1, 25);
        // Static initializers run in textual order, so the collections above already exist here,
        // while FINAL_WITCH and FINAL_DEMON are created only after this block. A row's place in
        // the list becomes its quest number, so this first row becomes kitchen_witch_1. At tier 1
        // the multiplier is 1.0, so every count stays as written.
        chain(1, "kitchen_witch", 1, new String[] { "Lovely! A proper job, that.", "Wonderful, dear. Take a little something for your trouble.", "Just what the kettle needed." }, new String[] { "minecraft:bread*6", "minecraft:golden_carrot*4", "minecraft:emerald*3", "minecraft:bone_meal*16", "minecraft:honey_bottle*2" },
            gather("A Pinch of Silverleaf", "Silverleaf for my tea, dear.", "silver_leaf", 8),
            craft("Kitchen Remedies", "Every kitchen needs a healing draught.", "healing", 2),
            gather("Hearth and Home", "My garden is thirsty for yarrow.", "yarrow", 10),
            hunt("Pests in the Pantry", "Imps are nibbling the stores!", "demon_tier_1", 3),
            gather("Marigold Salve", "Calendula makes the best salve.", "calendula", 10),
            deliver("A Recipe for the Nature Witch", "I promised her my recipe.", "nature_witch"),
            craft("A Hint of Invisibility", "Sometimes a witch wants to go unseen.", "invisibility", 2),
            gather("Plantain Poultice", "Plantain heals nearly anything.", "greater_plantain", 12),
            hunt("Imps in the Cellar", "They are back in the cellar.", "demon_tier_1", 6),
            gather("Toadflax Tonic", "My tonic wants toadflax.", "toadflax", 10),
            craft("Fireproof Kettle", "A fire-proofing draught, please.", "fire_resistance", 2),
            gather("Chicory Coffee", "Chicory makes a fine brew.", "chicory", 10),
            deliver("Tea for the Priestess", "She likes my tea.", "high_priestess"),
            gather("Burning Bush", "Dictamnus for a special order.", "dictamnus", 8),
            craft("A Feast of Remedies", "The whole village is sniffling.", "healing", 4));
        // At tier 2, counts of 3 or more are multiplied by 1.5: mandrake 6 becomes 9, houseleek 8
        // becomes 12 and sleeping 3 becomes 5. The storm-ready craft's 2 and the final hunt's 1
        // stay as written. Xp runs from 50 to 190 in steps of 10.
        chain(1, "nature_witch", 2, new String[] { "The grove thanks you.", "Gently done. The moss remembers.", "You walk lightly. Good." }, new String[] { "minecraft:experience_bottle*3", "minecraft:ender_pearl*3", "minecraft:emerald*5", "minecraft:amethyst_shard*8", "minecraft:lapis_lazuli*16" },
            gather("Mandrake Roots", "The grove needs mandrake. Pull it carefully.", "mandrake", 6),
            hunt("Cleanse the Grove", "Demons have fouled the grove.", "demon_tier_1", 8),
            gather("Amaranth Heads", "Amaranth keeps the soil alive.", "amaranth", 10),
            craft("Storm-Ready", "Lightning scorches the oldest trees.", "lightning_resistance", 2),
            gather("Stone and Leaf", "Houseleek grows where nothing else will.", "houseleek", 8),
            deliver("Moss for the Kitchen", "Take this moss to the Kitchen Witch.", "kitchen_witch"),
            hunt("Fiends in the Fern", "Something stronger is stalking the ferns.", "demon_tier_2", 4),
            gather("Desert Bloom", "Agave, from the dry places.", "agave", 8),
            craft("Lullaby for the Wolves", "Some creatures need rest, not harm.", "sleeping", 3),
            gather("High Boughs", "Mistletoe grows only on old trees.", "mistletoe", 8),
            hunt("Fiend Hunt", "They return every night.", "demon_tier_2", 8),
            gather("Rowan Harvest", "Rowan berries keep evil away.", "rowan_berries", 12),
            deliver("Report to the Priestess", "The High Priestess must hear of this.", "high_priestess"),
            craft("Stillness Potions", "Stunned creatures cannot flee into the dark.", "stunning", 3),
            hunt("Heart of the Wild", "A great evil walks the wood.", "demon_tier_3", 1));
        // At tier 3, counts of 3 or more double: henbane 12 becomes 24 and the fourth hunt's 4
        // becomes 8, while vanquishing 2 stays 2. Row 10 (Vanquishing, Again) also gives a totem,
        // and row 15 also gives an enchanted golden apple.
        chain(1, "high_priestess", 3, new String[] { "The coven thanks you, sister.", "Well done. Walk lightly.", "You are a credit to the Book." }, new String[] { "minecraft:diamond*3", "minecraft:emerald*8", "minecraft:experience_bottle*6", "minecraft:golden_apple*2", "minecraft:ender_pearl*4" },
            gather("Winter Rose", "Hellebore blooms when others cannot.", "hellebore", 8),
            hunt("Guard the Gate", "The gate must not fall.", "demon_tier_2", 8),
            craft("The Vanquishing", "A vanquishing draught can end a demon for good.", "vanquishing", 2),
            gather("Beautiful Death", "Belladonna, for the rites.", "belladonna", 8),
            hunt("Archdemon Hunt", "An Archdemon stalks us. End it.", "demon_tier_3", 2),
            craft("Silence for the Dark", "Stunning draughts, for the front line.", "stunning", 4),
            gather("Hemlock for the Rite", "The old rites require hemlock.", "hemlock", 8),
            deliver("Orders for the Nature Witch", "Take my orders to the Nature Witch.", "nature_witch"),
            hunt("Archdemons Gather", "More of them come.", "demon_tier_3", 3),
            craft("Vanquishing, Again", "We need more vanquishing draughts.", "vanquishing", 3),
            gather("Henbane Smoke", "Henbane, for the wards.", "henbane", 12),
            deliver("A Word for the Kitchen", "Tell the Kitchen Witch the wards hold.", "kitchen_witch"),
            craft("Wings of the Coven", "A Levitation Amulet, to watch the borders.", "levitation_amulet", 1),
            hunt("Break the Siege", "End their siege for good.", "demon_tier_3", 4),
            craft("The Final Ward", "A Shielding Amulet. The last ward.", "shielding_amulet", 1));
        // The Grimoire givers use the same unlock values as the Book of Shadows givers, which is
        // why coinOf can pair them by position.
        role("smoke_demon", "Smoke Demon", 2, 0);
        role("koza_demon", "Koza Demon", 2, 10);
        role("the_source", "The Source", 2, 25);
        // Ids that already name a namespace, such as minecraft:coal, pass through gather
        // unchanged. Ritual rows carry an empty target, so only their count matters.
        chain(2, "smoke_demon", 1, new String[] { "Good. That is the smell of work done right.", "Hm. Adequate. Take this.", "Not bad for a newcomer." }, new String[] { "minecraft:coal*16", "minecraft:gold_ingot*6", "minecraft:magma_cream*4", "minecraft:iron_ingot*8", "minecraft:nether_wart*8" },
            gather("Ash and Henbane", "The forge burns best with henbane.", "henbane", 8),
            hunt("Witches at the Gate", "Witches sniff around our borders.", "witch_tier_1", 4),
            gather("Brimstone", "The great furnace is hungry.", "minecraft:blaze_powder", 8),
            deliver("A Word to the Shrine", "Carry my words to the Koza Demon.", "koza_demon"),
            gather("Fuel the Forge", "More coal. Always more coal.", "minecraft:coal", 32),
            hunt("Drive Them Off", "They crept back.", "witch_tier_1", 8),
            gather("Gold for the Forge", "A little gold, for the fine work.", "minecraft:gold_ingot", 8),
            gather("Warts and All", "Nether wart, for the brewing.", "minecraft:nether_wart", 12),
            ritual("The First Calling", "Show me you can call a demon.", 1),
            gather("Blaze Rods", "The forge wants rods.", "minecraft:blaze_rod", 4),
            hunt("Clear the Border", "A whole coven wanders our border.", "witch_tier_1", 12),
            deliver("A Word to the Source", "The Source must hear this. Go.", "the_source"),
            gather("Magma Cream", "Magma cream, for the glaze.", "minecraft:magma_cream", 6),
            gather("Dark Roots", "Mandrake, for a special order.", "mandrake", 8),
            ritual("Calling Again", "Call another demon.", 2));
        // The ritual counts 2 and 3 are left alone even though 3 meets the scaling threshold,
        // matching "three times" in the text. Soul sand 24 becomes 36 at tier 2.
        chain(2, "koza_demon", 2, new String[] { "The Abyss accepts your offering.", "Silence is the only thanks I give.", "The dark remembers." }, new String[] { "minecraft:glowstone_dust*8", "minecraft:ghast_tear*1", "minecraft:experience_bottle*3", "minecraft:gold_ingot*10", "minecraft:soul_sand*16" },
            gather("Deadly Nightshade", "The shrine requires belladonna.", "belladonna", 8),
            hunt("Silence the Coven", "Witches grow bold.", "witch_tier_2", 4),
            gather("Soul Sand Offering", "The shrine drinks soul sand.", "minecraft:soul_sand", 24),
            ritual("A Voice Answers", "Call a demon, and let the shrine hear it.", 2),
            gather("Hemlock Offering", "The shrine wants hemlock.", "hemlock", 8),
            deliver("A Word for the Forge", "Take this to the Smoke Demon.", "smoke_demon"),
            hunt("Silence More", "More of them.", "witch_tier_2", 8),
            gather("Glowing Dust", "Glowstone, for the candles.", "minecraft:glowstone_dust", 16),
            craft("Fire Made Flesh", "Craft a Fireball Amulet. Let me see the fire you carry.", "fireball_amulet", 1),
            gather("Ghast Tears", "Tears, for the shrine's bowl.", "minecraft:ghast_tear", 2),
            ritual("Three Calls", "Call a demon, three times.", 3),
            hunt("No Mercy", "Show no mercy to their adepts.", "witch_tier_2", 10),
            deliver("A Word for the Keep", "The Source awaits this message.", "the_source"),
            gather("Winter Rose", "Hellebore, for the black altar.", "hellebore", 8),
            craft("Blue Fire", "Craft an Energy Ball Amulet.", "energy_ball_amulet", 1));
        // The rituals keep 3, 4 and 5. The ghast tears' 3 becomes 6 and the blaze rods' 8 become
        // 16, while the single skull and the Nether Star stay at 1.
        chain(2, "the_source", 3, new String[] { "Enough. The Keep remembers.", "You serve well.", "Kneel or do not. You have earned this." }, new String[] { "minecraft:blaze_rod*4", "minecraft:netherite_scrap*1", "minecraft:experience_bottle*6", "minecraft:gold_block*2", "minecraft:ender_pearl*4" },
            gather("Tears of the Ghast", "Bring me ghast tears. I do not explain.", "minecraft:ghast_tear", 3),
            hunt("Witch Hunters", "Their strongest still walk free.", "witch_tier_3", 2),
            ritual("Three Calls", "A demon is a tool. A master needs many.", 3),
            gather("A Wither's Skull", "A skull from the Nether's deepest dark.", "minecraft:wither_skeleton_skull", 1),
            hunt("The Elder Hunt", "Destroy the Elder Witches.", "witch_tier_3", 3),
            gather("Scrap of the Deep", "Netherite scrap, for the crown.", "minecraft:netherite_scrap", 2),
            ritual("Four Calls", "Call four demons.", 4),
            deliver("A Word to the Shrine", "The Koza Demon wants to hear this.", "koza_demon"),
            hunt("Elders Fall", "Let their elders fall.", "witch_tier_3", 4),
            craft("A Spark of Power", "Craft a Shimmer Amulet.", "shimmer_amulet", 1),
            gather("Blaze Rods for the Keep", "The Keep burns on rods.", "minecraft:blaze_rod", 8),
            ritual("Five Calls", "Call five demons.", 5),
            craft("The Mark of Fear", "Craft a Fear Amulet.", "fear_amulet", 1),
            deliver("A Word to the Forge", "Tell the Smoke Demon it is time.", "smoke_demon"),
            gather("A Crown of Embers", "Bring me a Nether Star. Then I will crown you.", "minecraft:nether_star", 1));
    }

    // ---- each path's final quest ----
    public static final Quest FINAL_WITCH = new Quest("high_priestess_final", 1, "high_priestess", "The Source Rises", "The Source itself must fall, and only the coven's strongest can face it. I will write the Rite into your Book of Shadows.", "The Source is no more. The Book will remember your name.", Quest.Type.BOSS, "", 1, "", 400, 10, 0, "charmed_powers:wrath_of_the_elders_amulet*1");
    /**
     * Both finals are built directly with the same argument order chain uses. Each has type BOSS,
     * an empty target, count 1, 400 xp, 10 points and no mana. Because they are never added to
     * ALL, total and chain(String) leave them out.
     */
    public static final Quest FINAL_DEMON = new Quest("the_source_final", 2, "the_source", "The Priestess Falls", "The High Priestess still leads the light. Call her out and break her. The Rite will appear in your Grimoire.", "Her coven kneels. Take what is yours.", Quest.Type.BOSS, "", 1, "", 400, 10, 0, "charmed_powers:metamorphosis_amulet*1");

    /**
     * Holds one quest's authored data before chain adds the numbers that depend on tier and
     * position.
     */
    private record Row(String title, String opener, Quest.Type type, String target, int count, String to) {}

    /**
     * A bare id gains the mod prefix, so silver_leaf becomes charmed_powers:silver_leaf, while
     * minecraft:blaze_powder is kept as written. craft applies the same rule.
     */
    private static Row gather(String title, String opener, String item, int count) { return new Row(title, opener, Quest.Type.GATHER, item.contains(":") ? item : MOD_PREFIX + item, count, ""); }
    private static Row craft(String title, String opener, String item, int count) { return new Row(title, opener, Quest.Type.CRAFT, item.contains(":") ? item : MOD_PREFIX + item, count, ""); }
    /**
     * The prefix is added with no colon check, so hunt rows must pass a bare entity name.
     */
    private static Row hunt(String title, String opener, String entity, int count) { return new Row(title, opener, Quest.Type.HUNT, MOD_PREFIX + entity, count, ""); }
    /**
     * The target is empty, and chain never scales a ritual's count.
     */
    private static Row ritual(String title, String opener, int count) { return new Row(title, opener, Quest.Type.RITUAL, "", count, ""); }
    /**
     * The count is fixed at 1 and the target is empty. The recipient giver's id travels in the to
     * field.
     */
    private static Row deliver(String title, String opener, String to) { return new Row(title, opener, Quest.Type.DELIVER, "", 1, to); }

    /** The coin of a giver: the first givers copper, the second iron, the rest gold. */
    public static String coinOf(String giver) {
        // Any string outside the four listed cases falls to gold, including unknown ids. A null
        // giver makes the switch throw a NullPointerException.
        return switch (giver) {
            case "kitchen_witch", "smoke_demon" -> "copper";
            case "nature_witch", "koza_demon" -> "iron";
            default -> "gold";
        };
    }

    /** Builds a giver's chain of 15 quests from rows; counts, xp and mana scale with the tier. */
    private static void chain(int path, String giver, int tier, String[] thanks, String[] items, Row... rows) {
        // Throwing during static initialization makes class loading fail. The 15-row rule keeps
        // quest numbers at 1 to 15 and fixes the points and fifth-quest patterns.
        if (rows.length != PER_GIVER) throw new IllegalStateException(giver + " needs 15 quests");
        // The base is the first quest's xp and, divided by 5, the step between quests.
        int base = tier == 1 ? 20 : tier == 2 ? 50 : 100;
        for (int i = 0; i < rows.length; i++) {
            Row r = rows[i];
            double mult = tier == 1 ? 1.0 : tier == 2 ? 1.5 : 2.0;
            // Only counts of 3 or more scale, and never a ritual's, whose text names its count. Tier
            // 2 turns 8 into 12 and 3 into 5 (4.5 rounds up), while counts of 1 or 2 stay as given.
            int count = r.count() >= 3 && r.type() != Quest.Type.RITUAL ? (int) Math.round(r.count() * mult) : r.count();
            // Tier 1 gives 20, 24 and so on up to 76. Tier 3 gives 100 + 20i, ending at 380 for
            // quest 15.
            int xp = base + i * (base / 5);
            int points = 1 + i / 3; // 1,1,1,2,2,2,3,3,3,4,4,4,5,5,5
            // This is true for i equal to 4, 9 and 14, that is, quests 5, 10 and 15.
            boolean fifth = i % 5 == 4;
            // Those quests give 3, 5 or 8 mana for tiers 1, 2 and 3, and every other quest gives
            // 0.
            int mana = fifth ? (tier == 1 ? 3 : tier == 2 ? 5 : 8) : 0;
            List<String> reward = new ArrayList<>();
            // Five items cycle over fifteen quests, so each item is used three times: i = 7 takes
            // items[2].
            reward.add(items[i % items.length]);
            // extra rewards on the top tier's tenth and last quests
            if (tier == 3 && i == 9) reward.add("minecraft:totem_of_undying*1");
            if (tier == 3 && i == 14) reward.add("minecraft:enchanted_golden_apple*1");
            // The id uses the one-based position, giving values like nature_witch_1 to
            // nature_witch_15. The thank-you text cycles every three quests.
            Quest q = new Quest(giver + "_" + (i + 1), path, giver, r.title(), r.opener(), thanks[i % thanks.length], r.type(), r.target(), count, r.to(), xp, points, mana, reward.toArray(new String[0]));
            // an amulet chance on every fifth quest of the top tier
            if (tier == 3 && fifth) q.amuletChance = 0.25f;
            // Appending in row order is what keeps chain(String) in quest order.
            ALL.add(q);
        }
    }

    /**
     * Only the two tier-3 givers have finals, and every other giver gets null.
     */
    public static Quest finalFor(String giver) {
        if (giver.equals("high_priestess")) return FINAL_WITCH;
        if (giver.equals("the_source")) return FINAL_DEMON;
        return null;
    }

    /** Find a quest by id (chain or final). */
    public static Quest byId(String id) {
        // The null check runs first because the equals calls below are made on stored ids, not on
        // the argument.
        if (id == null) return null;
        if (FINAL_WITCH.id.equals(id)) return FINAL_WITCH;
        if (FINAL_DEMON.id.equals(id)) return FINAL_DEMON;
        // This is a linear scan over all 90 chain quests. Each giver's chain is built only once,
        // so the ids are unique and the first match is the only match.
        for (Quest q : ALL) if (q.id.equals(id)) return q;
        return null;
    }

    /** A giver's chain, in order. */
    public static List<Quest> chain(String giver) {
        // Builds a new list on every call. An unknown giver yields an empty list, not null.
        List<Quest> out = new ArrayList<>();
        for (Quest q : ALL) if (q.giver.equals(giver)) out.add(q);
        return out;
    }

    /** A path's number of chain quests. */
    public static int total(int path) {
        // Only ALL is counted, so each path gives 45 (three givers times 15) and the finals are
        // excluded.
        int n = 0;
        for (Quest q : ALL) if (q.path == path) n++;
        return n;
    }
}
