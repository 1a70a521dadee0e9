/*
 * Replaces any open screen whose exact class is class_442 with this one, then draws a cover-fitted
 * background, a letter-spaced wordmark, five buttons and two credit lines. layout runs in
 * method_25420 and stores scale and offsets. sx, sy and over map art coordinates through those
 * values, so drawing and hit-testing use the transform from the latest background draw. A left
 * click on a button plays a sound and calls press, which opens the matching screen with this one
 * as parent, or quits.
 */
package com.example.charmed.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1109;
import net.minecraft.class_155;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_429;
import net.minecraft.class_4325;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4587;
import net.minecraft.class_4749;
import net.minecraft.class_500;
import net.minecraft.class_526;

/**
 * Vanilla's main menu recreated in Charmed dress: a painted background with
 * the menu buttons drawn over it. All coordinates are in art space (1280x720
 * source art) and mapped through one cover transform, so the whole thing keeps
 * its proportions on any screen.
 */
public class CharmedTitleScreen extends class_437 {
    /**
     * Textures live under the charmed_powers namespace; ART_W and ART_H are the source size that
     * every art-space coordinate below refers to.
     */
    private static final class_2960 BG = class_2960.method_60655("charmed_powers", "textures/gui/title_bg.png");
    private static final class_2960 WITCH  = class_2960.method_60655("charmed_powers", "textures/gui/title_witch.png");
    private static final class_2960 DEMON  = class_2960.method_60655("charmed_powers", "textures/gui/title_demon.png");
    private static final int ART_W = 1280, ART_H = 720;

    // Where the menu buttons live, in art space.
    private static final String[] LABELS = {"Singleplayer", "Multiplayer", "Minecraft Realms", "Options", "Quit Game"};
    /**
     * Buttons repeat every 40 art units (34 + 6), so button i starts at 402 + 40*i and the fifth
     * spans 562 to 596.
     */
    private static final int BTN_W = 330, BTN_H = 34, BTN_GAP = 6, BTN_TOP = 402;
    private static final int GOLD = 0xFFC9A227, GOLD_LIGHT = 0xFFF2D77A;
    private static final int PANEL = 0xE0120D0A; // translucent ink of the button face

    /**
     * Art-to-screen transform set by layout; until the first background draw it is the identity.
     */
    private float scale = 1f, ox = 0, oy = 0;

    public CharmedTitleScreen() { super(class_2561.method_43470("Charmed")); }

    /** Swap the vanilla main menu out for this one. */
    public static void register() {
        // The exact class test leaves subclasses of class_442 alone, and the swap happens at the
        // end of the tick that finds one open.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1755 != null && client.field_1755.getClass() == class_442.class) {
                client.method_1507(new CharmedTitleScreen());
            }
        });
    }

    private void layout() {
        // Cover fit: fill the screen, center-crop any overflow.
        scale = Math.max(this.field_22789 / (float) ART_W, this.field_22790 / (float) ART_H);
        ox = (this.field_22789  - ART_W * scale) / 2f;
        oy = (this.field_22790 - ART_H * scale) / 2f;
    }
    /**
     * Both axes round through the same transform, so drawn edges and hit bounds agree pixel for
     * pixel.
     */
    private int sx(float ax) { return Math.round(ox + ax * scale); }
    private int sy(float ay) { return Math.round(oy + ay * scale); }
    private int btnX() { return (ART_W - BTN_W) / 2; } // 475
    private int btnY(int i) { return BTN_TOP + i * (BTN_H + BTN_GAP); }

    /**
     * Bounds are inclusive and computed exactly as in drawButton, so a click matches what was
     * drawn.
     */
    private boolean over(int i, double mx, double my) {
        return mx >= sx(btnX()) && mx <= sx(btnX() + BTN_W)
            && my >= sy(btnY(i)) && my <= sy(btnY(i) + BTN_H);
    }

    @Override public boolean method_25422() { return false; }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        layout();
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        class_4587 m = ctx.method_51448();
        m.method_22903();
        // Translate then scale, so the image drawn at its full 1280x720 lands on the cover-fitted
        // rectangle; the push and pop keep the transform out of later draws.
        m.method_46416(ox, oy, 0);
        m.method_22905(scale, scale, 1f);
        ctx.method_25290(BG, 0, 0, 0, 0, ART_W, ART_H, ART_W, ART_H);
        m.method_22909();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        // A soft ink panel so the buttons read cleanly over the scene.
        int panelX1 = sx(btnX() - 18), panelX2 = sx(btnX() + BTN_W + 18);
        // It runs from art y 392, 10 above the first button, to 606, 10 below the last button's
        // bottom (562 + 34 + 10).
        int panelY1 = sy(392), panelY2 = sy(btnY(4) + BTN_H + 10);
        ctx.method_25294(panelX1, panelY1, panelX2, panelY2, 0x99000000);

        drawTitle(ctx);
        // Hover is recomputed from the mouse each frame, so no hover state is stored.
        for (int i = 0; i < LABELS.length; i++) drawButton(ctx, i, over(i, mouseX, mouseY));

        // Vanilla's two credit lines, bottom corners.
        String ver = "Minecraft " + class_155.method_16673().method_48019();
        ctx.method_25303(this.field_22793, ver, 4, this.field_22790 - 11, 0xFFCFC3A0);
        String copy = "Copyright Mojang AB. Do not distribute!";
        // Right-aligned: the text's x is the screen width minus its rendered width minus a 4-pixel
        // margin.
        ctx.method_25303(this.field_22793, copy, this.field_22789 - this.field_22793.method_1727(copy) - 4,
            this.field_22790 - 11, 0xFFCFC3A0);
    }

    private void drawTitle(class_332 ctx) {
        // A letter-spaced "MINECRAFT" wordmark with a drop shadow.
        String word = "MINECRAFT";
        // The wordmark is 2.2 times the art scale but never below 1; scale 0.5 gives 1.1, and
        // scale 0.3 is clamped to 1.
        float ts = Math.max(1f, scale * 2.2f);
        int track = 3, wide = 0;
        // Each glyph's width plus 3 units of tracking is summed, then one trailing tracking is
        // removed, so centering uses the visible width.
        for (char c : word.toCharArray()) wide += this.field_22793.method_1727(String.valueOf(c)) + track;
        wide -= track;
        class_4587 m = ctx.method_51448();
        m.method_22903();
        // The origin is the horizontal screen center at art y 382, 20 units above the first
        // button; glyphs start at -wide/2 in scaled space.
        m.method_46416(this.field_22789 / 2f, sy(382), 0);
        m.method_22905(ts, ts, 1f);
        int x = -wide / 2, y = 0;
        for (char c : word.toCharArray()) {
            String s = String.valueOf(c);
            // The dark copy one unit down and right is drawn first, so the gold face covers it and
            // leaves a drop shadow.
            ctx.method_51433(this.field_22793, s, x + 1, y + 1, 0xFF3A2A08, false);
            ctx.method_51433(this.field_22793, s, x, y, GOLD_LIGHT, false);
            x += this.field_22793.method_1727(s) + track;
        }
        m.method_22909();
    }

    private void drawButton(class_332 ctx, int i, boolean hover) {
        int x1 = sx(btnX()), y1 = sy(btnY(i));
        int x2 = sx(btnX() + BTN_W), y2 = sy(btnY(i) + BTN_H);
        int edge = hover ? GOLD_LIGHT : GOLD;
        ctx.method_25294(x1, y1, x2, y2, edge);                       // border
        ctx.method_25294(x1 + 1, y1 + 1, x2 - 1, y2 - 1, hover ? 0xF02A2014 : PANEL); // face
        if (hover) ctx.method_25294(x1 + 1, y1 + 1, x2 - 1, y1 + 3, 0x40F2D77A); // shine
        // Small crest ornaments flank the label.
        int side = Math.max(8, y2 - y1 - 6);
        // This offset centers the crest vertically inside the button.
        int oy = y1 + (y2 - y1 - side) / 2;
        ctx.method_25293(WITCH, x1 + 6, oy, side, side, 0f, 0f, 64, 64, 64, 64);
        ctx.method_25293(DEMON, x2 - 6 - side, oy, side, side, 0f, 0f, 64, 64, 64, 64);

        class_4587 m = ctx.method_51448();
        m.method_22903();
        // Label text is 1.5 times the art scale, with a floor of 1 like the wordmark.
        float ts = Math.max(1f, scale * 1.5f);
        m.method_46416((x1 + x2) / 2f, (y1 + y2) / 2f, 0);
        m.method_22905(ts, ts, 1f);
        class_2561 label = class_2561.method_43470(LABELS[i]);
        ctx.method_51439(this.field_22793, label, -this.field_22793.method_27525(label) / 2, -4,
            hover ? GOLD_LIGHT : 0xFFEDE3C8, true);
        m.method_22909();
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only a left click on a button is handled here; other buttons and misses fall through to
        // super.
        if (button == 0) {
            for (int i = 0; i < LABELS.length; i++) {
                if (over(i, mx, my)) {
                    this.field_22787.method_1483().method_4873(
                        class_1109.method_47978(class_3417.field_15015, 1.0f));
                    press(i);
                    return true;
                }
            }
        }
        return super.method_25402(mx, my, button);
    }

    private void press(int i) {
        class_310 mc = this.field_22787;
        switch (i) {
            case 0 -> mc.method_1507(new class_526(this)); // Singleplayer
            // A client option flag picks which of two screens opens for Multiplayer.
            case 1 -> mc.method_1507(mc.field_1690.field_21840
                ? new class_500(this) // Multiplayer
                : new class_4749(this));
            case 2 -> mc.method_1507(new class_4325(this)); // Realms
            case 3 -> mc.method_1507(new class_429(this, mc.field_1690)); // Options
            // Index 4, and any index outside 0 to 3, quits the client.
            default -> mc.method_1592(); // Quit Game
        }
    }
}
