/*
 * Shows the Wrath of the Elders stats and a fixed note on a parchment card, with a Close button
 * near its bottom. lines wraps NOTE each time it is called, and boxH derives the card height from
 * the wrapped line count. method_25426 and method_25420 therefore compute the same height, and the
 * button stays aligned with the drawn card.
 */
package com.example.charmed.client;

import com.example.charmed.Power;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/** The Elders' note for the Wrath of the Elders amulet, on a parchment card. */
public class ElderNoteScreen extends class_437 {
    /**
     * Card width in pixels; the note wraps to W - 28, leaving a 14-pixel margin on each side.
     */
    private static final int W = 250;
    private static final String NOTE =
        "Child of the Charmed Ones,\n\nWe watched from beyond the veil as you faced the Source "
        + "and brought it down. The darkness that hunted our line for so long has been struck "
        + "from this world, and we are grateful.\n\nTake this gift with our thanks. Use it only "
        + "against those who would do harm, and never in anger.\n\nWith gratitude,\nThe Elders";

    public ElderNoteScreen() { super(class_2561.method_43470("Wrath of the Elders")); }
    @Override public boolean method_25421() { return false; }

    private List<class_5481> lines() {
        return field_22793.method_1728(class_2561.method_43470(NOTE), W - 28);
    }

    private int boxH() {
        // header block + note + footer, then room for the button.
        return 74 + lines().size() * 10 + 40;
    }

    @Override
    protected void method_25426() {
        int h = boxH();
        // The card's bottom is (height + h) / 2, so the button starts 28 above it; at height 300
        // and h 234 the card spans 33 to 267 and the button 239 to 259.
        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> method_25419())
            .method_46434((this.field_22789 - 80) / 2, (this.field_22790 + h) / 2 - 28, 80, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25420(ctx, mouseX, mouseY, delta);
        int h = boxH();
        int x = (this.field_22789 - W) / 2, y = (this.field_22790 - h) / 2;
        // Three stacked fills make a 1-pixel gold rim, a 1-pixel dark rim, and then the parchment
        // face.
        ctx.method_25294(x - 2, y - 2, x + W + 2, y + h + 2, 0xFFB08A2E);
        ctx.method_25294(x - 1, y - 1, x + W + 1, y + h + 1, 0xFF3A2A08);
        ctx.method_25294(x, y, x + W, y + h, 0xFFEFE2BC); // parchment

        int cx = x + 14, cy = y + 10;
        ctx.method_27534(this.field_22793,
            class_2561.method_43470("Wrath of the Elders"), x + W / 2, cy, 0xFF8A5A00);
        cy += 18;
        ctx.method_51433(this.field_22793,
            "Damage: instant kill (demons and hostile monsters)", cx, cy, 0xFF3A2A08, false);
        cy += 14;
        ctx.method_51433(this.field_22793,
            "Mana cost: " + Power.WRATH_OF_THE_ELDERS.manaCost, cx, cy, 0xFF3A2A08, false);
        cy += 14;
        ctx.method_51433(this.field_22793,
            "Cooldown: " + (Power.WRATH_OF_THE_ELDERS.cooldownTicks / 20)
                + " seconds, radius 16 blocks", cx, cy, 0xFF3A2A08, false);
        cy += 14;
        // A 1-pixel gold divider separates the stats from the note.
        ctx.method_25294(cx, cy, x + W - 14, cy + 1, 0xFFB08A2E);
        cy += 8;
        for (class_5481 line : lines()) {
            ctx.method_51430(this.field_22793, line, cx, cy, 0xFF5A3A10, false);
            cy += 10;
        }
    }
}
