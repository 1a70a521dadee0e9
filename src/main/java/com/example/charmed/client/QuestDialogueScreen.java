/*
 * Draws a fixed-width quest panel centred on screen from one QuestDialoguePayload, and adds a
 * single button that closes the screen. boxHeight measures the same wrapped text that method_25420
 * later draws. That lets method_25426 place the button at the bottom of the panel and lets
 * method_25420 centre the box. Both recompute the height and origin from the current screen size.
 * The payload's status picks the button label and the corner tag, and its side picks the colour
 * scheme.
 */
package com.example.charmed.client;

import com.example.charmed.quest.QuestDialoguePayload;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/** The quest dialogue panel: speaker, what they want, the reward and the
 * button that answers them. Does not pause the game. */
public class QuestDialogueScreen extends class_437 {

    /**
     * Read-only source of every string shown; the screen keeps no other per-dialogue state.
     */
    private final QuestDialoguePayload payload;
    /**
     * All text wraps to 24 less than this width (236), which leaves a 12-pixel margin on each side
     * because text starts at x + 12.
     */
    private static final int PANEL_WIDTH = 260;

    public QuestDialogueScreen(QuestDialoguePayload payload) {
        // The speaker's name doubles as the screen title.
        super(class_2561.method_43470(payload.speaker()));
        this.payload = payload;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private String buttonLabel() {
        // NEW and REPEAT share a label, and GAVE_UP or any unrecognised status gets the default.
        return switch (payload.status()) {
            case "NEW", "REPEAT" -> "I will do it";
            case "ACTIVE" -> "I am on it";
            case "DONE" -> "Thank you";
            default -> "Farewell";
        };
    }

    private int boxHeight() {
        // Each term must match how far method_25420 advances cy for the same part, or the button
        // lands on the text. Example: one wrapped quote line and nothing else gives 32 + 18 + 36 =
        // 86, with the text ending at y + 44 and the button top at y + 58.
        int h = 32;
        h += this.field_22793.method_1728(class_2561.method_43470("\"" + payload.say() + "\""), PANEL_WIDTH - 24).size() * 10 + 8;
        if (!payload.title().isEmpty()) h += 12;
        if (!payload.goal().isEmpty()) h += this.field_22793.method_1728(class_2561.method_43470(payload.goal()), PANEL_WIDTH - 24).size() * 10 + 2;
        if (!payload.reward().isEmpty()) h += this.field_22793.method_1728(class_2561.method_43470("Reward: " + payload.reward()), PANEL_WIDTH - 24).size() * 10 + 4;
        // The trailing 36 holds the 20-pixel button with 8 pixels of space above and below it,
        // since method_25426 puts its top at h - 28.
        return h + 36;
    }

    @Override
    protected void method_25426() {
        int h = boxHeight();
        int x = (this.field_22789 - PANEL_WIDTH) / 2;
        int y = (this.field_22790 - h) / 2;
        // Centres a 100-wide button horizontally; clicking it closes the screen.
        this.method_37063(class_4185.method_46430(class_2561.method_43470(buttonLabel()), button -> method_25419())
                .method_46434(x + PANEL_WIDTH / 2 - 50, y + h - 28, 100, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The default background is drawn first so the panel fills land on top of it.
        super.method_25420(ctx, mouseX, mouseY, delta);
        // A side of 2 selects the red scheme, and every other value selects the purple one.
        boolean demon = payload.side() == 2;
        int accent = demon ? 0xFFC03030 : 0xFFB070E0;
        int paper = demon ? 0xF01A0A0C : 0xF0160F22;
        int h = boxHeight();
        int x = (this.field_22789 - PANEL_WIDTH) / 2;
        int y = (this.field_22790 - h) / 2;

        // Each fill paints over the previous one: a 2-pixel accent frame, then black inset by one
        // pixel, then the body. This leaves a 1-pixel accent ring and a 1-pixel black ring, plus a
        // thin accent rule near the top.
        ctx.method_25294(x - 2, y - 2, x + PANEL_WIDTH + 2, y + h + 2, accent);
        ctx.method_25294(x - 1, y - 1, x + PANEL_WIDTH + 1, y + h + 1, 0xFF000000);
        ctx.method_25294(x, y, x + PANEL_WIDTH, y + h, paper);
        ctx.method_25294(x + 4, y + 4, x + PANEL_WIDTH - 4, y + 5, accent);

        int cx = x + 12;
        int cy = y + 10;
        ctx.method_51439(this.field_22793, class_2561.method_43470(payload.speaker()), cx, cy, accent | 0xFF000000, true);
        // GAVE_UP gets a tag here but no button label of its own, and unknown statuses show no tag
        // at all.
        String tag = switch (payload.status()) {
            case "NEW" -> "New quest";
            case "REPEAT" -> "Repeat job";
            case "ACTIVE" -> "In progress";
            case "DONE" -> "Quest complete";
            case "GAVE_UP" -> "Quest abandoned";
            default -> "";
        };
        if (!tag.isEmpty()) {
            int tagColor = payload.status().equals("DONE") ? 0xFF60E060
                    : payload.status().equals("GAVE_UP") ? 0xFFE06060 : 0xFFFFD060;
            // Right-aligns the tag by subtracting its measured width from the inner right edge.
            ctx.method_51439(this.field_22793, class_2561.method_43470(tag),
                    x + PANEL_WIDTH - 12 - this.field_22793.method_1727(tag), cy, tagColor, true);
        }
        // The start offset of 10 plus this 16 come to 26, which fits inside the 32 that boxHeight
        // reserves before the quote.
        cy += 16;

        // Wrapped with the same quotes and width as in boxHeight so the line counts agree.
        List<class_5481> say = this.field_22793.method_1728(class_2561.method_43470("\"" + payload.say() + "\""), PANEL_WIDTH - 24);
        for (class_5481 line : say) {
            ctx.method_51430(this.field_22793, line, cx, cy, 0xFFEFE6D8, false);
            cy += 10;
        }
        cy += 8;

        if (!payload.title().isEmpty()) {
            ctx.method_51439(this.field_22793, class_2561.method_43470(payload.title()), cx, cy, 0xFFFFD060, true);
            cy += 12;
        }
        if (!payload.goal().isEmpty()) {
            for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(payload.goal()), PANEL_WIDTH - 24)) {
                ctx.method_51430(this.field_22793, line, cx, cy, 0xFFB0B0B0, false);
                cy += 10;
            }
            cy += 2;
        }
        if (!payload.reward().isEmpty()) {
            // The "Reward: " prefix is part of the wrapped text, so it also counts toward the line
            // total in boxHeight.
            for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470("Reward: " + payload.reward()), PANEL_WIDTH - 24)) {
                ctx.method_51430(this.field_22793, line, cx, cy, 0xFFE0B040, false);
                cy += 10;
            }
        }
    }
}
