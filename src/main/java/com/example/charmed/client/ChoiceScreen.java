/*
 * Shows a contain-fitted artwork with two path regions and a confirm button, and sends the
 * player's pick to the server. Clicking a region stores the pick in selected; Confirm works only
 * after that, then sends ChoosePathPayload and closes. layout runs on each background draw, and
 * sx, sy and hit share its transform, so outlines, the button and click regions map the same art
 * rectangles.
 */
package com.example.charmed.client;

import com.example.charmed.ChoosePathPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;

/** First amulet use: choose a path. Permanent, so you confirm a highlighted choice. */
public class ChoiceScreen extends class_437 {
    // Source art, and where the two paths and the confirm button sit on it.
    private static final class_2960 ART = class_2960.method_60655("charmed_powers", "textures/gui/choose_path.png");
    /**
     * The three rectangles are {x, y, width, height} in art space; the witch region spans x 262 to
     * 518 and the demon region 772 to 1032, so they do not overlap.
     */
    private static final int ART_W = 1280, ART_H = 720;
    private static final int[] WITCH = {262, 440, 256, 56};
    private static final int[] DEMON = {772, 452, 260, 56};
    private static final int[] CONFIRM = {540, 624, 200, 44};

    private static final int GREEN = 0xFF3FE07A, RED = 0xFFFF3B3B;
    private static final int GOLD = 0xFFC9A227, INK = 0xFF2B1D0B;

    /**
     * Null until a region is clicked; while null, Confirm is greyed out and ignores clicks.
     */
    private Boolean selected = null; // true = demon
    private float scale = 1, ox = 0, oy = 0; // art space -> screen space

    public ChoiceScreen() { super(class_2561.method_43470("Choose Your Path")); }

    private void layout() {
        // min gives a contain fit, so all the art stays visible; 1920x1200 gives scale 1.5, art
        // 1920x1080 and oy 60, with the black fill showing above and below.
        scale = Math.min(this.field_22789 / (float) ART_W, this.field_22790 / (float) ART_H);
        ox = (this.field_22789 - ART_W * scale) / 2f;
        oy = (this.field_22790 - ART_H * scale) / 2f;
    }
    private int sx(float ax) { return Math.round(ox + ax * scale); }
    private int sy(float ay) { return Math.round(oy + ay * scale); }
    private boolean hit(int[] r, double mx, double my) {
        return mx >= sx(r[0]) && mx <= sx(r[0] + r[2])
            && my >= sy(r[1]) && my <= sy(r[1] + r[3]);
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Order matters: super's background, then opaque black, then the art on top.
        super.method_25420(ctx, mouseX, mouseY, delta);
        layout();
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        class_4587 m = ctx.method_51448();
        m.method_22903();
        m.method_46416(ox, oy, 0);
        m.method_22905(scale, scale, 1f);
        ctx.method_25290(ART, 0, 0, 0, 0, ART_W, ART_H, ART_W, ART_H);
        m.method_22909();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        boolean witchHover = hit(WITCH, mouseX, mouseY);
        boolean demonHover = hit(DEMON, mouseX, mouseY);
        // The witch region counts as chosen when selected is false and the demon region when it is
        // true; with null, only hover draws an outline.
        frame(ctx, WITCH, GREEN, selected != null && !selected, witchHover);
        frame(ctx, DEMON, RED, selected != null && selected, demonHover);
        drawConfirm(ctx, mouseX, mouseY);

        if (selected != null) {
            var warn = class_2561.method_43470("This choice is permanent. You can never be both.");
            // Art y 698 sits below the confirm button, whose bottom is at 668.
            ctx.method_27534(this.field_22793, warn, this.field_22789 / 2, sy(698), 0xFFE8D9A8);
        } else {
            var hint = class_2561.method_43470("Pick a path, then confirm.");
            ctx.method_27534(this.field_22793, hint, this.field_22789 / 2, sy(698), 0xFFE8D9A8);
        }
    }

    /** Outline a path on hover, heavier when chosen. */
    private void frame(class_332 ctx, int[] r, int color, boolean chosen, boolean hover) {
        // Nothing is drawn for a region that is neither hovered nor chosen.
        if (!chosen && !hover) return;
        int x1 = sx(r[0]), y1 = sy(r[1]), x2 = sx(r[0] + r[2]), y2 = sy(r[1] + r[3]);
        // The alpha byte is replaced and the RGB kept: GREEN becomes 0x443FE07A when chosen and
        // 0x223FE07A on hover.
        int fill = (chosen ? 0x44 : 0x22) << 24 | (color & 0x00FFFFFF);
        ctx.method_25294(x1, y1, x2, y2, fill);
        // Edges are 2 pixels thick when chosen and 1 on hover, drawn as four strips inside the
        // rectangle.
        int t = chosen ? 2 : 1;
        ctx.method_25294(x1, y1, x2, y1 + t, color);
        ctx.method_25294(x1, y2 - t, x2, y2, color);
        ctx.method_25294(x1, y1, x1 + t, y2, color);
        ctx.method_25294(x2 - t, y1, x2, y2, color);
    }

    private void drawConfirm(class_332 ctx, int mouseX, int mouseY) {
        int x1 = sx(CONFIRM[0]), y1 = sy(CONFIRM[1]);
        int x2 = sx(CONFIRM[0] + CONFIRM[2]), y2 = sy(CONFIRM[1] + CONFIRM[3]);
        boolean ready = selected != null;
        // Hover only counts once a path is selected, so the face never lights up while disabled.
        boolean hover = ready && hit(CONFIRM, mouseX, mouseY);
        // The border takes the selected path's color, or grey with no selection.
        int edge = ready ? (selected ? RED : GREEN) : 0xFF555555;
        int face = ready ? (hover ? 0xFFFFE08A : GOLD) : 0xFF6E6552;
        // The border is a rectangle 2 pixels larger on each side, drawn under the face.
        ctx.method_25294(x1 - 2, y1 - 2, x2 + 2, y2 + 2, edge);
        ctx.method_25294(x1, y1, x2, y2, face);

        class_4587 m = ctx.method_51448();
        m.method_22903();
        float cx = (x1 + x2) / 2f, cy = (y1 + y2) / 2f;
        float ts = Math.max(1f, scale * 2f);
        m.method_46416(cx, cy, 0);
        m.method_22905(ts, ts, 1f);
        var label = class_2561.method_43470("Confirm");
        ctx.method_51439(this.field_22793, label, -this.field_22793.method_27525(label) / 2, -4,
            ready ? INK : 0xFFA89F8A, false);
        m.method_22909();
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        if (button == 0) {
            // Clicking a region again just replaces the pick, so the choice can change freely
            // until Confirm.
            if (hit(WITCH, mx, my)) { selected = false; return true; }
            if (hit(DEMON, mx, my)) { selected = true; return true; }
            if (selected != null && hit(CONFIRM, mx, my)) {
                // This is the only place the payload is sent, and the screen closes right after.
                ClientPlayNetworking.send(new ChoosePathPayload(selected));
                this.method_25419();
                return true;
            }
        }
        return super.method_25402(mx, my, button);
    }
}
