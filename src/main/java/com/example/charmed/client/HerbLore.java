/*
 * Holds a fixed, ordered table of herb records. Each record pairs an id and display name with the
 * texture file and pixel size of its plant picture, a growth-stages flag, and three text passages:
 * a fact, a magic note and a medicine note. The table is built once when the class initialises.
 * The class cannot be instantiated, so the static list is its only state. Entries keep the order
 * written here, and nothing in this class sorts, indexes or looks them up.
 */
package com.example.charmed.client;

import java.util.List;

/** Lore and real-world uses for every herb. */
public final class HerbLore {

    /** plantTexture is the exact texture file name; plantSize is its size in px. */
    public record Entry(String id, String name, String plantTexture, int plantSize,
                        boolean growthStages, String fact, String magic, String medicine) {}

    /**
     * Eighteen entries, in the order they are written. List.of makes the list unmodifiable, so
     * add, remove or set throws UnsupportedOperationException, and a null entry would throw
     * NullPointerException while the class initialises. Every entry except rowan_berries uses a
     * texture named id plus _stage4, a size of 32 and growthStages true. rowan_berries breaks that
     * pattern: its texture is rowan_berry_leaves, its size is 16 and growthStages is false. So the
     * texture name has to be read from plantTexture rather than built from the id. List.of accepts
     * duplicates, so keeping each id unique is up to whoever adds an entry.
     */
    public static final List<Entry> ALL = List.of(
        new Entry("silver_leaf", "Silver Leaf", "silver_leaf_stage4", 32, true,
            "One plant called silverleaf, Leucophyllum, is nicknamed the barometer bush: it bursts into bloom after humid weather or rain, as if sensing the storm.",
            "Silvery leaves are tied to the moon in folklore, so silver plants turn up in moon and protection charms.",
            "Leaf tea is a traditional folk remedy for colds and fevers in Texas and northern Mexico."),

        new Entry("calendula", "Calendula", "calendula_stage4", 32, true,
            "Its name comes from the Latin calendae, the first day of the month, because it can bloom nearly every month. The petals were once a cheap stand-in for saffron.",
            "A sun flower of luck and protection. Garlands of marigold were hung over doors to guard a home.",
            "Petal salves and washes are used on small cuts, scrapes and irritated skin."),

        new Entry("yarrow", "Yarrow", "yarrow_stage4", 32, true,
            "Named for Achilles, who legend says used it to treat his soldiers' wounds. Its old nickname is soldier's woundwort.",
            "Hung over doorways and carried for courage and protection. Dried stalks were used for I Ching divination.",
            "Packed on cuts to slow bleeding, and brewed into tea for colds and fevers. It can irritate some people's skin."),

        new Entry("brisbane", "Brisbane", "brisbane_stage4", 32, true,
            "Brisbane is a herb invented for this mod. It blooms only by moonlight, opening pale violet petals at midnight and closing them at dawn. Gardeners swear each bloom remembers the last dream dreamed nearby.",
            "Tucked under a pillow, it is said to make dreams gentle and deep, which is why it goes into the Sleeping Potion.",
            "Wise women steep the petals into a tea to ease restless nights."),

        new Entry("toadflax", "Toadflax", "toadflax_stage4", 32, true,
            "Also called butter-and-eggs for its yellow and orange flowers. The blooms are shut tight, so only strong bumblebees can pry them open for the nectar.",
            "Hung in homes and stables to ward off hexes and bad luck.",
            "Once used as a diuretic and for skin ointments. It is mildly toxic, so it is rarely used now."),

        new Entry("hemlock", "Hemlock", "hemlock_stage4", 32, true,
            "Poison hemlock killed the philosopher Socrates. Every part is deadly, and it looks very like wild carrot or parsley.",
            "Linked in lore with death, banishing and curses.",
            "Tiny doses were once used as a sedative and painkiller, but the gap between dose and poison was too thin. Never eat it."),

        new Entry("henbane", "Henbane", "henbane_stage4", 32, true,
            "It holds the same family of chemicals as belladonna and mandrake, and was a key ingredient of the medieval witch's flying ointment.",
            "Tied to trances, prophecy and flying ointments. Priestesses of the oracles are said to have used it.",
            "Used as a pain and spasm reliever and a sedative. Its scopolamine is still used in motion-sickness patches today, but the plant is very poisonous."),

        new Entry("mandrake", "Mandrake", "mandrake_stage4", 32, true,
            "The forked root looks like a tiny person, so legend says it screams when pulled and kills whoever hears it. People tied dogs to the stem to yank it out.",
            "Carried as a charm for protection, luck and fertility, and kept in the home as a guardian.",
            "Used since ancient times as an anaesthetic and sleep aid. It is poisonous."),

        new Entry("belladonna", "Belladonna", "belladonna_stage4", 32, true,
            "Bella donna means beautiful lady in Italian: women once put drops in their eyes to widen the pupils. It is also called deadly nightshade.",
            "A staple of witch lore, linked to hexes, visions and the war goddess Bellona.",
            "Atropine, named after it, is still used by eye doctors to widen pupils and in some heart treatments. The raw plant is deadly."),

        new Entry("amaranth", "Amaranth", "amaranth_stage4", 32, true,
            "Its name means unfading in Greek, because the dried flowers keep their colour. The Aztecs grew it as a grain and used it in ceremonies.",
            "A symbol of immortality, woven into funeral wreaths in ancient Greece and used in healing charms.",
            "The leaves and seeds are nutritious, and the plant was used for diarrhoea and mouth sores."),

        new Entry("hellebore", "Hellebore", "hellebore_stage4", 32, true,
            "Often called the Christmas rose because it blooms in winter. Ancient Greeks used it to treat madness.",
            "Folk tradition claimed that scattering hellebore made a person invisible, and that it drove off evil spirits.",
            "The root was an old purgative, but it is poisonous to the heart and is no longer used."),

        new Entry("chicory", "Chicory", "chicory_stage4", 32, true,
            "The roasted root is a coffee substitute, famous in New Orleans. Its sky-blue flowers open in the morning and close by afternoon.",
            "Lore says chicory can open locked boxes and, carried in a charm, make you unseen.",
            "The root is a mild digestive tonic that holds inulin, a prebiotic fibre."),

        new Entry("dictamnus", "Dictamnus", "dictamnus_stage4", 32, true,
            "The gas plant, or burning bush. On hot, still days it gives off an oil vapour that can flash into flame without harming the plant. Some have wondered if it was the Burning Bush of the Bible.",
            "Linked in lore to fire and to guarding against flame.",
            "Once used as a tonic and fever remedy. Touching it in sunlight can blister skin."),

        new Entry("greater_plantain", "Greater Plantain", "greater_plantain_stage4", 32, true,
            "Settlers' footprints seemed to bring it everywhere, so some Native American peoples called it white man's foot.",
            "One of the nine sacred herbs of the Anglo-Saxon Nine Herbs Charm, where it is called waybread.",
            "Leaves are crushed onto bites, stings and small wounds. It has been used this way for centuries."),

        new Entry("agave", "Agave", "agave_stage4", 32, true,
            "Blue agave becomes tequila. Some kinds bloom once after many years and then die, earning the name century plant.",
            "The Aztecs held it sacred to the goddess Mayahuel and hung it over doors to ward off evil.",
            "The sap was used on wounds and burns. Raw sap can irritate the skin."),

        new Entry("rowan_berries", "Rowan Berry", "rowan_berry_leaves", 16, false,
            "Each berry has a tiny five-pointed star on its underside, a pentagram, which is why people thought the tree protected a home.",
            "Planted by doors and used for crosses of twigs tied with red thread to keep witchcraft and evil away.",
            "The berries are rich in vitamin C and make a tart jelly. Raw, they are sour and can upset the stomach."),

        new Entry("mistletoe", "Mistletoe", "mistletoe_stage4", 32, true,
            "A semi-parasite that grows on tree branches. Birds spread it by wiping its sticky seeds onto bark. The berries are poisonous.",
            "The Druids held it sacred, especially when it grew on oak, and cut it with a golden sickle.",
            "Extracts are used in complementary cancer care in parts of Europe, though the evidence is weak."),

        new Entry("houseleek", "Houseleek", "houseleek_stage4", 32, true,
            "Grown on roofs for centuries. Charlemagne is said to have ordered it planted on every roof to keep lightning away.",
            "Said to protect a house from lightning, fire and witchcraft.",
            "The juice of the fleshy leaves was a folk remedy for burns, insect bites, warts and earache.")
    );

    /**
     * The empty private constructor means nothing can create an instance, so the class only serves
     * its static table.
     */
    private HerbLore() {}
}
