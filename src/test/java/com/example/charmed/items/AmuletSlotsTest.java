/*
 * Drives the player's inventory screen by slot number to test the three-slot amulet bar that
 * AmuletHolder keeps. The tests check which stacks shift-click puts on and takes off, which stacks
 * a plain click may drop into the bar, what happens to the bar on death with and without
 * keepInventory, and the tooltip and use hint of amulet items. bar reads the holder directly,
 * while the other checks go through the screen handler's slots and cursor stack, so both views of
 * the bar are tested.
 */
package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.Collectors;

import com.example.charmed.Play;
import com.example.charmed.amulet.AmuletHolder;

import net.minecraft.class_1277;

import org.junit.jupiter.api.Test;

/** Inventory screen slots: main 9-35, hotbar 36-44 (36 holds the guide), amulet bar 46-48. */
class AmuletSlotsTest {
    private static String bar(Play play) {
        class_1277 bar = AmuletHolder.of(play.game.player);
        // Joins the three bar slots' ids with spaces, empty slots reading minecraft:air, so one
        // string equality checks all three slots in order.
        return id(bar.method_5438(0)) + " " + id(bar.method_5438(1)) + " " + id(bar.method_5438(2));
    }

    @Test
    void shiftClickEquipsAndTheBarTakesOneAmuletOfEachPower() {
        try (Play play = new Play()) {
            play.run("/give charmed_powers:orbing_amulet 2", "/give charmed_powers:fireball_amulet", "/give minecraft:gold_nugget",
                    "inv click 37 shift", "inv click 38 shift", "inv click 39 shift");
            assertEquals("charmed_powers:orbing_amulet charmed_powers:fireball_amulet minecraft:air", bar(play));
            assertEquals("charmed_powers:orbing_amulet", id(play.game.player.field_7498.method_7611(9).method_7677()));

            // The click on 40 picks up the gold nugget, and clicking empty bar slot 48 with it
            // must leave the nugget on the cursor, because the bar takes only amulets.
            play.run("inv click 40", "inv click 48");
            assertEquals("minecraft:gold_nugget", id(play.game.player.field_7498.method_34255()), "no plain item in the bar");
            // Puts the nugget back, picks up the spare orbing amulet from slot 9 and tries bar
            // slot 48, which must refuse it because slot 46 already wears that power.
            play.run("inv click 40", "inv click 9", "inv click 48");
            assertEquals("charmed_powers:orbing_amulet", id(play.game.player.field_7498.method_34255()), "no second amulet of a power");
            // Returns the spare to slot 9, then shift-clicks the fireball amulet in bar slot 47
            // out of the bar; a count of 1 in the inventory shows it moved there.
            play.run("inv click 9", "inv click 47 shift");
            assertEquals("charmed_powers:orbing_amulet minecraft:air minecraft:air", bar(play), "shift-click takes an amulet off");
            assertEquals(1, play.count("charmed_powers:fireball_amulet"));
        }
    }

    @Test
    void theBarDropsOnDeathUnlessKeepInventoryThenTheRespawnedPlayerWearsIt() {
        try (Play play = new Play()) {
            play.run("/give charmed_powers:orbing_amulet", "inv click 37 shift", "/kill");
            // Without keepInventory the worn amulet is among the dropped items, and after the wait
            // the bar is empty.
            assertTrue(drops(play).contains("1 charmed_powers:orbing_amulet"), drops(play).toString());
            play.run("wait 25");
            assertEquals("minecraft:air minecraft:air minecraft:air", bar(play));
        }
        try (Play play = new Play()) {
            play.run("/gamerule keepInventory true", "/give charmed_powers:orbing_amulet", "inv click 37 shift", "/kill", "wait 25");
            assertFalse(drops(play).contains("1 charmed_powers:orbing_amulet"));
            assertEquals("charmed_powers:orbing_amulet minecraft:air minecraft:air", bar(play));
            // Slot 46 is the first bar slot on the new player's inventory screen, so the kept
            // amulet is visible through the screen handler as well as in the holder.
            assertEquals(1, play.game.player.field_7498.method_7611(46).method_7677().method_7947(), "the new player's own slot shows it");
        }
    }

    /** The tooltip drawn beside the mouse over the hotbar slot's stack in the open inventory, its lines joined by |. */
    private static String tooltip(Play play, int hotbarSlot) {
        // The hover point comes from the hotbar slot: for slot 1, x = 125 + 8 + 18 + 4 = 155 and y
        // = 183, and the tooltip text is expected at x + 12 = 167.
        int x = 125 + 8 + 18 * hotbarSlot + 4, y = 37 + 142 + 4;
        String prefix = "text \"", at = "\" at " + (x + 12) + ",";
        // Keeps only the text lines drawn at the tooltip's x and cuts out the quoted text, so
        // other text on the screen is ignored and the tooltip lines stay in draw order.
        return play.run("hover " + x + " " + y, "show screen").lines().filter(l -> l.startsWith(prefix) && l.contains(at))
                .map(l -> l.substring(prefix.length(), l.indexOf(at))).collect(Collectors.joining("|"));
    }

    @Test
    void nameTooltipAndPlainUseHint() {
        try (Play play = new Play()) {
            play.run("/give charmed_powers:orbing_amulet", "/give charmed_powers:metamorphosis_amulet", "key e");
            String orbing = tooltip(play, 1);
            assertTrue(orbing.startsWith("Orbing Amulet|A witch's amulet|Wear it"), orbing);
            assertTrue(orbing.contains("Sneak + right-click: skill tree") && !orbing.contains("Cannot be crafted"), orbing);
            String morph = tooltip(play, 2);
            assertTrue(morph.startsWith("Metamorphosis Amulet|A demonic amulet|Forms learned: 0|Cannot be crafted. Earned by the final quest.|"), morph);
            assertTrue(morph.contains("Sneak + right-click: your forms"), morph);

            // Sets the witch path, selects hotbar slot 1 (the orbing amulet) and uses it in hand,
            // which prints the hint on how to wear and cast it.
            String out = play.run("close", "/charmedpath witch", "slot 1", "use");
            assertTrue(out.contains("Wear it in an amulet slot of your inventory, then press its key to cast."), out);
        }
    }
}
