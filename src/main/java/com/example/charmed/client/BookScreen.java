/*
 * Draws one of two books, the witch Book of Shadows or the demonic Grimoire, or a single-power
 * amulet page. Each is a fixed 384 by 240 spread, scaled to fit the window and shown two pages at
 * a time. Each frame the render override works out the scale and origin, clears the hit lists,
 * clamps the spread and draws the left and right pages. drawPage routes each page index to the
 * potion, herb, demon, ritual, rite, quest or power drawer, and those drawers register clickable
 * Hit rectangles as they draw. The click, scroll and key handlers map the cursor back into book
 * space using the scale and origin from the last frame and act on that frame's hits. Skill points
 * stay queued in pending until OK sends them, while power and ritual choices go to the server at
 * once.
 */
package com.example.charmed.client;

import com.example.charmed.Power;
import com.example.charmed.PowerTree;
import com.example.charmed.Progression;
import com.example.charmed.SelectPowerPayload;
import com.example.charmed.SpendPointPayload;
import com.example.charmed.entity.DemonVariant;
import com.example.charmed.potion.CharmedPotion;
import com.example.charmed.quest.Quest;
import com.example.charmed.quest.QuestManager;
import com.example.charmed.quest.Quests;
import com.example.charmed.ritual.RiteInfo;
import com.example.charmed.ritual.Ritual;
import com.example.charmed.ritual.SelectRitualPayload;

import java.text.DecimalFormat;
import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

/**
 * Your book, opened in one hand.
 *
 * A double page spread drawn at a fixed size and scaled to fit the screen, so every
 * position below is in book coordinates rather than computed from the window.
 */
public class BookScreen extends class_437 {

    // The book itself, in page coordinates. Every constant below is in these.
    private static final int BOOK_W = 384, BOOK_H = 240;
    /**
     * Left edges of the text column on each page; TEXT_W is the column width used for wrapping,
     * centring titles and right-aligning numbers, so the right column ends at 354 inside the
     * 384-wide book.
     */
    private static final int LEFT_X = 30;
    private static final int RIGHT_X = 210;
    private static final int TEXT_W = 144;
    private static final int TOP = 30;

    // Parchment.
    private static final int INK = 0xFF3B2A14;
    /**
     * Fixed colours shared by both books for badges, buttons, dividers and the experience bar; the
     * per-book text colours are instance fields set in the constructor.
     */
    private static final int GOLD = 0xFFC9A227;
    private static final int GOLD_DARK = 0xFF8A6A12;
    private static final int GREEN = 0xFF1F5A33;
    private static final int RED = 0xFF7A1018;
    private static final int PENDING_GREEN = 0xFF2E7D32;
    private static final int WOOD = 0xFF6B4A2B;
    // Labels sitting on the gold badge.
    private static final int NODE_INK = 0xFF3B2A14;

    // Tree node badges.
    private static final int NODE_W = 32, NODE_H = 14;

    /**
     * Drops a trailing zero, so 7.5 prints as "7.5" and 10.0 as "10"; used for hearts, health and
     * stat values.
     */
    private static final DecimalFormat ONE_DECIMAL = new DecimalFormat("0.#");

    /**
     * Used only for upgrade percentages, for example 1.25 times 3 gives "3.75" and 1.25 times 4
     * gives "5".
     */
    private static final DecimalFormat TWO_DECIMALS = new DecimalFormat("0.##");

    /** The first demon page in the Grimoire. */
    private static final int DEMON_FIRST_PAGE = 6;

    /** What a click on a hit box does. */
    private enum Action { JUMP, NODE, OK, SELECT, PREV, NEXT, JUMP_PAGE, RITUAL }

    /** A rectangle on the drawn book that takes clicks, in book coordinates. */
    private record Hit(int x1, int y1, int x2, int y2, Action action, Power power, int node) {
    }

    /**
     * Picks the Grimoire layout, art and colours when true and the witch book otherwise; it also
     * decides which powers belong to this book.
     */
    private final boolean demonic;
    /** Set when this screen shows a single power only. */
    private final Power focus;
    /** Art and colours for this book. */
    private final class_2960 bookTexture;
    /**
     * Text colours that differ between the two books, chosen once in the constructor from demonic.
     */
    private final int ink;
    private final int accent;
    private final int titleColor;
    private final int pendingText;
    private final int muted;

    /** Two pages are shown at once; this is which pair, the left page being twice it. */
    private int spread;

    /** Points clicked but not yet confirmed, per power. */
    private final Map<Power, int[]> pending = new EnumMap<>(Power.class);

    // Worked out on each frame so clicks can land on what's drawn.
    private float scale = 1;
    /**
     * Window-pixel position of the book's top-left corner, written during each frame and read back
     * by the click handler to map the cursor into book space.
     */
    private int originX, originY;
    /**
     * Clickable rectangles for enabled controls only, rebuilt on every frame so clicks always
     * match what was last drawn.
     */
    private final java.util.List<Hit> hits = new java.util.ArrayList<>();
    /**
     * Every tree badge drawn this frame, whether or not it can take a point, so a right click can
     * refund a queued rank on any of them.
     */
    private final java.util.List<Hit> nodeBoxes = new java.util.ArrayList<>();

    /**
     * Opens the whole book with no single power in focus.
     */
    public BookScreen(boolean demonic) {
        this(demonic, null);
    }

    /**
     * Opens the book at a single power, as the amulet does. There is nothing else to flip through.
     */
    public BookScreen(Power focus) {
        // The power's own demonic flag picks which book's colours and art the amulet uses.
        this(focus.demonic, focus);
    }

    /**
     * Shared constructor; focus is null for a full book and set for the amulet.
     */
    private BookScreen(boolean demonic, Power focus) {
        // The title is the amulet name when focused, otherwise the name of the book.
        super(class_2561.method_43470(focus != null ? focus.displayName + " Amulet"
                : demonic ? "The Grimoire" : "Book of Shadows"));
        this.demonic = demonic;
        this.focus = focus;

        // Each book has its own art; the screen only draws the text on top of it.
        this.ink = demonic ? 0xFFFF5757 : INK;
        // The demonic book uses light reds and gold on its darker art; the witch book uses the
        // parchment palette constants.
        this.accent = demonic ? 0xFFD9B84C : GOLD_DARK;
        this.titleColor = demonic ? 0xFFFF3B3B : GREEN;
        this.pendingText = demonic ? 0xFF7BE08A : PENDING_GREEN;
        this.muted = demonic ? 0xFFD94A4A : 0xFF8F8F9A;

        // Both book textures live under the charmed_powers namespace and are drawn at their full
        // 384 by 240 size.
        this.bookTexture = class_2960.method_60655("charmed_powers",
                demonic ? "textures/gui/book_grimoire.png" : "textures/gui/book_shadows.png");

        // Starts at the first spread, pages 0 and 1.
        this.spread = 0;
    }

    /**
     * Keeps enum order and includes only powers whose demonic flag matches this book.
     */
    private java.util.List<Power> powersInBook() {
        java.util.List<Power> list = new java.util.ArrayList<>();
        for (Power p : Power.values()) if (p.demonic == demonic) list.add(p);
        return list;
    }

    /**
     * With focus set this returns a one-element list; otherwise it returns the book's powers the
     * client marks as owned, looked up by ordinal.
     */
    private java.util.List<Power> unlocked() {
        java.util.List<Power> list = new java.util.ArrayList<>();
        if (focus != null) {
            // The amulet shows the one power and nothing else.
            list.add(focus);
            return list;
        }
        // ClientProgress.owned is indexed by the power's ordinal, so its length must cover every
        // Power constant.
        for (Power p : powersInBook()) if (ClientProgress.owned[p.ordinal()]) list.add(p);
        return list;
    }

    /**
     * For the witch book the potion switches below cover seven potions, so content is 2 + 14 + 2 +
     * 2 per herb; with three herbs that is 24 pages, plus 2 quest pages gives 26, or 28 once the
     * rite shows.
     */
    private int pageCount() {
        // The amulet shows one power and nothing else.
        if (focus != null) return 1;
        // Grimoire: six opening pages, then two per ritual.
        // Witch book: two opening pages, two per potion, two for the herb picture, then two per herb.
        int content = demonic
                ? DEMON_FIRST_PAGE + 2 * Ritual.values().length
                : 2 + 2 * CharmedPotion.values().length + 2 + 2 * HerbLore.ALL.size();
        // Two rite pages once that quest is given out, then the two quest journal pages.
        return content + (riteVisible() ? 2 : 0) + 2;
    }

    /** The rite pages only appear once its quest has been given out. */
    private boolean riteVisible() {
        // The amulet never has rite or quest pages.
        if (focus != null) return false;
        // The rite shows while its quest is the active one and stays after it is completed.
        String id = RiteInfo.questId(demonic);
        return id.equals(QuestClient.active) || QuestClient.completed.contains(id);
    }

    /** Where the rite pages start, just before the quest journal. */
    private int riteFirstPage() {
        // The rite pages sit just before the two quest pages; this index means nothing unless
        // riteVisible is true, which drawPage checks before using it.
        return pageCount() - 4;
    }

    private int maxSpread() {
        // The last spread whose left page exists: 26 pages gives 12 (pages 24 and 25), and 27
        // pages gives 13, where page 26 shows alone because the render skips a right page past the
        // end.
        return (pageCount() - 1) / 2;
    }

    private int[] pendingFor(Power power) {
        // Creates a zeroed array of PowerTree.NODES entries on first use and returns the same
        // array afterwards, so queued ranks survive across frames while this screen object exists.
        return pending.computeIfAbsent(power, p -> new int[PowerTree.NODES]);
    }

    private static int sum(int[] values) {
        // Totals an array of ranks; used for the number of queued points on a power.
        int total = 0;
        for (int v : values) total += v;
        return total;
    }

    private int nodeLeft(int node, int pageX) {
        // Branch 0 sits at the page's left edge, branch 1 at 109 (ending at 141, inside the 144
        // column), and the trunk is centred at 72 - 16 = 56.
        int branch = PowerTree.branchOf(node);
        // The first two branches flank the trunk; the third sits on it.
        return branch == 0 ? pageX + 3 : branch == 1 ? pageX + 109 : pageX + TEXT_W / 2 - NODE_W / 2;
    }

    private int nodeTop(int node) {
        // Heights are absolute in book space: trunk tier 0 is at 154 and tier 3 at 94, side tiers
        // 0 to 3 run from 174 up to 114, so higher tiers draw higher on the page.
        int branch = PowerTree.branchOf(node);
        int tier = PowerTree.tierOf(node);
        // The trunk branch starts higher; every branch climbs by tier.
        return branch == PowerTree.TRUNK ? 154 - 20 * tier : 174 - 20 * tier;
    }

    /** Centres a title on the page, shrinking it when it is wider than the page. */
    private void drawFitted(class_332 ctx, class_2561 text, int x, int y, int color) {
        // Width is measured in unscaled font units, the same units as TEXT_W.
        int w = field_22793.method_27525(text);
        class_4587 m = ctx.method_51448();
        if (w <= TEXT_W) {
            ctx.method_51439(field_22793, text, x + (TEXT_W - w) / 2, y, color, false);
        } else {
            // A 180-wide title gets s = 0.8 and is pushed down by (1 - 0.8) * 4 = 0.8 so it sits
            // nearer the line of unshrunk titles; it starts at x because it now fills the column.
            float s = TEXT_W / (float) w;
            // The push and pop keep the shrink from leaking into later drawing.
            m.method_22903();
            m.method_46416(x, y + (1 - s) * 4, 0);
            m.method_22905(s, s, 1f);
            ctx.method_51439(field_22793, text, 0, 0, color, false);
            m.method_22909();
        }
    }

    // ------------------------------------------------------------------ frame

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Fit the same book to whatever the window happens to be.
        scale = Math.min(1f, Math.min((field_22789 - 8) / (float) BOOK_W, (field_22790 - 8) / (float) BOOK_H));
        // The window size minus an 8-pixel margin caps the scale, and it never goes above 1; for a
        // 300 by 200 window scale is min(1, 0.76, 0.8) = 0.76 and the book is centred with a
        // 4-pixel left gap.
        originX = (int) ((field_22789 - BOOK_W * scale) / 2);
        originY = (int) ((field_22790 - BOOK_H * scale) / 2);

        // Convert the cursor into book coordinates once, so everything below only ever sees book space.
        int mx = (int) ((mouseX - originX) / scale);
        // Dividing by scale undoes the shrink, so mouse tests below compare against the same
        // numbers used to draw.
        int my = (int) ((mouseY - originY) / scale);

        // Both lists are rebuilt from scratch; the click handler reads whatever the latest frame
        // left in them.
        hits.clear();
        nodeBoxes.clear();
        // The page count can change between frames, for example when the rite quest is given out,
        // so the spread is pulled back into range before use.
        spread = Math.max(0, Math.min(maxSpread(), spread));

        class_4587 matrices = ctx.method_51448();
        // Translate then scale, so every draw call until the pop is written in book coordinates.
        matrices.method_22903();
        matrices.method_46416(originX, originY, 0);
        matrices.method_22905(scale, scale, 1f);

        // Draws the whole texture once at book size, with the texture size equal to the drawn size
        // so no stretching occurs.
        ctx.method_25290(bookTexture, 0, 0, 0, 0, BOOK_W, BOOK_H, BOOK_W, BOOK_H);

        // The left page index is twice the spread, and the right page is the one after it.
        int left = spread * 2;
        drawPage(ctx, left, LEFT_X, mx, my);
        if (left + 1 < pageCount()) drawPage(ctx, left + 1, RIGHT_X, mx, my);

        // A shortcut to the quest journal at the back of the book. The amulet shows no button.
        if (focus == null && left < questFirstPage()) {
            // The Quests button is centred, at bx = (384 - 52) / 2 = 166, near the bottom of the
            // spread; it is hidden once the left page is already in the journal.
            int bw = 52, bx = (BOOK_W - bw) / 2, by = 214;
            boolean hover = mx >= bx && mx <= bx + bw && my >= by && my <= by + 14;
            button(ctx, "Quests", bx, by, bw, true, hover);
            // For JUMP_PAGE the node field carries the target page index, which the click handler
            // halves into a spread.
            hits.add(new Hit(bx, by, bx + bw, by + 14, Action.JUMP_PAGE, null, questFirstPage()));
        }

        // Back and forward arrows appear only when there is somewhere to go, near the top corners
        // at x 28 and 348.
        if (spread > 0) arrow(ctx, "<", 28, mx, my, Action.PREV);
        if (spread < maxSpread()) arrow(ctx, ">", BOOK_W - 36, mx, my, Action.NEXT);

        matrices.method_22909();
    }

    /**
     * The hit box runs from 2 left of the glyph area to 10 right and from y 27 to 40, slightly
     * larger than the bold character.
     */
    private void arrow(class_332 ctx, String label, int x, int mx, int my, Action action) {
        boolean hover = mx >= x - 2 && mx <= x + 10 && my >= 27 && my <= 40;
        ctx.method_51439(field_22793,
                class_2561.method_43470(label).method_27692(class_124.field_1067), x + 2, 30,
                hover ? GOLD : accent, false);
        // Arrows need no power or node, so node is -1.
        hits.add(new Hit(x - 2, 27, x + 10, 40, action, null, -1));
    }

    // ------------------------------------------------------------------ pages

    private void drawPage(class_332 ctx, int pageIndex, int x, int mx, int my) {
        // The quest journal sits at the back, with the rite pages before it once that quest is given out.
        if (focus == null && pageIndex >= questFirstPage()) {
            // which is 0 for the journal page and 1 for the list of quest givers.
            drawQuestPage(ctx, pageIndex - questFirstPage(), x);
            return;
        }
        // Checked after the quest pages so the last two pages always stay the journal.
        if (focus == null && riteVisible() && pageIndex >= riteFirstPage()) {
            drawRitePage(ctx, pageIndex - riteFirstPage(), x);
            return;
        }

        // For the amulet every page index draws the same power page, but pageCount is 1 so only
        // the left page ever appears; witch page 0 and the page at HERB_BLANK_PAGE draw nothing.
        if (focus != null) drawPowerPage(ctx, focus, x, mx, my);
        else if (!demonic) {
            // The potions cover, two pages per potion, the herb picture, then two pages per herb.
            if (pageIndex == 1) drawPotionsCover(ctx, x);
            else if (pageIndex >= 2 && pageIndex < HERB_BLANK_PAGE) {
                // Pages pair up per potion: page 5 gives (5 - 2) / 2 = 1 and (5 - 2) % 2 = 1, the
                // ingredients page of the second potion.
                CharmedPotion potion = CharmedPotion.values()[(pageIndex - 2) / 2];
                if ((pageIndex - 2) % 2 == 0) drawPotionPage(ctx, potion, x); else drawPotionIngredients(ctx, potion, x);
            } else if (pageIndex == HERB_BLANK_PAGE + 1) {
                // The herb picture is 620 by 955 and sits on the page after HERB_BLANK_PAGE.
                drawFullPageImage(ctx, HERBS_PAGE, 620, 955, x);
            } else if (pageIndex >= HERB_BLANK_PAGE + 2) {
                // With HERB_BLANK_PAGE at 16, page 18 is the first herb's plant page and page 19
                // its notes.
                HerbLore.Entry herb = HerbLore.ALL.get((pageIndex - HERB_BLANK_PAGE - 2) / 2);
                if ((pageIndex - HERB_BLANK_PAGE - 2) % 2 == 0) drawHerbPage(ctx, herb, x); else drawHerbLorePage(ctx, herb, x);
            }
        } else switch (pageIndex) {
            // Grimoire pages 0 and 5 are left blank.
            case 0, 5 -> {}
            case 1 -> drawIndex(ctx, x, mx, my);
            // Page 2 passes which 1, the summoning steps; page 3 passes 2, which falls to the else
            // branch describing how demons behave.
            case 2, 3 -> drawHowPage(ctx, pageIndex - 1, x);
            case 4 -> drawGlancePage(ctx, x);
            default -> {
                // Page 6 is ritual 0's demon page and page 7 its ingredients; odd pages pass the
                // index rather than the Ritual.
                int index = (pageIndex - DEMON_FIRST_PAGE) / 2;
                if ((pageIndex - DEMON_FIRST_PAGE) % 2 == 0) drawDemonPage(ctx, Ritual.byIndex(index), x);
                else drawIngredientsPage(ctx, index, x, mx, my);
            }
        }
    }

    /** The rite: how to call it on the first page, the offerings on the second. */
    private void drawRitePage(class_332 ctx, int which, int x) {
        // Name and wording depend on the book, with the boss named in step 4.
        String name = RiteInfo.name(demonic);
        String boss = demonic ? "the High Priestess" : "the Source";
        if (which == 0) {
            drawFitted(ctx, class_2561.method_43470(name).method_27692(class_124.field_1067), x, TOP, titleColor);
            divider(ctx, x, TOP + 12);
            int y = TOP + 20;
            y = para(ctx, demonic
                    ? "The High Priestess leads the light and will not come when called. She must be dragged out with ten offerings."
                    : "The Source will not answer a casual call. It must be summoned with ten offerings and beaten.", x, y, ink);
            y = para(ctx, "1. Gather the ten offerings on the next page.", x, y + 4, ink);
            y = para(ctx, "2. Throw them on the ground together.", x, y + 2, ink);
            y = para(ctx, "3. Light them with flint and steel or a fire charge.", x, y + 2, ink);
            y = para(ctx, "4. A five second count begins. Then a barrier closes round you and " + boss + " appears.", x, y + 2, ink);
            // Only the witch book replaces "She", giving "It knows every power".
            para(ctx, "She knows every power, fully upgraded, and hits twice as hard. If you fall, the offerings are lost.".replace("She", demonic ? "She" : "It"), x, y + 4, muted);
        } else {
            drawFitted(ctx, class_2561.method_43470("Offerings").method_27692(class_124.field_1067), x, TOP, titleColor);
            divider(ctx, x, TOP + 12);
            int y = TOP + 22;
            for (String id : RiteInfo.items(demonic)) {
                // Each offering id is looked up in the item registry to get its icon and name.
                class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
                // Offerings already in the inventory show in green.
                boolean have = countHeld(id) > 0;
                // The icon sits 4 units above the text line so both share a row, and rows are 15
                // units apart.
                ctx.method_51427(new class_1799(item), x, y - 4);
                ctx.method_51433(field_22793, item.method_7848().getString(), x + 22, y, have ? pendingText : ink, false);
                y += 15;
            }
            para(ctx, "Green: you carry it.", x, y + 2, muted);
        }
    }

    /** Writes in small type, for herb notes that run to several paragraphs. Returns the next y. */
    private int paraSmall(class_332 ctx, String text, int x, int y, int color) {
        // 0.8 scale; lines are wrapped to TEXT_W / 0.8 = 180 scaled units so they still end at the
        // column's edge.
        final float s = 0.8f;
        class_4587 m = ctx.method_51448();
        m.method_22903();
        m.method_46416(x, y, 0);
        m.method_22905(s, s, 1f);
        int lines = 0;
        // Wrap inside the smaller scale, so the measure comes out right.
        for (class_5481 line : field_22793.method_1728(class_2561.method_43470(text), (int) (TEXT_W / s))) {
            // Each line is 10 scaled units, 8 in book units.
            ctx.method_51430(field_22793, line, 0, lines * 10, color, false);
            lines++;
        }
        m.method_22909();
        // Three lines advance by round(3 * 10 * 0.8) = 24 book units.
        return y + Math.round(lines * 10 * s);
    }

    // --- herbs ---

    // The page after the last potion page; the herb picture and herb pages follow it.
    private static final int HERB_BLANK_PAGE = 2 + 2 * CharmedPotion.values().length;

    /**
     * Full-page pictures for the herb and potion sections of the witch book.
     */
    private static final class_2960 HERBS_PAGE = class_2960.method_60655("charmed_powers", "textures/gui/herbs_page.png");
    private static final class_2960 POTIONS_PAGE = class_2960.method_60655("charmed_powers", "textures/gui/potions_page.png");

    /**
     * Switch expression with no default, so it names every CharmedPotion constant and any new
     * constant must be added here.
     */
    private static String effectText(CharmedPotion p) {
        return switch (p) {
            case HEALING -> "Mends the body and soothes the soul. Restores 6 hearts at once.";
            case SLEEPING -> "Thrown. Everything within 4 blocks falls fast asleep and cannot move or fight. Players are blinded too.";
            case VANQUISHING -> "Thrown. Banishes demons within 4 blocks outright. A demon who is a player takes 7 hearts of damage.";
            case STUNNING -> "Thrown. Everything within 4 blocks is stunned: it cannot move, jump or attack.";
            case INVISIBILITY -> "Bends light and keeps you from sight.";
            case FIRE_RESISTANCE -> "Shields the body from fire and heat, including demon fireballs.";
            case LIGHTNING_RESISTANCE -> "Protects the body from lightning.";
        };
    }

    /**
     * Duration label per potion; like effectText it must name every constant.
     */
    private static String lastsText(CharmedPotion p) {
        return switch (p) {
            case HEALING, VANQUISHING -> "Instant";
            case SLEEPING -> "30 seconds";
            case STUNNING -> "10 seconds";
            case INVISIBILITY, FIRE_RESISTANCE, LIGHTNING_RESISTANCE -> "3 minutes";
        };
    }

    /** The potions picture, filling the page. */
    private void drawPotionsCover(class_332 ctx, int x) {
        // The potions picture is 620 by 976.
        drawFullPageImage(ctx, POTIONS_PAGE, 620, 976, x);
    }

    /** Scales a picture to the page height and centres it. */
    private void drawFullPageImage(class_332 ctx, class_2960 texture, int texW, int texH, int x) {
        // A 620 by 976 picture at height 196 becomes round(124.5) = 125 wide, centred with (144 -
        // 125) / 2 = 9 on each side and starting 9 units above TOP.
        int h = 196, w = Math.round(h * (float) texW / texH);
        ctx.method_25293(texture, x + (TEXT_W - w) / 2, TOP - 9, w, h, 0, 0, texW, texH, texW, texH);
    }

    /** Left page: the plant drawn as it is in-world, with the herb item beside it. */
    private void drawHerbPage(class_332 ctx, HerbLore.Entry herb, int x) {
        // Title, divider, then two 60-unit pictures side by side with captions under them.
        drawFitted(ctx, class_2561.method_43470(herb.name()).method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        // size sets both the plant square and the scaled item, so the captions below line up under
        // each.
        final int size = 60, py = TOP + 26;
        class_2960 plant = class_2960.method_60655("charmed_powers", "textures/block/" + herb.plantTexture() + ".png");
        // The whole plant texture, plantSize pixels square, is drawn into the 60-unit square at
        // the left.
        ctx.method_25293(plant, x + 4, py, size, size, 0, 0, herb.plantSize(), herb.plantSize(), herb.plantSize(), herb.plantSize());

        // The herb itself, scaled up to match the plant.
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("charmed_powers", herb.id()));
        class_4587 m = ctx.method_51448();
        m.method_22903();
        // A 16-unit item icon scaled by 60 / 16 = 3.75 fills the right square, ending 4 units in
        // from the column's edge.
        m.method_46416(x + TEXT_W - size - 4, py, 0);
        m.method_22905(size / 16f, size / 16f, 1f);
        ctx.method_51427(new class_1799(item), 0, 0);
        m.method_22909();

        // Each caption is centred under its 60-unit square; plants with growth stages are
        // captioned "The plant", others "The tree".
        ctx.method_51433(field_22793, herb.growthStages() ? "The plant" : "The tree", x + 4 + (size - field_22793.method_1727(herb.growthStages() ? "The plant" : "The tree")) / 2, py + size + 4, accent, false);
        ctx.method_51433(field_22793, "The herb", x + TEXT_W - size - 4 + (size - field_22793.method_1727("The herb")) / 2, py + size + 4, accent, false);

        // Plants with growth stages show a row of all five.
        if (herb.growthStages()) {
            // The growth row sits 22 units below the pictures so it clears the captions.
            int gy = py + size + 22;
            ctx.method_51433(field_22793, "Growth", x, gy, accent, false);
            final int cell = 26;
            for (int stage = 0; stage < 5; stage++) {
                // Stage textures are found by replacing "stage4" in the plant texture name with
                // stage0 to stage4.
                class_2960 tex = class_2960.method_60655("charmed_powers", "textures/block/" + herb.plantTexture().replace("stage4", "stage" + stage) + ".png");
                // Cells are 26 wide and 29 apart, so five span 4 * 29 + 26 = 142 units, inside the
                // 144 column.
                ctx.method_25293(tex, x + stage * (cell + 3), gy + 11, cell, cell, 0, 0, herb.plantSize(), herb.plantSize(), herb.plantSize(), herb.plantSize());
            }
        }
    }

    /** The herb's notes, on the right page. */
    private void drawHerbLorePage(class_332 ctx, HerbLore.Entry herb, int x) {
        drawFitted(ctx, class_2561.method_43470(herb.name()).method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);
        // Three headed sections stack downward, each body placed from the y paraSmall returns.
        int y = TOP + 19;
        ctx.method_51433(field_22793, "Did you know?", x, y, accent, false);
        // Bodies start 10 below their heading; later headings sit 5 below the previous body and
        // their bodies 15 below that.
        y = paraSmall(ctx, herb.fact(), x, y + 10, ink);
        ctx.method_51433(field_22793, "Folklore and magic", x, y + 5, accent, false);
        y = paraSmall(ctx, herb.magic(), x, y + 15, ink);
        ctx.method_51433(field_22793, "Traditional medicine", x, y + 5, accent, false);
        paraSmall(ctx, herb.medicine(), x, y + 15, ink);
    }

    private void drawPotionPage(class_332 ctx, CharmedPotion potion, int x) {
        // Potion name, then a large icon and the effect text underneath.
        drawFitted(ctx, class_2561.method_43470(potion.displayName).method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        // The potion itself, large enough to be told which it is at a glance.
        class_1799 icon = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("charmed_powers", potion.id)));
        class_4587 m = ctx.method_51448();
        m.method_22903();
        // The 16-unit icon scaled 4.5 times is 72 wide, so starting 36 left of the column centre
        // centres it.
        m.method_46416(x + TEXT_W / 2f - 36, TOP + 20, 0);
        m.method_22905(4.5f, 4.5f, 1f);
        ctx.method_51427(icon, 0, 0);
        m.method_22909();

        // The icon spans TOP + 20 to TOP + 92, so text starts 6 units below it.
        int y = TOP + 98;
        y = para(ctx, effectText(potion), x, y, ink);
        // How the potion is used and how long it lasts follow the wrapped effect text.
        ctx.method_51433(field_22793, potion.thrown ? "Thrown at enemies" : "Drunk", x, y + 4, accent, false);
        ctx.method_51433(field_22793, "Lasts: " + lastsText(potion), x, y + 15, accent, false);
    }

    private void drawPotionIngredients(class_332 ctx, CharmedPotion potion, int x) {
        drawFitted(ctx, class_2561.method_43470(potion.displayName).method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        ctx.method_51433(field_22793, "Ingredients", x, TOP + 20, accent, false);
        // Ingredient rows are 22 units apart, each with its icon 4 units above its name.
        int y = TOP + 36;
        for (String id : potion.ingredients) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
            ctx.method_51427(new class_1799(item), x, y - 4);
            ctx.method_51433(field_22793, item.method_7848().getString(), x + 22, y, ink, false);
            y += 22;
        }

        y += 8;
        ctx.method_51433(field_22793, "Brew time: 2 seconds", x, y, accent, false);
        y = para(ctx, "after the last ingredient goes in.", x, y + 10, ink);

        // The brewing note is printed in the muted colour below the brew time.
        para(ctx, "Brew in an Enchanted Emerald Cauldron filled with water, sitting on a lit campfire. Add each ingredient by right-clicking.", x, y + 8, muted);
    }

    private void drawIndex(class_332 ctx, int x, int mx, int my) {
        // Lists every ritual, with its page number, as a row that opens the demon's pages.
        drawFitted(ctx, class_2561.method_43470("The Grimoire").method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);
        ctx.method_51433(field_22793, "Summonable demons", x, TOP + 18, accent, false);

        Ritual[] all = Ritual.values();
        // Rows are 18 tall; each hover and hit box starts 3 above the text.
        int y = TOP + 34;
        final int rowH = 18;
        for (int i = 0; i < all.length; i++) {
            Ritual r = all[i];
            // The whole row takes the click, not just the name.
            boolean hover = mx >= x - 2 && mx <= x + TEXT_W + 2 && my >= y - 3 && my < y + rowH - 3;
            // A translucent gold highlight (alpha 0x33) marks the hovered row.
            if (hover) ctx.method_25294(x - 2, y - 3, x + TEXT_W + 2, y + rowH - 3, 0x33C9A227);
            // The currently chosen ritual, by index, gets a ">" marker.
            if (RitualClient.selected == i) ctx.method_51433(field_22793, ">", x, y, accent, false);
            ctx.method_51433(field_22793, r.variant.displayName, x + 8, y, ink, false);

            // The printed page number is one more than the index: ritual 0 shows "p. 7", while the
            // click goes to page 6, spread 3, which shows pages 6 and 7.
            String page = "p. " + (DEMON_FIRST_PAGE + i * 2 + 1);
            ctx.method_51433(field_22793, page, x + TEXT_W - field_22793.method_1727(page), y, accent, false);
            hits.add(new Hit(x - 2, y - 3, x + TEXT_W + 2, y + rowH - 3, Action.JUMP_PAGE, null, DEMON_FIRST_PAGE + i * 2));
            y += rowH;
        }

        // Goes to page 2, spread 1, which holds the summoning pages.
        int bw = 84;
        boolean hover = mx >= x && mx <= x + bw && my >= BOOK_H - 48 && my <= BOOK_H - 34;
        button(ctx, "How to summon", x, BOOK_H - 48, bw, true, hover);
        hits.add(new Hit(x, BOOK_H - 48, x + bw, BOOK_H - 34, Action.JUMP_PAGE, null, 2));
    }

    private void drawHowPage(class_332 ctx, int which, int x) {
        // which 1 is the summoning steps; any other value draws the page about living with a
        // demon.
        if (which == 1) {
            drawFitted(ctx, class_2561.method_43470("Summoning").method_27692(class_124.field_1067), x, TOP, titleColor);
            divider(ctx, x, TOP + 12);
            int y = TOP + 20;
            y = para(ctx, "1. Turn to a demon's pages and press Select on its ingredients page.", x, y, ink);
            y = para(ctx, "2. Light a soul campfire.", x, y + 4, ink);
            y = para(ctx, "3. Right-click the fire with each ingredient. Sneak with an empty hand to take them back.", x, y + 4, ink);
            y = para(ctx, "4. Right-click the fire with the Grimoire to begin the ritual.", x, y + 4, ink);
            para(ctx, "5. Stay within 24 blocks until it ends. The ingredients are used up and the demon appears.", x, y + 4, ink);
        } else {
            drawFitted(ctx, class_2561.method_43470("How They Work").method_27692(class_124.field_1067), x, TOP, titleColor);
            divider(ctx, x, TOP + 12);
            int y = TOP + 20;
            y = para(ctx, "The summoned demon will stay by your side until its death, then you will have to resummon the demon once more.", x, y, ink);
            y = para(ctx, "You may keep one demon at a time. Starting a new ritual sends the old one away.", x, y + 6, ink);
            y = para(ctx, "It follows you, fights what you fight and attacks hostile creatures nearby.", x, y + 6, ink);
            para(ctx, "If you log out, your demon turns see-through and cannot be harmed until you return.", x, y + 6, accent);
        }
    }

    /**
     * The whole selection on one page, so the player can weigh cost against strength without paging back and forth.
     */
    private void drawGlancePage(class_332 ctx, int x) {
        drawFitted(ctx, class_2561.method_43470("At a Glance").method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        // Three columns at 0, 82 and 114 for name, ritual seconds and health.
        int y = TOP + 22;
        ctx.method_51433(field_22793, "Demon", x, y, accent, false);
        ctx.method_51433(field_22793, "Ritual", x + 82, y, accent, false);
        ctx.method_51433(field_22793, "Health", x + 114, y, accent, false);
        y += 12;
        for (Ritual r : Ritual.values()) {
            ctx.method_51433(field_22793, r.variant.displayName, x, y, ink, false);
            ctx.method_51433(field_22793, r.seconds + "s", x + 82, y, ink, false);
            // Health is stored in half-hearts, so 40 prints as "20 h".
            ctx.method_51433(field_22793, ONE_DECIMAL.format(r.variant.health / 2.0) + " h", x + 114, y, ink, false);
            y += 12;
        }

        // The closing note sits 8 below the last row.
        para(ctx, "Stronger demons take longer to summon. A ritual needs four ingredients on a lit soul campfire.", x, y + 8, muted);
    }

    private void drawDemonPage(class_332 ctx, Ritual ritual, int x) {
        // Name, a drawn figure, stats and a short list of abilities.
        DemonVariant v = ritual.variant;
        drawFitted(ctx, class_2561.method_43470(v.displayName).method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        // The demon itself, drawn from its skin, so the choice is made by looking rather than by reading.
        final float s = 2.2f * v.scale;
        // The figure's feet land at TOP + 90 whatever its size.
        int feetY = TOP + 90;
        class_4587 m = ctx.method_51448();
        m.method_22903();
        // The figure is 32 skin units tall (8 head, 12 body, 12 legs), so lifting the origin by 32
        // * s puts the feet on feetY.
        m.method_46416(x + TEXT_W / 2f, feetY - 32 * s, 0);
        m.method_22905(s, s, 1f);
        class_2960 skin = v.texture();
        // These blits cut the front faces out of the standard 64 by 64 skin layout: both legs,
        // both arms, body, head, then the hat layer over the head.
        ctx.method_25290(skin, -4, 20, 4, 20, 4, 12, 64, 64);
        ctx.method_25290(skin, 0, 20, 20, 52, 4, 12, 64, 64);
        ctx.method_25290(skin, -8, 8, 44, 20, 4, 12, 64, 64);
        ctx.method_25290(skin, 4, 8, 36, 52, 4, 12, 64, 64);
        ctx.method_25290(skin, -4, 8, 20, 20, 8, 12, 64, 64);
        ctx.method_25290(skin, -4, 0, 8, 8, 8, 8, 64, 64);
        ctx.method_25290(skin, -4, 0, 40, 8, 8, 8, 64, 64);
        m.method_22909();

        int y = TOP + 98;
        // Both stats go through hearts, so 15 shows as "7.5 hearts (15)".
        ctx.method_51433(field_22793, "Health: " + hearts(v.health), x, y, ink, false);
        ctx.method_51433(field_22793, "Damage: " + hearts(v.damage), x, y + 10, ink, false);
        ctx.method_51433(field_22793, "Speed: " + v.speedLabel() + "   Power: " + v.powerLevel() + "/10", x, y + 20, ink, false);

        ctx.method_51433(field_22793, "Abilities", x, y + 34, accent, false);
        ctx.method_51433(field_22793, "- Melee attacks", x, y + 44, ink, false);
        ctx.method_51433(field_22793, "- Immune to fire", x, y + 54, ink, false);
        // Scales above 1.05 or below 0.95 get a size line; anything between falls back to a
        // generic one.
        String extra = v.scale > 1.05f ? "- Towering size"
                : v.scale < 0.95f ? "- Small and hard to catch" : "- Fights beside you";
        ctx.method_51433(field_22793, extra, x, y + 64, ink, false);
    }

    private void drawIngredientsPage(class_332 ctx, int index, int x, int mx, int my) {
        // Ritual time, the item list and a Select button for this ritual.
        Ritual ritual = Ritual.byIndex(index);
        drawFitted(ctx, class_2561.method_43470(ritual.variant.displayName + " Ritual").method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        ctx.method_51433(field_22793, "Ritual time: " + ritual.seconds + " seconds", x, TOP + 20, accent, false);
        ctx.method_51433(field_22793, "Ingredients", x, TOP + 36, accent, false);

        // Item rows are 18 apart, so the note after four items starts 76 below TOP + 50.
        int y = TOP + 50;
        for (String id : ritual.items()) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
            ctx.method_51427(new class_1799(item), x, y - 4);
            ctx.method_51433(field_22793, item.method_7848().getString(), x + 22, y, ink, false);
            y += 18;
        }

        para(ctx, "Put all four on a lit soul campfire, then right-click it with the Grimoire.", x, y + 4, muted);

        // Once chosen, the button reads Selected, draws disabled and registers no hit.
        boolean chosen = RitualClient.selected == index;
        int sw = 54;
        // The button is centred: (144 - 54) / 2 = 45 from the column's left.
        int sx = x + (TEXT_W - sw) / 2;
        boolean hover = mx >= sx && mx <= sx + sw && my >= BOOK_H - 44 && my <= BOOK_H - 30;
        button(ctx, chosen ? "Selected" : "Select", sx, BOOK_H - 44, sw, !chosen, hover);
        if (!chosen) hits.add(new Hit(sx, BOOK_H - 44, sx + sw, BOOK_H - 30, Action.RITUAL, null, index));
    }

    // ------------------------------------------------------------------ shared drawing

    private static String statValue(PowerTree.Branch branch, double multiplier) {
        // Base 4 with multiplier 1.25 gives 5; efficiency values are rounded to a whole number,
        // others keep one decimal.
        double value = branch.base() * multiplier;
        String number = branch.type() == PowerTree.BranchType.EFFICIENCY
                ? String.valueOf(Math.round(value))
                : ONE_DECIMAL.format(value);
        // A non-empty unit is appended after a space.
        return number + (branch.unit().isEmpty() ? "" : " " + branch.unit());
    }

    private static String percent(PowerTree.BranchType type, int ranks) {
        // No ranks gives an empty string, so nothing is drawn at the right.
        if (ranks == 0) return "";
        return switch (type) {
            // 5 efficiency ranks give "-6.25%", 3 cooldown ranks "-9%", and 4 ranks of any other
            // type "+20%".
            case EFFICIENCY -> "-" + TWO_DECIMALS.format(1.25 * ranks) + "%";
            case COOLDOWN -> "-" + TWO_DECIMALS.format(3.0 * ranks) + "%";
            default -> "+" + TWO_DECIMALS.format(5.0 * ranks) + "%";
        };
    }

    private void drawPowerPage(class_332 ctx, Power power, int x, int mx, int my) {
        // The ordinal indexes every per-power array in ClientProgress.
        int i = power.ordinal();
        int color = titleColor;

        int level = ClientProgress.level[i];
        int points = ClientProgress.points[i];
        int[] saved = ClientProgress.ranks[i];
        int[] queued = pendingFor(power);
        int queuedTotal = sum(queued);
        // Points not yet queued; all tree gating below uses this, so queued points can't be spent
        // twice.
        int remaining = points - queuedTotal;

        // Queued ranks show before they're confirmed, in green.
        int[] shown = new int[PowerTree.NODES];
        for (int n = 0; n < shown.length; n++) shown[n] = saved[n] + queued[n];

        // The code reads three branches, with index 2 as the centre trunk in the layout below.
        PowerTree.Branch[] branches = PowerTree.branches(power);
        drawFitted(ctx, class_2561.method_43470(power.displayName).method_27692(class_124.field_1067), x, TOP, color);
        divider(ctx, x, TOP + 12);

        // Branch stats, with the percentage the upgrades give.
        int y = TOP + 17;
        for (int b = 0; b < 3; b++) {
            PowerTree.Branch br = branches[b];
            // Ranks are counted on shown, so queued ranks already change the stat line before OK.
            int ranks = PowerTree.ranksInBranch(shown, b);
            boolean queuedHere = PowerTree.ranksInBranch(queued, b) > 0;
            // The label, then the branch stat at the multiplier for its current ranks.
            String text = br.label() + " " + statValue(br, PowerTree.branchMultiplier(br.type(), ranks));
            String pct = percent(br.type(), ranks);
            ctx.method_51433(field_22793, text, x, y, ink, false);
            // The percentage is right-aligned and turns the pending green when this branch has
            // queued ranks.
            ctx.method_51433(field_22793, pct, x + TEXT_W - field_22793.method_1727(pct), y,
                    queuedHere ? pendingText : accent, false);
            y += 9;
        }

        y += 3;
        // Level is printed against a fixed "/ 33".
        ctx.method_51433(field_22793, "Level " + level + " / 33", x, y, ink, false);
        String pts = "Points: " + remaining;
        // Remaining points are right-aligned and go muted at zero.
        ctx.method_51433(field_22793, pts, x + TEXT_W - field_22793.method_1727(pts), y, remaining > 0 ? accent : muted, false);
        y += 10;

        // Experience bar.
        boolean maxedLevel = level >= Progression.MAX_LEVEL;
        // XP bar: a 100-wide track with a dark gold frame.
        int needed = Progression.xpNeeded(level);
        int barW = 100;
        ctx.method_25294(x - 1, y - 1, x + barW + 1, y + 7, GOLD_DARK);
        ctx.method_25294(x, y, x + barW, y + 6, 0xFFD9D4C0);
        // With 30 of 120 xp, round(100 * 0.25) = 25 units fill; the ratio is capped at 1, and a
        // maxed level always fills the bar.
        int filled = maxedLevel ? barW : Math.round(barW * Math.min(1f, ClientProgress.xp[i] / (float) needed));
        ctx.method_25294(x, y, x + filled, y + 6, GOLD);
        String xpText = maxedLevel ? "MAX" : ClientProgress.xp[i] + "/" + needed;
        ctx.method_51433(field_22793, xpText, x + barW + 5, y - 1, ink, false);

        // The canopy draws first so the trunk stands on top of it.
        int infoY = y + 10;
        // The info line's y is fixed here, before the tree draws over the area below.
        drawCanopy(ctx, x);

        // Trunk.
        int cx = x + TEXT_W / 2;
        // The trunk runs from TOP + 82 to TOP + 162, with a flared base made of two wider strips.
        ctx.method_25294(cx - 2, TOP + 82, cx + 2, TOP + 162, WOOD);
        ctx.method_25294(cx - 6, TOP + 156, cx + 6, TOP + 162, WOOD);
        ctx.method_25294(cx - 10, TOP + 160, cx - 6, TOP + 162, WOOD);
        ctx.method_25294(cx + 6, TOP + 160, cx + 10, TOP + 162, WOOD);

        // Connectors before the badges so they tuck behind them.
        for (int branch = 0; branch < 2; branch++) {
            // Only the two side branches get connectors, four tiers each; the trunk badges sit on
            // the trunk itself.
            for (int t = 0; t < 4; t++) {
                int node = PowerTree.nodeId(branch, t);
                int top = nodeTop(node);
                int centerY = top + NODE_H / 2;
                // A connector turns gold once its node has any rank, queued or saved.
                int lineColor = shown[node] > 0 ? GOLD : WOOD;
                if (branch == 0) {
                    // Left side: a bar from the badge's right edge to 9 left of centre, then two
                    // small steps down into the trunk.
                    ctx.method_25294(nodeLeft(node, x) + NODE_W, centerY - 1, cx - 9, centerY + 1, lineColor);
                    ctx.method_25294(cx - 9, centerY, cx - 6, centerY + 3, lineColor);
                    ctx.method_25294(cx - 6, centerY + 2, cx - 2, centerY + 5, lineColor);
                } else {
                    // Right side mirrors it, from 9 right of centre to the badge's left edge.
                    ctx.method_25294(cx + 9, centerY - 1, nodeLeft(node, x), centerY + 1, lineColor);
                    ctx.method_25294(cx + 6, centerY, cx + 9, centerY + 3, lineColor);
                    ctx.method_25294(cx + 2, centerY + 2, cx + 6, centerY + 5, lineColor);
                }
            }
        }

        // The node under the cursor is found once so the labels can use it.
        int hovered = -1;
        // Scans every node; if boxes overlapped the last one would win.
        for (int node = 0; node < PowerTree.NODES; node++) {
            int left = nodeLeft(node, x);
            int top = nodeTop(node);
            if (mx >= left && mx <= left + NODE_W && my >= top && my <= top + NODE_H) hovered = node;
        }

        // Branch names above the tree.
        for (int b = 0; b < 3; b++) {
            class_2561 label = class_2561.method_43470(branches[b].name()).method_27692(class_124.field_1067);
            // Label centres match nodeLeft: 19 for branch 0, 125 for branch 1, the page centre for
            // the trunk.
            int centre = b == 0 ? x + 3 + NODE_W / 2 : b == 1 ? x + 109 + NODE_W / 2 : cx;
            // Branch names sit at TOP + 76, above the highest badges.
            ctx.method_51439(field_22793, label, centre - field_22793.method_27525(label) / 2, TOP + 76, ink, false);
        }

        for (int node = 0; node < PowerTree.NODES; node++) {
            int branch = PowerTree.branchOf(node);
            int tier = PowerTree.tierOf(node);
            int left = nodeLeft(node, x);
            int top = nodeTop(node);

            // Badge state is worked out from shown, so queued ranks count as taken.
            int max = PowerTree.maxRanks(node);
            boolean full = shown[node] >= max;
            boolean started = shown[node] > 0;
            // Only trunk tiers are gated by power level, through TRUNK_LEVELS.
            boolean levelLocked = branch == PowerTree.TRUNK && level < PowerTree.TRUNK_LEVELS[tier];
            // Needs a free point and whatever PowerTree.canAddRank requires for the current ranks
            // and level.
            boolean canAdd = remaining > 0 && PowerTree.canAddRank(shown, level, node);
            boolean hover = (node == hovered);

            boolean hasPending = queued[node] > 0;
            // Colour priority: full, then queued, then started, then addable, then the grey locked
            // look.
            int border = full ? GOLD_DARK : hasPending ? PENDING_GREEN : started ? 0xFF4E7A2E
                    : canAdd ? GOLD : 0xFF8F7F60;
            int fill = full ? GOLD : hasPending ? 0xFFB9E39A : started ? 0xFFA9CF7A
                    : canAdd ? (hover ? 0xFFFFE08A : 0xFFEEDFB0) : 0xFFB9A98A;

            ctx.method_25294(left, top, left + NODE_W, top + NODE_H, border);
            ctx.method_25294(left + 1, top + 1, left + NODE_W - 1, top + NODE_H - 1, fill);
            // An empty, level-locked trunk badge shows its level, such as "Lv 10"; every other
            // badge shows ranks over max, such as "2/5".
            String text = (levelLocked && !started) ? "Lv " + PowerTree.TRUNK_LEVELS[tier] : shown[node] + "/" + max;
            int textColor = hasPending ? PENDING_GREEN
                    : (levelLocked && !started) ? 0xFF7A6A4A : NODE_INK;
            ctx.method_51433(field_22793, text, left + (NODE_W - field_22793.method_1727(text)) / 2, top + 3, textColor, false);

            // Every badge goes into nodeBoxes for refunds, but only addable ones go into hits, so
            // a left click on any other badge does nothing.
            nodeBoxes.add(new Hit(left, top, left + NODE_W, top + NODE_H, Action.NODE, power, node));
            if (canAdd) hits.add(new Hit(left, top, left + NODE_W, top + NODE_H, Action.NODE, power, node));
        }

        // The power's icon at the foot of the trunk.
        ctx.method_51427(new class_1799(GuideScreen.iconOf(power)), cx - 8, TOP + 162);

        // What the hovered node gives, or what the buttons will do.
        String info;
        // The hovered node's details take priority, then a pending-points prompt, then tree
        // progress.
        if (hovered >= 0) {
            int branch = PowerTree.branchOf(hovered);
            int tier = PowerTree.tierOf(hovered);
            PowerTree.Branch br = branches[branch];
            boolean full = shown[hovered] >= PowerTree.maxRanks(hovered);
            boolean levelLocked = branch == PowerTree.TRUNK && level < PowerTree.TRUNK_LEVELS[tier];
            boolean canAdd = remaining > 0 && PowerTree.canAddRank(shown, level, hovered);
            String name = br.name() + " " + PowerTree.roman(tier);
            // The first matching case wins: addable shows the per-rank gain, then full, then level
            // lock, then an unfinished previous tier, and otherwise a missing point.
            info = canAdd ? name + ": " + PowerTree.perRank(br)
                    : full ? name + ": fully upgraded"
                    : levelLocked ? "Needs power level " + PowerTree.TRUNK_LEVELS[tier]
                    : tier > 0 && shown[PowerTree.nodeId(branch, tier - 1)]
                        < PowerTree.maxRanks(PowerTree.nodeId(branch, tier - 1)) ? "Finish the previous upgrade first" : "Needs a skill point";
        } else if (queuedTotal > 0) {
            // "1 point" versus "2 points".
            info = "Press OK to confirm " + queuedTotal + " point" + (queuedTotal == 1 ? "" : "s");
        } else if (ClientProgress.bonus[i]) {
            info = "New power earned from this tree";
        } else {
            // Saved ranks only, counted against 95.
            info = "Next new power: " + PowerTree.totalRanks(saved) + " / 95";
        }
        ctx.method_51433(field_22793, info, x, infoY, accent, false);

        // The amulet has only the one power, so there is nothing to select and no select button shown.
        if (focus == null) {
            // Compared with the power the client has selected for this book.
            boolean isCasting = com.example.charmed.CharmedPowersClient.selected(demonic) == power;
            int sw = 50;
            boolean selHover = mx >= x && mx <= x + sw && my >= BOOK_H - 48 && my <= BOOK_H - 34;
            // Select is disabled and registers no hit when this power is already selected.
            button(ctx, isCasting ? "Selected" : "Select", x, BOOK_H - 48, sw, !isCasting, selHover);
            if (!isCasting) hits.add(new Hit(x, BOOK_H - 48, x + sw, BOOK_H - 34, Action.SELECT, power, -1));
        }

        int okW = 38;
        // OK is right-aligned in the column, on the same row as Select.
        int okX = x + TEXT_W - okW;
        boolean okHover = mx >= okX && mx <= okX + okW && my >= BOOK_H - 48 && my <= BOOK_H - 34;
        // OK stays drawn but disabled, with no hit, until at least one rank is queued.
        button(ctx, "OK", okX, BOOK_H - 48, okW, queuedTotal > 0, okHover);
        if (queuedTotal > 0) hits.add(new Hit(okX, BOOK_H - 48, okX + okW, BOOK_H - 34, Action.OK, power, -1));
    }

    /** A translucent ellipse of foliage behind the tree, drawn one row at a time. */
    private void drawCanopy(class_332 ctx, int x) {
        // Centred 37 units below the trunk top; the half width comes from the ellipse formula: dy
        // 0 gives 71, dy 22 gives round(71 * 0.866) = 61, and dy plus or minus 44 gives 0.
        int cx = x + TEXT_W / 2, cy = TOP + 114;
        final int rx = 71, ry = 44;
        // Alpha 0x30 keeps the leaves faint; red for the Grimoire, green otherwise.
        int leaf = demonic ? 0x30A04848 : 0x305E9A3C;
        for (int dy = -ry; dy <= ry; dy++) {
            double t = dy / (double) ry;
            int half = (int) Math.round(rx * Math.sqrt(1 - t * t));
            ctx.method_25294(cx - half, cy + dy, cx + half, cy + dy + 1, leaf);
        }
    }

    // ------------------------------------------------------------------ input

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Same mapping as the render, using the scale and origin stored on the last frame.
        int mx = (int) ((mouseX - originX) / scale);
        int my = (int) ((mouseY - originY) / scale);

        // A right click takes back one queued rank from the badge under the cursor; saved ranks
        // are never removed here, and a badge with nothing queued lets the click fall through.
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            // Refund an unconfirmed point.
            for (Hit box : nodeBoxes) {
                if (inside(box, mx, my) && pendingFor(box.power())[box.node()] > 0) {
                    pendingFor(box.power())[box.node()]--;
                    return true;
                }
            }
        }

        // Hits are checked in drawing order and the first one containing the cursor is handled,
        // consuming the click.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) for (Hit hit : hits) {
            if (!inside(hit, mx, my)) continue;
            switch (hit.action()) {
                case JUMP -> {
                    // The page is one past the power's place among unlocked powers: the third
                    // power is page 3, spread 1.
                    int page = 1 + unlocked().indexOf(hit.power());
                    spread = page / 2;
                    choose(hit.power());
                }
                // Adds one queued rank; only badges that were addable on the last frame are in
                // hits.
                case NODE -> pendingFor(hit.power())[hit.node()]++;
                case OK -> confirm(hit.power());
                case SELECT -> choose(hit.power());
                case PREV -> spread = Math.max(0, spread - 1);
                case NEXT -> spread = Math.min(maxSpread(), spread + 1);
                // JUMP_PAGE halves the stored page index: page 6 opens spread 3.
                case JUMP_PAGE -> spread = hit.node() / 2;
                // Records the choice locally so the marker updates right away, and tells the
                // server.
                case RITUAL -> {
                    RitualClient.selected = hit.node();
                    ClientPlayNetworking.send(new SelectRitualPayload(hit.node()));
                }
            }
            return true;
        }

        // Clicks that hit nothing go to the default screen handling.
        return super.method_25402(mouseX, mouseY, button);
    }

    private static boolean inside(Hit hit, int mx, int my) {
        // Both edges are inclusive, so a point on a box's border counts as inside.
        return mx >= hit.x1() && mx <= hit.x2() && my >= hit.y1() && my <= hit.y2();
    }

    /**
     * Sends the selection to the server and sets the client's own record of it.
     */
    private void choose(Power power) {
        ClientPlayNetworking.send(new SelectPowerPayload(power.ordinal()));
        com.example.charmed.CharmedPowersClient.setSelected(power);
    }

    /**
     * Sends one payload per node carrying its queued count, then zeroes that node; nodes with
     * nothing queued send nothing.
     */
    private void confirm(Power power) {
        int[] queued = pendingFor(power);
        for (int node = 0; node < PowerTree.NODES; node++) {
            if (queued[node] > 0) {
                ClientPlayNetworking.send(new SpendPointPayload(power.ordinal(), node, queued[node]));
                queued[node] = 0;
            }
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling down (negative) turns forward and scrolling up turns back, clamped at both
        // ends; the event is always consumed.
        if (verticalAmount < 0) spread = Math.min(maxSpread(), spread + 1);
        else if (verticalAmount > 0) spread = Math.max(0, spread - 1);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Right arrow or D turns forward; left arrow or A turns back.
        if (keyCode == GLFW.GLFW_KEY_RIGHT || keyCode == GLFW.GLFW_KEY_D) {
            spread = Math.min(maxSpread(), spread + 1);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_A) {
            spread = Math.max(0, spread - 1);
            return true;
        }
        // Q opens the quest journal spread, except on the amulet, which has none.
        if (keyCode == GLFW.GLFW_KEY_Q && focus == null) {
            spread = questFirstPage() / 2;
            return true;
        }
        // A key matching the key binding read from the client options here closes the screen.
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // ------------------------------------------------------------------ quest journal

    /** The two quest journal pages are the last in the book. */
    private int questFirstPage() {
        // Depends on pageCount, so it moves when the rite pages appear.
        return pageCount() - 2;
    }

    /** How many of the named item this player is carrying. */
    private static int countHeld(String itemId) {
        // Returns 0 when there is no player or the id does not parse.
        class_310 mc = class_310.method_1551();
        class_2960 id = class_2960.method_12829(itemId);
        if (mc.field_1724 == null || id == null) return 0;
        class_1792 item = class_7923.field_41178.method_10223(id);
        int n = 0;
        // Adds up stack sizes across every inventory slot holding that item.
        for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
            class_1799 stack = mc.field_1724.method_31548().method_5438(i);
            if (stack.method_31574(item)) n += stack.method_7947();
        }
        return n;
    }

    private void drawQuestPage(class_332 ctx, int which, int x) {
        // Quests carry a path number: 1 for the witch side, 2 for the demon side.
        int path = demonic ? 2 : 1;
        int finished = 0;
        // Counts completed quests on this book's path; unknown ids are skipped.
        for (String id : QuestClient.completed) {
            Quest q = Quests.byId(id);
            if (q != null && q.path == path) finished++;
        }

        if (which == 0) {
            drawFitted(ctx, class_2561.method_43470("Quest Journal").method_27692(class_124.field_1067), x, TOP, titleColor);
            divider(ctx, x, TOP + 12);

            int y = TOP + 20;
            Quest active = Quests.byId(QuestClient.active);
            // With no active quest only a pointer to the village is shown.
            if (active == null) {
                y = para(ctx, "No quest right now. Speak to the folk of the "
                        + (demonic ? "Demon" : "Witch") + " Village to find work.", x, y, ink);
            } else {
                y = para(ctx, active.title, x, y, accent);
                y = para(ctx, active.ask(), x, y + 4, ink);

                // Hand-in quests count items carried now; others use the progress number the
                // client holds.
                int have = active.handIn() ? countHeld(active.target) : QuestClient.progress;
                y = para(ctx, QuestManager.goal(active, have), x, y + 6, titleColor);

                // Deliveries and boss fights come as a message; other quests are handed back to the giver.
                boolean remote = (active.type == Quest.Type.DELIVER) || active.type == Quest.Type.BOSS;
                // Deliveries and boss quests say who sent the message; others say whom to return
                // to, falling back to the raw giver id when no name is known.
                y = remote
                        ? para(ctx, "Message from " + Quests.NAMES.getOrDefault(active.giver, active.giver) + ".", x, y + 4, muted)
                        : para(ctx, "Return to " + Quests.NAMES.getOrDefault(active.giver, active.giver) + " when done.", x, y + 4, muted);
                y = para(ctx, "Reward: " + QuestManager.rewardText(active), x, y + 6, accent);
                para(ctx, "Sneak and right-click the giver to give the quest up.", x, y + 6, muted);
            }

            // Finished count for this path against the path's total, near the page bottom.
            ctx.method_51433(field_22793, "Finished: " + finished + " / " + Quests.total(path), x, BOOK_H - 44, accent, false);
            return;
        }

        drawFitted(ctx, class_2561.method_43470("Who Has Work").method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        int y = TOP + 20;
        // Lists each giver on this path with their chain progress and what comes next.
        for (Map.Entry<String, String> entry : Quests.NAMES.entrySet()) {
            String role = entry.getKey();
            if (Quests.SIDE.get(role) != path) continue;

            java.util.List<Quest> chain = Quests.chain(role);
            int done = 0;
            // next ends as the first unfinished quest in the chain, or null when all are done.
            Quest next = null;
            for (Quest q : chain) {
                if (QuestClient.completed.contains(q.id)) done++;
                else if (next == null) next = q;
            }

            ctx.method_51433(field_22793, entry.getValue(), x, y, ink, false);
            String count = done + "/" + chain.size();
            ctx.method_51433(field_22793, count, x + TEXT_W - field_22793.method_1727(count), y, accent, false);

            int need = Quests.UNLOCK_AT.getOrDefault(role, 0);
            // Order: all done, then not enough quests finished to unlock, then the next title.
            String note = next == null ? "Nothing more to ask of you."
                    : finished < need ? "Needs " + need + " quests finished." : "Next: " + next.title;
            ctx.method_51433(field_22793, note, x + 4, y + 10, muted, false);
            // Each giver takes a 24-unit row: name, then a note 10 below.
            y += 24;
        }
    }

    // ------------------------------------------------------------------ help

    /** Wraps text to the page width. Returns the next y. */
    private int para(class_332 ctx, String text, int x, int y, int color) {
        // Lines are wrapped to TEXT_W and placed 10 units apart.
        for (class_5481 line : field_22793.method_1728(class_2561.method_43470(text), TEXT_W)) {
            ctx.method_51430(field_22793, line, x, y, color, false);
            y += 10;
        }
        // Returns the y just below the last line, which callers use to stack text.
        return y;
    }

    private static String hearts(double hp) {
        // 15 half-hearts becomes "7.5 hearts (15)".
        return ONE_DECIMAL.format(hp / 2.0) + " hearts (" + ONE_DECIMAL.format(hp) + ")";
    }

    private void divider(class_332 ctx, int x, int y) {
        // Two gold rules with a 10-unit gap at the centre, filled by a small diamond made of two
        // crossed rectangles.
        int cx = x + TEXT_W / 2;
        ctx.method_25294(x + 6, y, cx - 5, y + 1, GOLD);
        ctx.method_25294(cx + 5, y, x + TEXT_W - 6, y + 1, GOLD);
        ctx.method_25294(cx - 1, y - 2, cx + 1, y + 3, GOLD);
        ctx.method_25294(cx - 2, y - 1, cx + 2, y + 2, GOLD);
    }

    private void button(class_332 ctx, String label, int x, int y, int w, boolean enabled, boolean hover) {
        // A 14-tall button: a 1-unit border, then a fill that lightens on hover; disabled buttons
        // use the grey border, fill and label.
        ctx.method_25294(x, y, x + w, y + 14, enabled ? GOLD_DARK : 0xFF8F7F60);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + 14 - 1,
                enabled ? (hover ? 0xFFFFE08A : GOLD) : 0xFFB9A98A);
        ctx.method_51433(field_22793, label, x + (w - field_22793.method_1727(label)) / 2, y + 3,
                enabled ? NODE_INK : 0xFF7A6A4A, false);
    }
}
