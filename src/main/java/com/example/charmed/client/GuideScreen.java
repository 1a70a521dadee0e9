/*
 * Draws a guide book as two-page spreads and turns it one spread at a time. A static page list is
 * built once, in reading order, from the page kinds, the TOPICS table, the Power values and the
 * DemonVariant values; the instance keeps only the current spread number. Each frame, method_25394
 * scales the book to fit the window and dispatches the spread's two pages by kind to their draw
 * methods. Those methods record clickable rectangles in unscaled book coordinates, and
 * method_25402 tests them using the same scale and origin. Static maps, filled in the static
 * block, supply each power's icon, damage line and description.
 */
package com.example.charmed.client;

import com.example.charmed.CharmedPowers;
import com.example.charmed.Power;
import com.example.charmed.entity.DemonVariant;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

/**
 * The Charmed Guide: a hardback book that behaves like a real book.
 *
 * It opens as a two page spread. Click the arrows, scroll, or press Left and
 * Right (or A and D) to turn pages and the view moves one spread at a time.
 *
 * The book is drawn at a fixed size and scaled down when the window is too
 * small, so it always sits centred.
 */
public class GuideScreen extends class_437 {

    /**
     * Both textures use the charmed_powers namespace; this one is drawn at its full BOOK_W by
     * BOOK_H size as the spread background.
     */
    private static final class_2960 BOOK_TEXTURE =
            class_2960.method_60655("charmed_powers", "textures/gui/guide_book.png");
    /**
     * Holds the whole title page and is drawn at exactly half size by drawTitle.
     */
    private static final class_2960 COVER_TEXTURE =
            class_2960.method_60655("charmed_powers", "textures/gui/guide_cover.png");

    /**
     * Book coordinates: every draw call below uses these unscaled units, and method_25394 maps
     * them onto the screen through scale and origin.
     */
    private static final int BOOK_W = 384;
    private static final int BOOK_H = 240;
    /**
     * Left edges of the two text columns; each is TEXT_W wide, so the left column spans 30 to 174
     * and the right 210 to 354, leaving 36 units across the spine.
     */
    private static final int LEFT_X = 30;
    private static final int RIGHT_X = 210;
    private static final int TEXT_W = 144;
    /**
     * Y of every page heading and of the spell icon.
     */
    private static final int TOP = 30;

    /**
     * ARGB colours with an opaque alpha byte; GOLD marks hover and ornaments, GOLD_DARK marks idle
     * links and page numbers.
     */
    private static final int INK = 0xFF3B2A14;
    private static final int GOLD = 0xFFC9A227;
    private static final int GOLD_DARK = 0xFF8A6A12;
    private static final int GREEN = 0xFF1F5A33;
    private static final int RED = 0xFF7A1018;
    private static final int PURPLE = 0xFF4B2A6B;

    /**
     * One constant per page layout. The switch in drawPage has no default, so a constant added
     * here without a case there draws an empty page.
     */
    private enum Kind {
        TITLE, CONTENTS, PATH, COVER_SHADOWS, COVER_GRIMOIRE, ANVIL,
        CONTROLS, MANA, TRIO, LEVELING, SKILLS, SPELL,
        DEMONS_INTRO, DEMON_ROSTER, DEMON, TOPIC
    }

    // ---- Book pages ----------------------------------------------------

    private record PageDef(Kind kind, Power power, DemonVariant variant, int topic) {
        /**
         * For kinds that ignore topic. For CONTENTS, topic is the contents part (0 or 1); for
         * TOPIC, it is a row index into TOPICS.
         */
        PageDef(Kind kind, Power power, DemonVariant variant) {
            this(kind, power, variant, 0);
        }
    }

    /**
     * General-guidance pages: {key, title, colour tag, paragraphs...}. The tag
     * picks the heading colour: G green, R red, Y dark gold, anything else
     * purple. Paragraphs starting with "#" print in bold.
     */
    private static final String[][] TOPICS = {
            {"amulets", "Amulets", "P",
                    "Your powers come from amulets. Craft one for each power, or earn them as quest rewards.",
                    "Wear up to three in the amulet slots beside your armor slots.",
                    "#Z, X and C cast the amulets in slots 1, 2 and 3.",
                    "Your mana bar only shows while an amulet is worn."},
            {"amulets2", "Using Amulets", "P",
                    "Right-click a held amulet to cast it.",
                    "Sneak + right-click an amulet to open its skill tree. Click upgrades, then press OK.",
                    "Every cast levels that power up and earns skill points to spend in its tree.",
                    "A witch's amulets answer only to witches, and a demon's only to demons."},
            {"quests", "Quests", "P",
                    "Quest givers live in the villages. Right-click one to hear what they need.",
                    "Each path has three givers with 15 quests each, easiest first: gather, craft, hunt, rituals and deliveries.",
                    "Your journal is on the last pages of your book. Finishing a quest pays coins, experience and sometimes an amulet."},
            {"givers", "Quest Givers", "P",
                    "#Witch path", "Kitchen Witch: copper. Nature Witch: iron. High Priestess: gold.",
                    "#Demon path", "Smoke Demon: copper. Koza Demon: iron. The Source: gold.",
                    "With no active quest, sneak + right-click a giver for a repeatable gather job. It pays coins and XP only."},
            {"coins", "Coins", "Y",
                    "Quests pay in three coins: copper, iron and gold.",
                    "9 copper make 1 iron, and 9 iron make 1 gold. A gold coin breaks back into 9 iron, and an iron coin into 9 copper.",
                    "Spend them at the witches' shops."},
            {"shops", "Witch Shops", "Y",
                    "#Kitchen Witch", "All seven potions.",
                    "#Forest Witch", "Seeds and herbs, six kinds.",
                    "#Nature Witch, Dark Witch and Elementalist Mage", "Four kinds of herb each, and a rowan sapling."},
            {"shops2", "Trading", "Y",
                    "Every trade levels the witch up like a villager, unlocking better goods.",
                    "The Kitchen Witch and Nature Witch also give quests: hold a coin and right-click to trade.",
                    "Witches will not trade with demons."},
            {"villages", "Villages", "G",
                    "Witch villages hold shops, quest givers and a herbalist cottage with a greenhouse.",
                    "Demons keep villages of their own, with their own quest givers.",
                    "Hostile witches and demons roam the wider world as well. Go armed."},
            {"herbs", "Herbs", "G",
                    "Seventeen herbs grow here, plus rowan berries.",
                    "Buy seeds from the witches. Plant them on farmland and grow them with bone meal.",
                    "Agave likes arid ground, Houseleek rocky ground, and Mistletoe grows on trees.",
                    "Rowan berries come from a rowan tree, grown from a sapling."},
            {"herblist", "The Herbs", "G",
                    "Silverleaf, Calendula, Yarrow, Brisbane, Toadflax, Hemlock, Henbane, Mandrake, Belladonna, Amaranth, Hellebore, Chicory, Dictamnus, Greater Plantain, Agave, Houseleek and Mistletoe.",
                    "Poppies from the wild work in the Sleeping Potion too."},
            {"cauldron", "Emerald Cauldron", "G",
                    "Craft it from a cauldron, blaze powder and nether wart.",
                    "Stand it on a lit campfire and fill it with water.",
                    "Right-click in a recipe's herbs. The last one turns the water into the potion.",
                    "Right-click with a glass bottle to fill one."},
            {"potions", "Potion Recipes", "G",
                    "#Healing (drink)", "Silverleaf, Calendula",
                    "#Sleeping (throw)", "Poppy, Yarrow, Brisbane",
                    "#Vanquishing (throw)", "Toadflax, Hemlock, Henbane",
                    "#Stunning (throw)", "Henbane, Mandrake, Belladonna"},
            {"potions2", "Potion Recipes", "G",
                    "#Invisibility (drink)", "Amaranth, Hellebore, Chicory",
                    "#Fire Resistance (drink)", "Dictamnus, Greater Plantain, Agave",
                    "#Lightning Resist. (drink)", "Rowan Berries, Mistletoe, Houseleek",
                    "Thrown potions hit what they strike."},
            {"rite", "The Final Rite", "P",
                    "Finish all 45 of your quests and your top giver, the High Priestess or The Source, sets you a final quest.",
                    "The rite then appears on the last pages of your book, with ten offerings to find.",
                    "Throw the offerings on the ground close together and light them with flint and steel or a fire charge."},
            {"rite2", "The Battle", "P",
                    "A five second count starts. Then a barrier rises and the boss appears: the Source for a witch, the High Priestess for a demon.",
                    "It has 450 health, double power damage and every power fully upgraded. If you die, the rite fails.",
                    "#Win: 10 gold, 400 XP and a special amulet."},
            {"wrath", "Wrath of the Elders", "G",
                    "A special witch amulet, earned only from the final rite. It cannot be crafted.",
                    "One blow strikes down every demon and hostile monster around you. Players, villagers, witches and peaceful or neutral creatures are never harmed.",
                    "90 mana, 45 s cooldown."},
            {"morph", "Metamorphosis", "R",
                    "A special demon amulet, earned only from the final rite.",
                    "Kill any creature or demon while wearing it to learn its form.",
                    "Sneak + right-click to choose a form."},
            {"morph2", "Changing Form", "R",
                    "Your model becomes that creature until you cast the amulet again to change back.",
                    "60 mana, 20 s cooldown.",
                    "Creatures of that kind stop hunting you. Forms are lost when you die."}};

    /**
     * Static fields initialise in source order, so buildPages runs before DAMAGE, ICONS,
     * DESCRIPTIONS and NUMBER are assigned; neither it nor anything it calls may read them.
     */
    private static final List<PageDef> PAGES = buildPages();

    /** The icon item shown for a power, or a book if it has none. */
    static class_1792 iconOf(Power power) {
        // Powers missing from ICONS fall back to the same book item that drawSpell uses.
        return ICONS.getOrDefault(power, class_1802.field_8529);
    }

    /** Topic page by key, as a PageDef. */
    private static PageDef topicPage(String key) {
        // Linear search by key. A key absent from TOPICS throws, and because buildPages runs
        // during class initialisation, such a key makes the whole class fail to initialise rather
        // than showing a blank page.
        for (int i = 0; i < TOPICS.length; i++) {
            if (TOPICS[i][0].equals(key)) return new PageDef(Kind.TOPIC, null, null, i);
        }
        throw new IllegalArgumentException(key);
    }

    /** Index of the topic page with this key, or 0 if there is none. */
    private static int topicPageIndex(String key) {
        // Searches the built PAGES rather than TOPICS, so the result is a page position; a topic
        // that buildPages never added yields 0, which points a contents entry at the title spread.
        for (int i = 0; i < PAGES.size(); i++) {
            PageDef p = PAGES.get(i);
            if (p.kind() == Kind.TOPIC && TOPICS[p.topic()][0].equals(key)) return i;
        }
        return 0;
    }

    /**
     * The order here is both the reading order and the page numbering. Contents entries look up
     * their pages by kind or key, so they follow any reordering. Spread 0 holds the title and
     * contents part one; spread 1 holds contents part two and the PATH page.
     */
    private static List<PageDef> buildPages() {
        List<PageDef> pages = new ArrayList<>();
        pages.add(new PageDef(Kind.TITLE, null, null));
        pages.add(new PageDef(Kind.CONTENTS, null, null, 0));
        pages.add(new PageDef(Kind.CONTENTS, null, null, 1));

        // -- Getting started: explained as one flow ---------------------
        pages.add(new PageDef(Kind.PATH, null, null));
        // topicPage stores the TOPICS row index, and drawTopic reads the text from that row at
        // draw time.
        pages.add(topicPage("amulets"));
        pages.add(topicPage("amulets2"));
        pages.add(new PageDef(Kind.COVER_SHADOWS, null, null));
        pages.add(new PageDef(Kind.COVER_GRIMOIRE, null, null));
        pages.add(new PageDef(Kind.ANVIL, null, null));
        pages.add(new PageDef(Kind.CONTROLS, null, null));
        pages.add(new PageDef(Kind.MANA, null, null));
        pages.add(new PageDef(Kind.TRIO, null, null));
        pages.add(new PageDef(Kind.LEVELING, null, null));
        pages.add(new PageDef(Kind.SKILLS, null, null));

        // -- Witch powers -------------------------------------------------
        for (Power p : Power.values()) {
            // Witch spell pages follow Power declaration order, skipping retired powers; the
            // contents entry for the Book of Shadows points at the first of them.
            if (!p.demonic && !p.isRetired()) pages.add(new PageDef(Kind.SPELL, p, null));
        }

        // -- Demon powers, then the lesser demons ------------------------
        for (Power p : Power.values()) {
            // A separate pass places every demonic spell after all witch spells, however the two
            // are interleaved in the enum.
            if (p.demonic && !p.isRetired()) pages.add(new PageDef(Kind.SPELL, p, null));
        }
        // The intro and roster follow the last demon spell; the contents entry Lesser Demons
        // points at the intro.
        pages.add(new PageDef(Kind.DEMONS_INTRO, null, null));
        pages.add(new PageDef(Kind.DEMON_ROSTER, null, null));
        // One DEMON page per variant, in enum order.
        for (DemonVariant v : DemonVariant.values()) {
            pages.add(new PageDef(Kind.DEMON, null, v));
        }

        // -- General guidance ---------------------------------------------
        for (String key : new String[] {"quests", "givers", "coins", "shops", "shops2",
                "villages", "herbs", "herblist", "cauldron", "potions", "potions2",
                "rite", "rite2", "wrath", "morph", "morph2"}) {
            // Each key must exist in TOPICS. Paired topics such as potions and potions2 sit on
            // consecutive pages; whether they share a spread depends on whether the first lands on
            // an even index.
            pages.add(topicPage(key));
        }
        return pages;
    }

    // Index of the spread shown: pages spread * 2 and spread * 2 + 1.
    private int spread = 0;

    /** Largest spread number: ceil(PAGES / 2) - 1. */
    private int maxSpread() {
        // For example, 9 pages give 4, whose spread shows index 8 alone; 10 pages also give 4,
        // showing indices 8 and 9.
        return (PAGES.size() - 1) / 2;
    }

    /** Index of the first page of this kind. */
    private int firstPageOf(Kind kind) {
        // Returns 0, the title spread, when no page has this kind.
        for (int i = 0; i < PAGES.size(); i++) {
            if (PAGES.get(i).kind() == kind) return i;
        }
        return 0;
    }

    /** Index of the first spell page of the witch or the demon book. */
    private int firstSpellPage(boolean demonic) {
        // Every SPELL page carries a power, so the read of demonic never meets null here; returns
        // 0 when that side has no spells.
        for (int i = 0; i < PAGES.size(); i++) {
            PageDef p = PAGES.get(i);
            if (p.kind() == Kind.SPELL && p.power().demonic == demonic) return i;
        }
        return 0;
    }

    // ---- Per-frame values -----------------------------------------------

    private float scale = 1.0f;     // how much the book is scaled to fit
    /**
     * Written on every frame by method_25394 and read back by method_25402, so a click maps
     * through the layout of the last drawn frame.
     */
    private int originX = 0;        // where the scaled book sits on screen
    private int originY = 0;
    /**
     * Rebuilt each frame by drawNav and drawContents; method_25402 takes the first box that
     * contains the pointer.
     */
    private final List<Hit> hits = new ArrayList<>();

    /**
     * A clickable box in book coordinates, inclusive on all four edges, plus the spread that a
     * click on it opens.
     */
    private record Hit(int x1, int y1, int x2, int y2, int spread) {}

    public GuideScreen() {
        super(class_2561.method_43470("The Charmed Guide"));
    }

    // ---- Rendering --------------------------------------------------------

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The base screen draws first, so the book lands on top of it.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Cleared before any page draws because drawNav and drawContents append to it; otherwise
        // the list would grow every frame and boxes from earlier spreads would stay clickable.
        hits.clear();

        // Scale the book to fit the window, keep it centred, and draw inside a
        // scaled matrix so text, items and portraits all shrink together.
        scale = Math.min(1.0f, Math.min((this.field_22789 - 8) / (float) BOOK_W, (this.field_22790 - 8) / (float) BOOK_H));
        // scale is the smaller of 1 and the two fit ratios, with a 4 unit margin on each side, so
        // the book never grows past its natural size. For a 300 by 200 window: 292/384 ≈ 0.760 and
        // 192/240 = 0.8, so scale ≈ 0.760, the book is 292 by about 182.5, and truncation gives
        // originX 4 and originY 8.
        originX = (int) ((this.field_22789 - BOOK_W * scale) / 2.0f);
        originY = (int) ((this.field_22790 - BOOK_H * scale) / 2.0f);

        // Pointer converted into book coordinates, the space used by the hover tests and hit
        // boxes.
        int mx = (int) ((mouseX - originX) / scale);
        int my = (int) ((mouseY - originY) / scale);

        class_4587 matrices = ctx.method_51448();
        // Everything until the matching pop is drawn through this translate and scale; drawRecipe,
        // drawAnvilRow, drawTrio, drawSpell and drawPortrait nest their own pushes inside it.
        matrices.method_22903();
        matrices.method_46416(originX, originY, 0.0f);
        matrices.method_22905(scale, scale, 1.0f);

        // The book itself.
        ctx.method_25290(BOOK_TEXTURE, 0, 0, 0.0f, 0.0f, BOOK_W, BOOK_H, BOOK_W, BOOK_H);

        // Two pages per spread, and the view turns one spread at a time.
        int left = spread * 2;
        // The left page index is even and the right odd; on the last spread the right index runs
        // past the end when the page count is odd.
        int right = left + 1;

        drawPage(ctx, left, LEFT_X, mx, my);
        drawNumber(ctx, left, LEFT_X);
        // Only the right page needs this check: spread stays at or below maxSpread, so spread * 2
        // is at most PAGES.size() - 1.
        if (right < PAGES.size()) {
            drawPage(ctx, right, RIGHT_X, mx, my);
            drawNumber(ctx, right, RIGHT_X);
        }

        // Turn-page arrows.
        if (spread > 0) drawNav(ctx, "< Back", LEFT_X, mx, my, spread - 1);
        // Next is right-aligned with the right column: its x is the column's right edge minus the
        // label width.
        if (spread < maxSpread()) {
            String next = "Next >";
            int w = this.field_22793.method_1727(next);
            drawNav(ctx, next, RIGHT_X + TEXT_W - w, mx, my, spread + 1);
        }

        matrices.method_22909();
    }

    /** Page number, as in a real book. */
    private void drawNumber(class_332 ctx, int pageIndex, int x) {
        // Pages are numbered from 1, while indices start at 0.
        String n = String.valueOf(pageIndex + 1);
        // Centred under the column on y 203, the same line the turn labels use.
        ctx.method_51433(this.field_22793, n, x + (TEXT_W - this.field_22793.method_1727(n)) / 2, 203, GOLD_DARK, false);
    }

    /**
     * Draws a turn label and registers a box 2 units wider than the text on each side, spanning y
     * 199 to 213 around text drawn at 203. Hover tests the same box, so the highlight matches what
     * a click will do.
     */
    private void drawNav(class_332 ctx, String label, int x, int mx, int my, int target) {
        int w = this.field_22793.method_1727(label);
        boolean hover = mx >= x - 2 && mx <= x + w + 2 && my >= 199 && my <= 213;
        ctx.method_51433(this.field_22793, label, x, 203, hover ? GOLD : GOLD_DARK, false);
        // target is the spread to open; method_25402 clamps it again.
        hits.add(new Hit(x - 2, 199, x + w + 2, 213, target));
    }

    private void drawPage(class_332 ctx, int index, int x, int mx, int my) {
        // index comes from method_25394, which keeps both pages within PAGES.
        PageDef page = PAGES.get(index);
        switch (page.kind()) {
            case TITLE -> drawTitle(ctx, x);
            case CONTENTS -> drawContents(ctx, x, mx, my, page.topic());
            case PATH -> drawPath(ctx, x);
            case COVER_SHADOWS -> drawCover(ctx, x, true);
            case COVER_GRIMOIRE -> drawCover(ctx, x, false);
            case ANVIL -> drawAnvil(ctx, x);
            case CONTROLS -> drawControls(ctx, x);
            case MANA -> drawMana(ctx, x);
            case TRIO -> drawTrio(ctx, x);
            case LEVELING -> drawLeveling(ctx, x);
            case SKILLS -> drawSkills(ctx, x);
            case SPELL -> drawSpell(ctx, page.power(), x);
            case DEMONS_INTRO -> drawDemonsIntro(ctx, x);
            case DEMON_ROSTER -> drawDemonRoster(ctx, x);
            case DEMON -> drawDemon(ctx, page.variant(), x);
            case TOPIC -> drawTopic(ctx, x, TOPICS[page.topic()]);
        }
    }

    // ---- Text and layout ----------------------------------------------------

    private int wrap(class_332 ctx, class_2561 text, int x, int y, int color, boolean center) {
        // Wraps to the full column width.
        return wrapIn(ctx, text, x, y, TEXT_W, color, center);
    }

    private int wrapIn(class_332 ctx, class_2561 text, int x, int y, int width, int color, boolean center) {
        var lines = this.field_22793.method_1728(text, width);
        for (class_5481 line : lines) {
            // Centring is per line: a 60 unit line in a 144 unit column starts 42 units in.
            int dx = center ? (width - this.field_22793.method_30880(line)) / 2 : 0;
            ctx.method_51430(this.field_22793, line, x + dx, y, color, false);
            y += 10;
        }
        return y;
    }

    /** A page heading, centred, with a small divider under it. Returns the next y. */
    private int heading(class_332 ctx, String title, int x, int color) {
        // Every heading starts at TOP; a title that wraps pushes the divider down with it.
        int y = wrap(ctx, class_2561.method_43470(title).method_27692(class_124.field_1067), x, TOP, color, true);
        divider(ctx, x, y + 1);
        // For a one-line title, the text ends at 40, the divider sits at 41 and body text starts
        // at 48.
        return y + 8;
    }

    /** A small dot divider centred on a page. */
    private void divider(class_332 ctx, int x, int y) {
        // cx is the column centre, 72 units from x.
        int cx = x + TEXT_W / 2;
        // Two hairlines stop 5 units short of the centre on each side, leaving room for the
        // ornament.
        ctx.method_25294(x + 6, y, cx - 5, y + 1, GOLD);
        ctx.method_25294(cx + 5, y, x + TEXT_W - 6, y + 1, GOLD);
        // These two overlapping rectangles, 2 by 5 and 4 by 3, form a small jewel over the gap.
        ctx.method_25294(cx - 1, y - 2, cx + 1, y + 3, GOLD);
        ctx.method_25294(cx - 2, y - 1, cx + 2, y + 2, GOLD);
    }

    /**
     * An 18 unit square: a one-unit dark gold border around a 16 by 16 parchment fill, the size of
     * an item icon.
     */
    private void drawSlot(class_332 ctx, int x, int y) {
        ctx.method_25294(x, y, x + 18, y + 18, GOLD_DARK);
        ctx.method_25294(x + 1, y + 1, x + 17, y + 17, 0xFFD9C79A);
    }

    /**
     * The item is drawn at +1,+1 so its 16 unit icon sits exactly on the fill.
     */
    private void drawItemInSlot(class_332 ctx, class_1792 item, int x, int y) {
        drawSlot(ctx, x, y);
        ctx.method_51427(new class_1799(item), x + 1, y + 1);
    }

    /**
     * An arrow 11 units wide: a shaft 7 long and 2 tall, then a head of columns 8, 6, 4 and 2
     * units tall narrowing to the point.
     */
    private void drawRightArrow(class_332 ctx, int x, int y) {
        ctx.method_25294(x, y + 4, x + 7, y + 6, GOLD_DARK);
        ctx.method_25294(x + 7, y + 1, x + 8, y + 9, GOLD_DARK);
        ctx.method_25294(x + 8, y + 2, x + 9, y + 8, GOLD_DARK);
        ctx.method_25294(x + 9, y + 3, x + 10, y + 7, GOLD_DARK);
        ctx.method_25294(x + 10, y + 4, x + 11, y + 6, GOLD_DARK);
    }

    /** A 3x3 crafting grid: one item in the middle, another all around it, then an arrow and the result. */
    private void drawRecipe(class_332 ctx, int x, int y, class_1792 center, class_1792 ring, class_1792 result) {
        // On-screen items are drawn bigger so the recipes are easy to read.
        class_4587 m = ctx.method_51448();
        // At 1.5 times, each 18 unit slot covers 27 units, so the grid is 81 units square.
        float s = 1.5f;
        int gridW = (int) (3 * 18 * s);
        int gridH = (int) (3 * 18 * s);
        // Grid, a 22 unit gap for the arrow, then the 27 unit result slot: 130 units in all, so gx
        // centres the row 7 units into the 144 unit column.
        int total = gridW + 22 + (int) (18 * s);
        int gx = x + (TEXT_W - total) / 2;

        // Slots are placed at c * 18, r * 18 inside the scaled transform, so their on-page spacing
        // grows with s while these offsets stay the same.
        m.method_22903();
        m.method_46416(gx, y, 0.0f);
        m.method_22905(s, s, 1.0f);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // Only the middle cell, row 1 column 1, takes center; the other eight take ring.
                drawItemInSlot(ctx, (r == 1 && c == 1) ? center : ring, c * 18, r * 18);
            }
        }
        m.method_22909();

        // Drawn outside the scaled block at normal size, 5 units past the grid, and centred on the
        // grid's integer half-height of 40, so its top is y + 35.
        drawRightArrow(ctx, gx + gridW + 5, y + gridH / 2 - 5);
        m.method_22903();
        // 40.5 minus half of the 27 unit scaled slot puts the result slot's top 27 units below y,
        // level with the grid's middle row.
        m.method_46416(gx + gridW + 22, y + gridH / 2f - 9 * s, 0.0f);
        m.method_22905(s, s, 1.0f);
        drawItemInSlot(ctx, result, 0, 0);
        m.method_22909();
    }

    // ---- Pages ----------------------------------------------------------------

    private void drawTitle(class_332 ctx, int x) {
        // One picture holds the whole title page.
        int w = 120;
        // A 240 by 326 region of the cover texture is drawn at 120 by 163, exactly half size,
        // centred 12 units into the column at y 32.
        int h = 163;
        ctx.method_25293(COVER_TEXTURE, x + (TEXT_W - w) / 2, 32, w, h, 0.0f, 0.0f, 240, 326, 240, 326);
    }

    /** Heading colour for a topic's colour tag. */
    private static int topicColor(String tag) {
        // Any tag other than G, R or Y, including the P used in TOPICS, gives purple.
        return switch (tag) {
            case "G" -> GREEN;
            case "R" -> RED;
            case "Y" -> GOLD_DARK;
            default -> PURPLE;
        };
    }

    private void drawTopic(class_332 ctx, int x, String[] t) {
        // t follows the TOPICS row layout: key, title, colour tag, then paragraphs from index 3
        // on.
        int y = heading(ctx, t[1], x, topicColor(t[2]));
        for (int i = 3; i < t.length; i++) {
            // A leading # marks a bold paragraph; the mark is stripped before drawing.
            boolean bold = t[i].startsWith("#");
            class_2561 text = class_2561.method_43470(bold ? t[i].substring(1) : t[i]);
            if (bold) text = text.method_27661().method_27692(class_124.field_1067);
            // Paragraphs after the first get a 4 unit gap; the first sits directly under the
            // heading.
            y = wrap(ctx, text, x, y + (i == 3 ? 0 : 4), INK, false);
        }
    }

    private void drawContents(class_332 ctx, int x, int mx, int my, int part) {
        // Both contents pages slice one list, so their entries and numbering come from the same
        // source.
        int y = heading(ctx, part == 0 ? "Contents" : "Contents II", x, PURPLE);
        // Page indices are looked up from PAGES on every frame, so the entries follow any
        // reordering in buildPages; a missing key or kind gives 0 and points at the title.
        Object[][] all = {
                {"Witch or demon", firstPageOf(Kind.PATH)},
                {"Amulets", topicPageIndex("amulets")},
                {"Making a cover", firstPageOf(Kind.COVER_SHADOWS)},
                {"At the anvil", firstPageOf(Kind.ANVIL)},
                {"Using your powers", firstPageOf(Kind.CONTROLS)},
                {"Mana and cooldowns", firstPageOf(Kind.MANA)},
                {"Power of Three", firstPageOf(Kind.TRIO)},
                {"Leveling up", firstPageOf(Kind.LEVELING)},
                {"Book of Shadows", firstSpellPage(false)},
                {"The Grimoire", firstSpellPage(true)},
                {"Lesser Demons", firstPageOf(Kind.DEMONS_INTRO)},
                {"Quests", topicPageIndex("quests")},
                {"Coins", topicPageIndex("coins")},
                {"Witch shops", topicPageIndex("shops")},
                {"Villages", topicPageIndex("villages")},
                {"Herbs", topicPageIndex("herbs")},
                {"Emerald cauldron", topicPageIndex("cauldron")},
                {"Potion recipes", topicPageIndex("potions")},
                {"The Final Rite", topicPageIndex("rite")},
                {"Wrath of the Elders", topicPageIndex("wrath")},
                {"Metamorphosis", topicPageIndex("morph")},
        };
        // Entries 0 to 10 go on the first page and entries 11 to the end, 10 of them, on the
        // second; the end index of copyOfRange is exclusive.
        Object[][] entries = Arrays.copyOfRange(all, part == 0 ? 0 : 11, part == 0 ? 11 : all.length);
        y += 4;
        for (Object[] e : entries) {
            String label = (String) e[0];
            // The index is stored boxed in the Object array, so this cast unboxes it.
            int pageIndex = (Integer) e[1];
            // One more than the index, matching the number drawNumber prints on that page.
            String number = String.valueOf(pageIndex + 1);
            // The hover box spans the full column width, from 2 above to 10 below the row's y; the
            // same box is registered as the hit just below.
            boolean hover = mx >= x && mx <= x + TEXT_W && my >= y - 2 && my <= y + 10;
            int color = hover ? GOLD : INK;
            ctx.method_51433(this.field_22793, label, x, y, color, false);
            ctx.method_51433(this.field_22793, number, x + TEXT_W - this.field_22793.method_1727(number), y, color, false);

            // A dotted lead between the two, like a printed contents page.
            int dotsStart = x + this.field_22793.method_1727(label) + 4;
            // Dots run every 4 units between the label and the number, with 4 units clear at each
            // end; if a label reaches the number, the loop condition fails at once and no dots are
            // drawn.
            int dotsEnd = x + TEXT_W - this.field_22793.method_1727(number) - 4;
            for (int dx = dotsStart; dx < dotsEnd; dx += 4) {
                ctx.method_25294(dx, y + 7, dx + 1, y + 8, GOLD_DARK);
            }

            // Clicking an entry jumps to the spread holding its page.
            hits.add(new Hit(x, y - 2, x + TEXT_W, y + 10, pageIndex / 2));
            // Rows are 13 units apart. The registered target is pageIndex / 2, the spread holding
            // that page: index 5 opens spread 2, which shows indices 4 and 5.
            y += 13;
        }
        // The hint appears only under the second part, below its last entry.
        if (part == 1) {
            wrap(ctx, class_2561.method_43470("Click an entry to jump to it."), x, y + 6, GOLD_DARK, true);
        }
    }

    /**
     * The shadows flag picks the heading colour, both lines of text and all three recipe items, so
     * the two covers share one layout.
     */
    private void drawCover(class_332 ctx, int x, boolean shadows) {
        int y = heading(ctx, shadows ? "Book of Shadows Cover" : "Grimoire Cover", x,
                shadows ? GREEN : RED);
        y = wrap(ctx, class_2561.method_43470("Craft it in a 3x3 ring:"), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470(shadows
                        ? "An emerald in the middle, with 8 gold nuggets around it."
                        : "A polished blackstone in the middle, with 8 nether wart around it."),
                x, y, INK, false);
        // The recipe starts 8 units below the wrapped text, so longer text pushes it down.
        drawRecipe(ctx, x, y + 8, shadows ? class_1802.field_8687 : class_1802.field_23848,
                shadows ? class_1802.field_8397 : class_1802.field_8790,
                shadows ? CharmedPowers.SHADOWS_COVER : CharmedPowers.GRIMOIRE_COVER);
    }

    private void drawAnvil(class_332 ctx, int x) {
        int y = heading(ctx, "At the Anvil", x, PURPLE);
        y = wrap(ctx, class_2561.method_43470("Put a plain Book in the left slot and a cover in the right slot. It costs no experience."),
                x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("Use one book, not a stack. You can only make the book of the side you chose."),
                x, y + 4, INK, false);

        // Each section takes a set step: a title line, a row placed 12 units under it with slots
        // 22.5 units tall at 1.25 scale, then 48 units to the next title.
        y += 10;
        wrap(ctx, class_2561.method_43470("Book of Shadows").method_27692(class_124.field_1067), x, y, GREEN, true);
        drawAnvilRow(ctx, x, y + 12, CharmedPowers.SHADOWS_COVER, CharmedPowers.BOOK_OF_SHADOWS);

        y += 48;
        wrap(ctx, class_2561.method_43470("The Grimoire").method_27692(class_124.field_1067), x, y, RED, true);
        drawAnvilRow(ctx, x, y + 12, CharmedPowers.GRIMOIRE_COVER, CharmedPowers.GRIMOIRE);
    }

    /** One big anvil recipe row: plain book + cover -> finished book. */
    private void drawAnvilRow(class_332 ctx, int x, int y, class_1792 cover, class_1792 result) {
        // At 1.25 scale the 90 unit row becomes 112 units wide after truncation, so gx centres it
        // 16 units into the column.
        class_4587 m = ctx.method_51448();
        float s = 1.25f;
        int total = (int) (90 * s);
        int gx = x + (TEXT_W - total) / 2;
        // Positions below are in unscaled row units: book at 0, the plus sign at 24, the cover at
        // 34, the arrow at 56 and the result at 72, whose slot ends at 90.
        m.method_22903(); m.method_46416(gx, y, 0.0f); m.method_22905(s, s, 1.0f);
        drawItemInSlot(ctx, class_1802.field_8529, 0, 0);
        ctx.method_51433(this.field_22793, "+", 24, 5, GOLD_DARK, false);
        drawItemInSlot(ctx, cover, 34, 0);
        drawRightArrow(ctx, 56, 4);
        drawItemInSlot(ctx, result, 72, 0);
        m.method_22909();
    }

    private void drawControls(class_332 ctx, int x) {
        int y = heading(ctx, "Using Your Powers", x, PURPLE);
        y = wrap(ctx, class_2561.method_43470("Right-click").method_27692(class_124.field_1067), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("Cast the power you hold or have selected."), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("Sneak + right-click").method_27692(class_124.field_1067), x, y + 4, INK, false);
        y = wrap(ctx, class_2561.method_43470("Open a book or amulet and its skill tree."), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("R").method_27692(class_124.field_1067), x, y + 4, INK, false);
        y = wrap(ctx, class_2561.method_43470("Switch to your next power."), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("Z, X, C").method_27692(class_124.field_1067), x, y + 4, INK, false);
        y = wrap(ctx, class_2561.method_43470("Cast the amulet in slot 1, 2 or 3."), x, y, INK, false);
        wrap(ctx, class_2561.method_43470("The mana bar in the bottom left shows while an amulet is worn."), x, y + 6, INK, false);
    }

    private void drawMana(class_332 ctx, int x) {
        int y = heading(ctx, "Mana and Cooldowns", x, PURPLE);
        // NUMBER formats 10D as 10, with no decimal point.
        y = wrap(ctx, class_2561.method_43470("You have 100 mana. It refills at " + NUMBER.format(10D) + " per second."), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("Every power costs mana. A cast without enough mana fails and costs nothing."), x, y + 6, INK, false);
        y = wrap(ctx, class_2561.method_43470("Each book has one cooldown shared by all its powers. The Grimoire has its own."), x, y + 6, INK, false);
        wrap(ctx, class_2561.method_43470("Your mana and chosen powers are saved with the world."), x, y + 6, INK, false);
    }

    private void drawTrio(class_332 ctx, int x) {
        // Three books side by side.
        int y = heading(ctx, "Power of Three", x, GOLD_DARK);
        class_4587 m = ctx.method_51448();
        m.method_22903();
        // The icons start 36 units left of the column centre and 2 below the heading, and are
        // drawn at double size.
        m.method_46416(x + TEXT_W / 2f - 36, y + 2, 0.0f);
        m.method_22905(2f, 2f, 1.0f);
        for (int i = 0; i < 3; i++) {
            // The icons are 12 units apart before scaling, so 24 on the page; each is 32 wide, so
            // they overlap.
            ctx.method_51427(new class_1799(CharmedPowers.BOOK_OF_SHADOWS), i * 12, 0);
        }
        m.method_22909();
        // Text resumes 40 units below the heading, clearing the 32 unit tall icons drawn 2 units
        // down.
        y += 40;
        y = wrap(ctx, class_2561.method_43470("When three players holding a Book of Shadows stand within "
                + NUMBER.format(1D) + " block of each other:"), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("- Powers cost half the mana"), x, y + 4, INK, false);
        y = wrap(ctx, class_2561.method_43470("- Cooldowns are half as long"), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("- Powers are about 50% stronger"), x, y, INK, false);
        wrap(ctx, class_2561.method_43470("A gold ring and a chime show it is active."), x, y + 6, INK, false);
    }

    /**
     * Each block sits below the previous one by chaining the y that wrap returns: icon, name,
     * divider, cost line, optional damage line, description.
     */
    private void drawSpell(class_332 ctx, Power power, int x) {
        int color = power.demonic ? RED : GREEN;
        // Big icon, so you can picture it.
        class_4587 m = ctx.method_51448();
        m.method_22903();
        // A 16 unit icon at double size is 32 wide, so the column centre minus 16 centres it; it
        // sits at TOP, where other pages put their heading.
        m.method_46416(x + TEXT_W / 2f - 16, TOP, 0.0f);
        m.method_22905(2f, 2f, 1.0f);
        ctx.method_51427(new class_1799(ICONS.getOrDefault(power, class_1802.field_8529)), 0, 0);
        m.method_22909();

        // 36 below TOP clears the 32 unit icon with 4 units to spare.
        int y = TOP + 36;
        y = wrap(ctx, class_2561.method_43470(power.displayName).method_27692(class_124.field_1067), x, y, color, true);
        divider(ctx, x, y + 1);
        y += 8;
        // Dividing by 20 turns game ticks into seconds at 20 ticks per second: 900 ticks prints
        // 45, and 50 ticks prints 2.5.
        y = wrap(ctx, class_2561.method_43470("Mana: " + power.manaCost
                + "   Cooldown: " + NUMBER.format(power.cooldownTicks / 20D) + " s"), x, y, INK, false);
        // Damage line, only for powers that deal damage.
        String damage = DAMAGE.get(power);
        // Powers without a DAMAGE entry get no line, and the description moves up to fill the gap.
        if (damage != null) {
            y = wrap(ctx, class_2561.method_43470(damage).method_27692(class_124.field_1079), x, y, INK, false);
        }
        // Powers that DESCRIPTIONS does not list show no description text.
        wrap(ctx, class_2561.method_43470(DESCRIPTIONS.getOrDefault(power, "")), x, y + 4, INK, false);
    }

    private void drawLeveling(class_332 ctx, int x) {
        int y = heading(ctx, "Leveling Up", x, PURPLE);
        y = wrap(ctx, class_2561.method_43470("You have no power at first. Craft an amulet, or earn one from quests, and carry it to gain its power."), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("Every cast earns that power XP: half a point for each mana it costs. A full bar levels the power up, to level 33."),
                x, y + 6, INK, false);
        y = wrap(ctx, class_2561.method_43470("Each level gives that power 3 skill points."), x, y + 6, INK, false);
        wrap(ctx, class_2561.method_43470("The thin gold bar under your mana bar shows the XP of your selected power."), x, y + 6, INK, false);
    }

    private void drawSkills(class_332 ctx, int x) {
        int y = heading(ctx, "Skill Trees", x, PURPLE);
        y = wrap(ctx, class_2561.method_43470("Sneak + right-click a book to open it. Its first page lists your powers, and each power has its own page with a tree."), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("Every upgrade adds 5%. Fill a whole limb for +200%. The trunk lowers cooldowns and opens up at power levels 10, 20 and 30."), x, y + 6, INK, false);
        wrap(ctx, class_2561.method_43470("Sneak and right-click an amulet to open its skill tree. Click upgrades, then press OK."), x, y + 6, INK, false);
    }

    private void drawPath(class_332 ctx, int x) {
        int y = heading(ctx, "Witch or Demon", x, PURPLE);
        y = wrap(ctx, class_2561.method_43470("When you first log in you choose a side, and you can never be both."), x, y, INK, false);

        y = wrap(ctx, class_2561.method_43470("A witch uses the Book of Shadows.").method_27692(class_124.field_1067), x, y + 6, GREEN, false);
        y = wrap(ctx, class_2561.method_43470("Healing, shielding, deflection and more, and the Power of Three with other witches."), x, y, INK, false);

        y = wrap(ctx, class_2561.method_43470("A demon uses The Grimoire.").method_27692(class_124.field_1067), x, y + 6, RED, false);
        y = wrap(ctx, class_2561.method_43470("Fire, lightning, fear and demons that fight for you."), x, y, INK, false);

        wrap(ctx, class_2561.method_43470("You cannot make or use the other side's book."), x, y + 6, INK, false);
    }

    /**
     * A switch expression over the enum with no default, so a DemonVariant added without a case
     * here stops the class from compiling.
     */
    private static String flavourOf(DemonVariant v) {
        return switch (v) {
            case HALF_DEMON -> "Part human, part demon. A steady, balanced fighter.";
            case INCUBUS -> "Swift and sure on his feet, and hits harder than he looks.";
            case SCAVENGER_DEMON -> "Small and quick. Weak alone, but hard to catch.";
            case GRIMLOCK -> "A hulking brute. Slow, but nearly impossible to bring down.";
            case SUCCUBUS -> "Fast and cruel. She hits hard, but cannot take much in return.";
            case KRYCHEK_DEMON -> "A towering terror and the deadliest of the six.";
        };
    }

    private void drawDemonsIntro(class_332 ctx, int x) {
        int y = heading(ctx, "Lesser Demons", x, RED);
        y = wrap(ctx, class_2561.method_43470("Demons summon Lesser Demons with rituals, listed on the last page of the Grimoire."), x, y, INK, false);
        y = wrap(ctx, class_2561.method_43470("Pick a ritual, put its four ingredients on a lit soul campfire, then right-click the fire with the Grimoire. The stronger the demon, the longer the ritual."),
                x, y + 6, INK, false);
        y = wrap(ctx, class_2561.method_43470("Your demon stays until it is killed or you start a new ritual. If you log out, it turns see-through and cannot be hurt until you return."),
                x, y + 6, INK, false);
        wrap(ctx, class_2561.method_43470("Turn the page to meet them all."), x, y + 6, GOLD_DARK, false);
    }

    private void drawDemonRoster(class_332 ctx, int x) {
        int y = heading(ctx, "The Six Demons", x, RED);
        // Two lines per variant, 22 units apart; health is halved to print hearts, so 40 health
        // shows 20.
        for (DemonVariant v : DemonVariant.values()) {
            ctx.method_51439(this.field_22793, class_2561.method_43470(v.displayName).method_27692(class_124.field_1067), x, y, INK, false);
            // powerLevel is printed as-is, while health is halved.
            String stats = "Hearts " + NUMBER.format(v.health / 2D)
                    + " | Dmg " + NUMBER.format(v.damage)
                    + " | Pwr " + v.powerLevel();
            ctx.method_51433(this.field_22793, stats, x, y + 10, GOLD_DARK, false);
            y += 22;
        }
    }

    /**
     * One demon per page: a portrait with the stats, a power-level bar, and
     * what it is like.
     */
    private void drawDemon(class_332 ctx, DemonVariant v, int x) {
        int y = heading(ctx, v.displayName, x, RED);

        // Portrait on the left, stats on the right.
        drawPortrait(ctx, v, x + 4, y + 2, 2.0f);
        // The stats column starts 44 units in, to the right of the portrait (4 units in, 32 wide
        // at scale 2), and is 100 wide, so its lines wrap on their own.
        int tx = x + 44;
        int tw = TEXT_W - 44;
        int ty = y + 2;
        // Values are halved to print hearts: damage 7 prints as 7 (3.5 hearts).
        ty = wrapIn(ctx, class_2561.method_43470("Health: " + NUMBER.format(v.health / 2D) + " hearts"), tx, ty, tw, INK, false);
        ty = wrapIn(ctx, class_2561.method_43470("Damage: " + NUMBER.format(v.damage)
                + " (" + NUMBER.format(v.damage / 2D) + " hearts) per hit").method_27692(class_124.field_1079), tx, ty, tw, INK, false);
        ty = wrapIn(ctx, class_2561.method_43470("Speed: " + v.speedLabel()), tx, ty, tw, INK, false);
        ty = wrapIn(ctx, class_2561.method_43470("Height: " + NUMBER.format(v.height()) + " blocks"), tx, ty, tw, INK, false);
        // After this line, ty is where the bar goes.
        ty = wrapIn(ctx, class_2561.method_43470("Power level: " + v.powerLevel() + " / 10"), tx, ty, tw, INK, false);

        // Power-level bar: ten cells, filled in gold.
        for (int i = 0; i < 10; i++) {
            // Ten 8 unit cells on a 10 unit pitch; cells whose index is below powerLevel are gold,
            // so level 4 fills cells 0 to 3.
            int px = tx + i * 10;
            ctx.method_25294(px, ty + 1, px + 8, ty + 7, i < v.powerLevel() ? GOLD : 0xFFC9B98C);
            // A one-unit top strip in a lighter shade gives each cell a bevel.
            ctx.method_25294(px, ty + 1, px + 8, ty + 2, i < v.powerLevel() ? 0xFFE8C95A : 0xFFB5A577);
        }

        // What they are like.
        int fy = y + 2 + 4 * 16 + 8;
        // The flavour divider sits at a set offset, 8 units below the portrait, whose 32 unit
        // figure is 64 tall at scale 2; it does not depend on how far the stats column ran.
        divider(ctx, x, fy);
        wrap(ctx, class_2561.method_43470(flavourOf(v)), x, fy + 8, INK, false);
    }

    /**
     * Draw a demon front-on, part by part, each body part taken from its own
     * patch of the 64x64 skin texture, laid out like a player model.
     */
    private void drawPortrait(class_332 ctx, DemonVariant v, int x, int y, float scale) {
        // Each part gives its place in a 16 by 32 model-space figure and the top-left of its patch
        // in the 64 by 64 texture. Drawn size equals sampled size, so one texel maps to one unit
        // before the scale applies.
        class_2960 tex = v.texture();
        // Each part: {x, y, width, height, u, v}.
        int[][] parts = {
                {4, 0, 8, 8, 8, 8},      // head
                {4, 8, 8, 12, 20, 20},   // body
                {0, 8, 4, 12, 44, 20},   // right arm
                {12, 8, 4, 12, 36, 52},  // left arm
                {4, 20, 4, 12, 4, 20},   // right leg
                {8, 20, 4, 12, 20, 52},  // left leg
                {4, 0, 8, 8, 40, 8},     // hat
                {4, 8, 8, 12, 20, 36},   // jacket
                {0, 8, 4, 12, 44, 36},   // right sleeve
                {12, 8, 4, 12, 52, 52},  // left sleeve
                {4, 20, 4, 12, 4, 36},   // right pants
                {8, 20, 4, 12, 4, 52},   // left pants
        };
        class_4587 m = ctx.method_51448();
        m.method_22903();
        m.method_46416(x, y, 0.0f);
        // drawDemon passes 2, turning the 16 by 32 figure into 32 by 64 units.
        m.method_22905(scale, scale, 1.0f);
        // Drawn in array order, so the six overlay pieces, listed after the six base pieces, land
        // on top of them.
        for (int[] p : parts) {
            ctx.method_25293(tex, p[0], p[1], p[2], p[3], p[4], p[5], p[2], p[3], 64, 64);
        }
        m.method_22909();
    }

    // ---- Input -------------------------------------------------------------

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 turns pages; other buttons, and clicks outside every box, reach the base
        // screen.
        if (button == 0) {
            // Same conversion method_25394 uses, with the scale and origin of the last frame, so
            // the pointer and the boxes share book coordinates.
            int mx = (int) ((mouseX - originX) / scale);
            int my = (int) ((mouseY - originY) / scale);
            for (Hit hit : hits) {
                // Inclusive on every edge; the first matching box wins, in the order the pages and
                // turn labels registered them.
                if (mx >= hit.x1() && mx <= hit.x2() && my >= hit.y1() && my <= hit.y2()) {
                    // Clamped again even though the targets come from page indices.
                    spread = Math.max(0, Math.min(maxSpread(), hit.spread()));
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // Scrolling down turns forward, like flipping pages.
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Any downward step, a negative amount, turns forward exactly one spread however large the
        // step; both directions clamp at the ends.
        if (verticalAmount < 0) spread = Math.min(maxSpread(), spread + 1);
        else if (verticalAmount > 0) spread = Math.max(0, spread - 1);
        // Scrolling is consumed even at the first or last spread.
        return true;
    }

    /**
     * Right or D and Left or A step one spread and clamp at the ends; any other key goes to the
     * base screen after the inventory-key check.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_RIGHT || keyCode == GLFW.GLFW_KEY_D) {
            spread = Math.min(maxSpread(), spread + 1);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_A) {
            spread = Math.max(0, spread - 1);
            return true;
        }
        // The inventory key closes the book.
        if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Damage wording per power. Only damaging powers are listed.
     */
    private static final Map<Power, String> DAMAGE = new EnumMap<>(Power.class);

    // ---- Item icons -----------------------------------------------------------

    private static final Map<Power, class_1792> ICONS = new EnumMap<>(Power.class);

    // One line saying what each spell actually does.
    private static final Map<Power, String> DESCRIPTIONS = new EnumMap<>(Power.class);

    /**
     * "0.##" prints up to two decimals and drops trailing zeros: 2.5 stays 2.5, 10.0 prints as 10
     * and 1/3 prints as 0.33.
     */
    private static final DecimalFormat NUMBER = new DecimalFormat("0.##");

    static {
        // -- Witch --------------------------------------------------------
        DESCRIPTIONS.put(Power.TELEKINESIS,
                "Push away every creature in front of you with a wave of your hand. Range is 8 blocks.");
        // These puts run once, during class initialisation, after PAGES is built; drawSpell reads
        // the maps only while rendering.
        DESCRIPTIONS.put(Power.ORBING,
                "Orb to the spot you are aiming at, up to 30 blocks away. You always land somewhere safe.");
        DESCRIPTIONS.put(Power.FREEZE_TIME,
                "Slows and weakens everything within 10 blocks, holding it in place for 5 seconds.");
        DESCRIPTIONS.put(Power.PREMONITION,
                "See what is coming. Every creature within 24 blocks glows through walls for 10 seconds.");
        DESCRIPTIONS.put(Power.LEVITATION,
                "Rise and fly freely. It lasts until you press Shift, then you drift gently down.");
        DESCRIPTIONS.put(Power.ASTRAL_PROJECTION,
                "Slip out of your body as a spirit for 10 seconds, then snap back to where you started.");
        DESCRIPTIONS.put(Power.BLOWING_UP,
                "Detonate whatever you aim at, up to 30 blocks away. It will not break blocks, and fails if you are too close.");
        DESCRIPTIONS.put(Power.HEALING,
                "Heals 3 hearts for the creature you look at, or for you if no one is in sight. Demons cannot be healed.");
        DESCRIPTIONS.put(Power.DEFLECTION,
                "For 6 seconds, projectiles that come near you fly back at whoever fired them, even energy balls.");
        DESCRIPTIONS.put(Power.INVISIBILITY,
                "Vanish from sight for 30 seconds. Your armor and held items can still be seen.");
        DESCRIPTIONS.put(Power.SHIELDING,
                "A 5 block bubble for 20 seconds in which you and other witches take no damage at all.");
        DESCRIPTIONS.put(Power.ILLUSION,
                "Two copies of you appear for 20 seconds. Monsters hunting you chase a copy, and any hit pops it.");

        // -- Witch, unlocked by the final quest ---------------------------
        DESCRIPTIONS.put(Power.WRATH_OF_THE_ELDERS,
                "A wave of judgment strikes every demon and hostile monster within 16 blocks dead, however strong. Players, villagers, witches and peaceful or neutral creatures are never touched. Cannot be crafted: it is the reward for the final quest.");

        // -- Demon --------------------------------------------------------
        DESCRIPTIONS.put(Power.METAMORPHOSIS,
                "Slay a creature while wearing this amulet to learn its form, demons included. "
                        + "Cast to pick a form and your body becomes that creature until you cast "
                        + "again. Creatures of that kind leave you alone. Cannot be crafted: it "
                        + "is the reward for the final quest.");

        DESCRIPTIONS.put(Power.FIREBALL,
                "Hurl a ball of fire. It can set creatures and the world alight.");
        DESCRIPTIONS.put(Power.ENERGY_BALL,
                "An instant bolt of energy that hits the first creature in your path, up to 25 blocks away. Stops at walls.");
        DESCRIPTIONS.put(Power.SHIMMER,
                "A quick burst of travel up to 10 blocks in the direction you face. Never leaves you stuck in a wall.");
        DESCRIPTIONS.put(Power.CONJURE,
                "Summon two Lesser Demons to fight at your side for 40 seconds. Each one looks different.");
        DESCRIPTIONS.put(Power.FEAR,
                "Terrify everyone within 12 blocks who has no Grimoire in their inventory. Mobs flee and players are crippled.");
        DESCRIPTIONS.put(Power.LIGHTNING,
                "Call down lightning on whatever you aim at, up to 40 blocks away. It hurts everything near the strike.");

        // DAMAGE lists only damaging powers; any power missing here gets no damage line on its
        // page.
        DAMAGE.put(Power.WRATH_OF_THE_ELDERS, "Damage: instant kill (not on summoned bosses)");
        DAMAGE.put(Power.BLOWING_UP, "Damage: 36 (18 hearts) at the center, less further out");
        DAMAGE.put(Power.FIREBALL, "Damage: 5 (2.5 hearts) plus burning");
        DAMAGE.put(Power.ENERGY_BALL, "Damage: 8 (4 hearts)");
        DAMAGE.put(Power.CONJURE, "Damage: 3 to 8 per hit, depending on the demon");
        DAMAGE.put(Power.LIGHTNING, "Damage: 10 (5 hearts) plus fire");

        // Icons are keyed by power; a power left out falls back to the book item in both iconOf
        // and drawSpell.
        ICONS.put(Power.TELEKINESIS, class_1802.field_8153);
        ICONS.put(Power.ORBING, class_1802.field_8634);
        ICONS.put(Power.FREEZE_TIME, class_1802.field_8178);
        ICONS.put(Power.PREMONITION, class_1802.field_8449);
        ICONS.put(Power.LEVITATION, class_1802.field_8614);
        ICONS.put(Power.ASTRAL_PROJECTION, class_1802.field_22001);
        ICONS.put(Power.BLOWING_UP, class_1802.field_8626);
        ICONS.put(Power.HEALING, class_1802.field_8463);
        ICONS.put(Power.DEFLECTION, class_1802.field_8255);
        ICONS.put(Power.INVISIBILITY, class_1802.field_8469);
        ICONS.put(Power.SHIELDING, class_1802.field_8288);
        ICONS.put(Power.ILLUSION, class_1802.field_28410);
        ICONS.put(Power.WRATH_OF_THE_ELDERS, class_1802.field_22022);
        ICONS.put(Power.METAMORPHOSIS, class_1802.field_8470);
        ICONS.put(Power.FIREBALL, class_1802.field_8814);
        ICONS.put(Power.ENERGY_BALL, class_1802.field_8137);
        ICONS.put(Power.SHIMMER, class_1802.field_8233);
        ICONS.put(Power.CONJURE, class_1802.field_8791);
        ICONS.put(Power.FEAR, class_1802.field_37538);
        ICONS.put(Power.LIGHTNING, class_1802.field_27051);
    }

}
