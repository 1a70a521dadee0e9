/*
 * Adds a middle-click hook to each class_490 screen as it initializes, so that clicking an amulet
 * opens a screen instead of passing the click on. The hook reads the panel offset through the
 * accessor mixin and hit-tests each occupied slot that holds an AmuletItem. On a hit it calls
 * open. open routes on the client's stored path and the amulet's power to ChoiceScreen, to a
 * refusal message, or to one of three power screens.
 */
package com.example.charmed.client;

import com.example.charmed.Metamorphosis;
import com.example.charmed.Power;
import com.example.charmed.amulet.AmuletItem;
import com.example.charmed.mixin.HandledScreenAccessor;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_490;

/**
 * Middle-click an amulet in the player inventory to open its power
 * sheet. Left/right stay untouched.
 */
public final class AmuletInventoryClicks {
    private AmuletInventoryClicks() {}

    public static void register() {
        ScreenEvents.BEFORE_INIT.register((client, screen, width, height) -> {
            // The click listener is registered on each screen instance during BEFORE_INIT, so
            // every new class_490 gets its own hook; other screen types get none.
            if (!(screen instanceof class_490 inv)) return;
            ScreenMouseEvents.allowMouseClick(screen).register((scr, mouseX, mouseY, button) -> {
                if (button != 2) return true; // only middle-click
                // Slots are laid out relative to the 176x166 inventory panel, which is centered
                // unless the recipe book pushes it aside.
                int left = ((HandledScreenAccessor) inv).charmed$getX();
                int top = ((HandledScreenAccessor) inv).charmed$getY();
                for (class_1735 slot : inv.method_17577().field_7761) {
                    if (!slot.method_7681()) continue;
                    if (!(slot.method_7677().method_7909() instanceof AmuletItem)) continue;
                    int sx = left + slot.field_7873, sy = top + slot.field_7872;
                    // Each slot accepts an 18x18 area from one pixel before its origin to 17 past
                    // it; with left=100 and a slot at x=8, mouseX from 107 up to but not including
                    // 125 hits.
                    if (mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) {
                        open(slot.method_7677());
                        return false; // consume the click
                    }
                }
                return true;
            });
        });
    }

    /** Open the sheet that belongs to the given amulet stack. */
    public static void open(class_1799 stack) {
        class_310 mc = class_310.method_1551();
        // open is public and can receive any stack, so it does nothing without a player or a
        // non-amulet stack.
        if (mc.field_1724 == null || !(stack.method_7909() instanceof AmuletItem amulet)) return;
        // A path of 0 shows the choice screen before any power or side check.
        if (ClientProgress.path == 0) { mc.method_1507(new ChoiceScreen()); return; }
        // Path 2 counts as demon and any other nonzero path as witch; path 1 with a demonic amulet
        // gives false != true, so the message is shown and nothing opens.
        if ((ClientProgress.path == 2) != amulet.power.demonic) {
            mc.field_1724.method_7353(class_2561.method_43470(amulet.power.demonic
                ? "Demonic amulets answer only to demons."
                : "A witch's amulet answers only to witches."), true);
            return;
        }
        // Two powers have their own screens; every other power opens BookScreen for that power.
        if (amulet.power == Power.METAMORPHOSIS) {
            mc.method_1507(new FormPickerScreen(Metamorphosis.learned(stack)));
        } else if (amulet.power == Power.WRATH_OF_THE_ELDERS) {
            mc.method_1507(new ElderNoteScreen());
        } else {
            mc.method_1507(new BookScreen(amulet.power));
        }
    }
}
