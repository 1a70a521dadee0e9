/*
 * Tests the mod's crafting recipes at a crafting table and in the inventory's 2x2 grid, and the
 * path checks on amulet recipes. lay gives each distinct grid item in one /give, picks the stack
 * up by clicking its slot and right-clicks one item into each cell that wants it. table wraps lay
 * at a placed crafting table, records the result, shift-clicks it out and closes the table. ring
 * fills all eight outer cells with one item around a different middle.
 */
package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashMap;
import java.util.Map;

import com.example.charmed.Play;

import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** Crafting table: result 0, grid 1-9, player 10-45 (hotbar from 37). Inventory screen: result 0, grid 1-4, player 9-44. */
class CraftingTest {
    private static final String N = "minecraft:gold_nugget";

    /** The first slot of the open screen, from the given one on, that holds the item. */
    private static int slotOf(Play play, String item, int from) {
        // Scans upward with no bound until a slot matches, so it is only called for an item that
        // was just given; starting at the player section skips the grid and result slots.
        for (int i = from; ; i++) if (id(play.game.player.field_7512.method_7611(i).method_7677()).equals(item)) return i;
    }

    /** Gives the grid's items and lays them out by clicks (one right-click a cell); returns what the result slot shows. */
    private static class_1799 lay(Play play, int from, String... grid) {
        Map<String, Integer> need = new LinkedHashMap<>();
        // Counts how many cells each item fills, in first-seen order, so each item is given
        // exactly as many times as it is placed; a ring of nuggets around an emerald gives 8
        // nuggets and 1 emerald.
        for (String item : grid) need.merge(item, 1, Integer::sum);
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            play.run("/give " + e.getKey() + " " + e.getValue());
            play.run("inv click " + slotOf(play, e.getKey(), from));
            // Grid index i maps to screen slot i + 1, since slot 0 is the result; every item given
            // is placed, so the cursor is empty before the next item is picked up.
            for (int i = 0; i < grid.length; i++) if (e.getKey().equals(grid[i])) play.run("inv click " + (i + 1) + " right");
        }
        return play.game.player.field_7512.method_7611(0).method_7677();
    }

    private static String table(Play play, String... grid) {
        play.run("/setblock 2 -60 0 minecraft:crafting_table", "use block 2 -60 0");
        class_1799 result = lay(play, 10, grid);
        String shown = result.method_7947() + " " + id(result);
        // The shift-click moves the result into the inventory, where the later counts find it.
        play.run("inv click 0 shift", "close");
        return shown;
    }

    private static String ring(Play play, String ring, String middle) {
        return table(play, ring, ring, ring, ring, middle, ring, ring, ring, ring);
    }

    @Test
    void theCraftingTableMakesCoversCoinsAndAnAmulet() {
        try (Play play = new Play()) {
            play.run("/charmedpath witch");
            assertEquals("1 charmed_powers:shadows_cover", ring(play, N, "minecraft:emerald"));
            assertEquals("1 charmed_powers:grimoire_cover", ring(play, "minecraft:nether_wart", "minecraft:polished_blackstone"));
            String c = "charmed_powers:copper_coin";
            // Nine copper coins make one iron coin, and none are left afterwards.
            assertEquals("1 charmed_powers:iron_coin", table(play, c, c, c, c, c, c, c, c, c));
            assertEquals("1 charmed_powers:orbing_amulet", ring(play, N, "minecraft:ender_pearl"));
            assertEquals(1, play.count("charmed_powers:shadows_cover"));
            assertEquals(1, play.count("charmed_powers:grimoire_cover"));
            assertEquals(1, play.count("charmed_powers:iron_coin"));
            assertEquals(1, play.count("charmed_powers:orbing_amulet"));
            assertEquals(0, play.count(c));
        }
    }

    @Test
    void theInventoryGridMakesTheCauldronAndBreaksCoinsDown() {
        try (Play play = new Play()) {
            assertEquals("charmed_powers:emerald_cauldron", id(lay(play, 9, "minecraft:cauldron", "minecraft:blaze_powder", "minecraft:nether_wart")));
            play.run("inv click 0 shift");
            assertEquals(1, play.count("charmed_powers:emerald_cauldron"));
            // One gold coin in the 2x2 grid breaks into 9 iron coins.
            assertEquals(9, lay(play, 9, "charmed_powers:gold_coin").method_7947());
            play.run("inv click 0 shift");
            assertEquals(9, play.count("charmed_powers:iron_coin"));
            int coins = slotOf(play, "charmed_powers:iron_coin", 9);
            // Moves one iron coin into grid cell 1 and puts the rest back, so breaking it down
            // leaves 8 iron coins and adds 9 copper coins.
            play.run("inv click " + coins, "inv click 1 right", "inv click " + coins, "inv click 0 shift");
            assertEquals(8, play.count("charmed_powers:iron_coin"));
            assertEquals(9, play.count("charmed_powers:copper_coin"));
        }
    }

    @Test
    void anAmuletIsRefusedWithoutAPathOrOnTheWrongPath() {
        try (Play play = new Play()) {
            play.run("/setblock 2 -60 0 minecraft:crafting_table", "use block 2 -60 0");
            // The nuggets from screen slot 38 fill every cell but the middle by right-clicks, and
            // the fire charge from slot 39 goes into cell 5. It is tried with no path, then on the
            // witch path, and only the demon path gives a result.
            String out = play.run("/give " + N + " 8", "/give minecraft:fire_charge", "inv click 38");
            for (int i = 1; i <= 9; i++) if (i != 5) out += play.run("inv click " + i + " right");
            out += play.run("inv click 39", "inv click 5");
            assertTrue(out.contains("Choose your path (witch or demon) before crafting amulets."), out);
            assertTrue(play.game.player.field_7512.method_7611(0).method_7677().method_7960());
            // The empty result is checked on both the server's and the client's copy of the
            // screen, so the refused result is not shown to the player either.
            assertTrue(play.game.client.field_1724.field_7512.method_7611(0).method_7677().method_7960(), "the client sees no result");

            // Clicking cell 5 twice picks the fire charge up and puts it back, so the recipe is
            // matched again after the path changes.
            out = play.run("/charmedpath witch", "inv click 5", "inv click 5");
            assertTrue(out.contains("Only demons can craft this amulet."), out);
            assertTrue(play.game.player.field_7512.method_7611(0).method_7677().method_7960());
            play.run("/charmedpath demon", "inv click 5", "inv click 5", "inv click 0 shift");
            assertEquals(1, play.count("charmed_powers:fireball_amulet"));
        }
        try (Play play = new Play()) {
            play.run("/charmedpath demon");
            // On the demon path the orbing amulet ring gives nothing, the witch-side match to the
            // fireball refusal.
            assertEquals("0 minecraft:air", ring(play, N, "minecraft:ender_pearl"));
            assertEquals(0, play.count("charmed_powers:orbing_amulet"));
        }
    }
}
