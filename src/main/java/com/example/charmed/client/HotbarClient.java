package com.example.charmed.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3486;

/** Shared hotbar geometry + client status, used by both the art layer and the bars drawn on top. */
public final class HotbarClient {
    private HotbarClient() {}

    /**
     * Both hotbar skins share the 1086x362 canvas declared below; a differently sized PNG needs
     * TEX_W/TEX_H changed.
     */
    private static final class_2960 WITCH = class_2960.method_60655("charmed_powers", "textures/gui/hotbar_witch.png");
    private static final class_2960 DEMON = class_2960.method_60655("charmed_powers", "textures/gui/hotbar_demon.png");

    /* Native art size of each hotbar PNG's pixel canvas. */
    private static final int TEX_W = 1086, TEX_H = 362;

    /**
     * False with no player or no field_1761, when field_1842 is set, or in game mode field_9219.
     * Otherwise only paths 1 and 2 get the custom hotbar.
     */
    public static boolean active() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842 || mc.field_1761 == null) return false;
        if (mc.field_1761.method_2920() == class_1934.field_9219) return false;
        return ClientProgress.path == 1 || ClientProgress.path == 2;
    }

    /* How far the drawn hotbar art is lifted, in GUI pixels. */
    public static final int LIFT = 36;
    /* How far the armor + air status bars are lifted, separately from the health/food row. */
    public static final int STATUS_SHIFT = 36;
    /* How far the on-bar durability/stack/name text is lifted, separately from the bars. */
    public static final int TEXT_SHIFT = 52;

    /* Full bar art size and its inner fill window, in bar art pixels. */
    private static final int BAR_W = 368, BAR_H = 72;
    /**
     * Fill window is 280x40 art px (350-70 by 56-16).
     */
    private static final int WX0 = 70, WY0 = 16, WX1 = 350, WY1 = 56;

    public static void drawArt(class_332 ctx) {
        if (!active()) return;
        boolean demon = ClientProgress.path == 2;
        /* Slot-row centre and slot pitch within the PNG canvas, measured from the art. */
        float slotCx = demon ? 542.5f : 544.5f;
        float slotCy = demon ? 202.0f : 203.75f;
        float pitch = demon ? 80.5f : 77.25f;
        // Scales one art slot pitch to the 20 GUI px of a slot. Witch: 20/77.25 is about 0.259, so
        // the 1086 px canvas is about 281 px wide on screen.
        float k = 20.0f / pitch;
        // itemY + 8 is the vertical centre of the slot row.
        int cx = ctx.method_51421() / 2, itemY = ctx.method_51443() - 19;
        // Chosen so the art's slot centre (slotCx, slotCy) lands exactly on (cx, itemY + 8).
        float ox = cx - slotCx * k, oy = itemY + 8 - slotCy * k;

        // Every push here is matched by the pop below; an early return between them would leave
        // the matrix stack unbalanced.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(ox, oy, -90);
        ctx.method_51448().method_22905(k, k, 1);
        // Region and texture size are both the full canvas, so UVs map 1:1.
        ctx.method_25293(demon ? DEMON : WITCH, 0, 0, TEX_W, TEX_H, 0.0f, 0.0f, TEX_W, TEX_H, TEX_W, TEX_H);
        ctx.method_51448().method_22909();

        class_310 mc = class_310.method_1551();
        // The art is drawn in every mode that passes active(), but the bars only where method_2908
        // is true.
        if (mc.field_1724 == null || mc.field_1761 == null || !mc.field_1761.method_2908()) return;

        /* Art-space bar rectangles (in the 1086x362 canvas). */
        float[] r = demon ? new float[]{255, 680, 180, 59} : new float[]{250, 675, 175, 73};
        // Witch example: 175 * 0.259 is about 45.3 px wide. The health bar's left edge is cx +
        // (250 - 544.5) * 0.259, about cx - 76.
        float gw = r[2] * k;                      /* gap width on screen */
        float hx = cx + (r[0] - slotCx) * k, fx = cx + (r[1] - slotCx) * k;
        float by = itemY + 8 + (r[3] - slotCy) * k;  /* bar top on screen */

        // max is at least 1, so the ratio never divides by zero.
        float hp = mc.field_1724.method_6032(), max = Math.max(1, mc.field_1724.method_6063());
        // Rounded up, with the extra amount appended, e.g. 16.5 and 3.2 show "17+4".
        String hpt = (int) Math.ceil(hp) + (Math.ceil(mc.field_1724.method_6067()) > 0 ? "+" + (int) Math.ceil(mc.field_1724.method_6067()) : "");
        drawBar(ctx, demon ? "demon" : "witch", "health", hx, by, gw, hp / max, hpt);
        int food = mc.field_1724.method_7344().method_7586();
        drawBar(ctx, demon ? "demon" : "witch", "food", fx, by, gw, food / 20f, String.valueOf(food));

        /* Small armour + air bars sit directly under the two in-gap bars. */
        float sb = by + BAR_H * (gw / BAR_W) + 1.5f;
        // Armour bar is hidden entirely at zero armour.
        int armor = mc.field_1724.method_6096();
        if (armor > 0) drawSmallBar(ctx, hx, sb, gw, armor / 20f, 0xFFB8C2CF, "Armor " + armor);
        int air = mc.field_1724.method_5669(), maxAir = Math.max(1, mc.field_1724.method_5748());
        // Air bar shows while air is below max or inside field_15517. Text is ceil(air / 20), e.g.
        // 150 gives "Air 8". Red once air reaches zero.
        if (air < maxAir || mc.field_1724.method_5777(class_3486.field_15517))
            drawSmallBar(ctx, fx, sb, gw, (float) Math.max(0, air) / maxAir,
                air <= 0 ? 0xFFE03030 : 0xFF3FA9F5,
                "Air " + (int) Math.ceil(Math.max(0, air) / 20.0));
    }

    /* The bar pieces are separate PNGs (fill / frame) for the full 368x72 bar, cached by name. */
    private static final Map<String, class_2960> BAR_TEXTURES = new HashMap<>();

    /**
     * One identifier per who/kind/part, e.g. witch, health, fill gives
     * textures/gui/bar_witch_health_fill.png.
     */
    private static class_2960 barTexture(String who, String kind, String part) {
        return BAR_TEXTURES.computeIfAbsent(who + kind + part,
            key -> class_2960.method_60655("charmed_powers", "textures/gui/bar_" + who + "_" + kind + "_" + part + ".png"));
    }

    /* Draws one full bar (368x72) scaled to width `pw` with its top-left at (px, py):
       dark interior, cropped fill, then frame, with the value text on top. */
    private static void drawBar(class_332 ctx, String who, String kind, float px, float py, float pw, float pct, String text) {
        class_310 mc = class_310.method_1551();
        float sc = pw / BAR_W;
        // Clamped so health above max or negative food cannot overrun the 280 px window.
        pct = Math.max(0, Math.min(1, pct));

        /* Fill (cropped) + frame, translated to the bar's left edge and scaled. */
        int fillW = Math.round(280 * pct);
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(px, py, -89);
        ctx.method_51448().method_22905(sc, sc, 1);
        ctx.method_25294(WX0, WY0, WX1, WY1, 0xFF0E0808);   /* dark interior, masks the frame's transparent centre */
        // Fill is cropped from the left, e.g. pct 0.5 draws 140 of 280 px. It is skipped at zero
        // width.
        if (fillW > 0)
            ctx.method_25293(barTexture(who, kind, "fill"), WX0, WY0, fillW, 40, WX0, WY0, fillW, 40, BAR_W, BAR_H);
        // Frame goes last so it covers the fill's edges.
        ctx.method_25293(barTexture(who, kind, "frame"), 0, 0, BAR_W, BAR_H, 0, 0, BAR_W, BAR_H, BAR_W, BAR_H);
        ctx.method_51448().method_22909();

        /* Value text, scaled down and centred on the bar. */
        float ts = 0.55f;
        // 210 and 36 are the centre of the 70..350 by 16..56 window in art px.
        float cx = px + 210f * sc, cy = py + 36f * sc;
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(cx, cy, -80);
        ctx.method_51448().method_22905(ts, ts, 1);
        // Offsets by half the text width so the string is centred on the translated point.
        ctx.method_25303(mc.field_1772, text, -mc.field_1772.method_1727(text) / 2, -4, 0xFFFFFFFF);
        ctx.method_51448().method_22909();
    }

    /* Thin bar for armour and air. */
    private static void drawSmallBar(class_332 ctx, float px, float py, float pw, float pct, int fillColour, String text) {
        class_310 mc = class_310.method_1551();
        pct = Math.max(0, Math.min(1, pct));
        float h = 6f, ts = 0.5f;
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(px, py, -89);
        // 1 px gold border, dark inside, fill across (w - 2) * pct, e.g. w 45 at 0.5 fills 22 px.
        int w = Math.round(pw), hh = Math.round(h);
        ctx.method_25294(0, 0, w, hh, 0xFFC9A227);
        ctx.method_25294(1, 1, w - 1, hh - 1, 0xFF0E0A08);
        int fw = Math.round((w - 2) * pct);
        if (fw > 0) ctx.method_25294(1, 1, 1 + fw, hh - 1, fillColour);
        ctx.method_51448().method_22909();
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(px + pw / 2, py + h / 2, -80);
        ctx.method_51448().method_22905(ts, ts, 1);
        ctx.method_25303(mc.field_1772, text, -mc.field_1772.method_1727(text) / 2, -4, 0xFFFFFFFF);
        ctx.method_51448().method_22909();
    }
}
