/*
 * Exercises the emerald cauldron as a brewing block: filling it with water, adding herbs, boiling
 * over a lit campfire, drawing bottles and the refusal messages. scene sets the floor block under
 * the cauldron and gives the hotbar items, use selects a hotbar slot by item id and right-clicks
 * the cauldron, and level parses the level property from the block's printed state. Results are
 * read from the printed messages, the block state, and the block entity's potion and brewing flag.
 */
package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.Play;
import com.example.charmed.block.EnchantedCauldronBlockEntity;
import com.example.charmed.potion.CharmedPotion;

import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** A cauldron at 2 -60 0 over a campfire. Hotbar: 1 water bucket, 2 silver leaf, 3 calendula, 4 yarrow, 5 glass bottles, 6 healing potion. */
class CauldronTest {
    private static final String USE = "use block 2 -60 0";

    /**
     * The floor under the cauldron is the one thing each test varies: a lit campfire lets the brew
     * heat, and grass does not. The gives fill hotbar slots 1-6 after the guide in slot 0,
     * matching the class comment.
     */
    private static Play scene(String floor) {
        Play play = new Play();
        play.run("/setblock 2 -61 0 " + floor, "/setblock 2 -60 0 charmed_powers:emerald_cauldron", "/give minecraft:water_bucket",
                "/give charmed_powers:silver_leaf 2", "/give charmed_powers:calendula", "/give charmed_powers:yarrow",
                "/give minecraft:glass_bottle 3", "/give charmed_powers:healing");
        return play;
    }

    /**
     * Takes the single digit after level=, which covers the levels 0-3 seen here.
     */
    private static String level(Play play) { return at(play, 2, -60, 0).replaceAll(".*level=(\\d).*", "$1"); }

    /** Selects the hotbar slot that holds the item (air: an empty hand), then uses the cauldron; returns what was shown. */
    private static String use(Play play, String item) {
        // Searches only hotbar slots 0-8; minecraft:air matches the first empty slot, which gives
        // the empty hand used to read the cauldron's contents.
        for (int i = 0; i < 9; i++) {
            if (id(play.game.player.method_31548().method_5438(i)).equals(item)) return play.run("slot " + i, USE);
        }
        throw new AssertionError("no " + item + " in the hotbar");
    }

    @Test
    void waterOnALitCampfireBrewsHealingFromItsHerbsAndBottlesDrawIt() {
        try (Play play = scene("minecraft:campfire")) {
            use(play, "minecraft:water_bucket");
            // A water bucket fills the cauldron to level 3 and leaves an empty bucket.
            assertEquals("3", level(play));
            assertEquals(1, play.count("minecraft:bucket"));
            assertTrue(use(play, "charmed_powers:silver_leaf").contains("Added to the cauldron (1 so far)."));
            assertTrue(use(play, "charmed_powers:calendula").contains("The brew begins to boil..."));
            // The brew takes 40 ticks, so at this point the glass bottle finds it still boiling,
            // and right after that the block entity shows Healing with brewing finished.
            play.run("wait 37");
            assertTrue(use(play, "minecraft:glass_bottle").contains("The brew is still boiling."), "boiling for 39 ticks");
            EnchantedCauldronBlockEntity pot = (EnchantedCauldronBlockEntity) world(play).method_8321(new class_2338(2, -60, 0));
            assertEquals(CharmedPotion.HEALING, pot.getPotion(), "done after the 40th");
            assertFalse(pot.isBrewing());
            // Each level is one bottle, so a full cauldron shows 3 bottles. Two bottles bring it
            // to level 1 and the third empties it, so the 1 healing potion given plus the 3 drawn
            // make 4, and all 3 glass bottles are used.
            assertTrue(use(play, "minecraft:air").contains("3 bottles of Healing Potion"));
            use(play, "minecraft:glass_bottle");
            use(play, "minecraft:glass_bottle");
            assertEquals("1", level(play));
            assertTrue(use(play, "minecraft:air").contains("1 bottle of Healing Potion"));
            use(play, "minecraft:glass_bottle");
            assertEquals(4, play.count("charmed_powers:healing"));
            assertEquals(0, play.count("minecraft:glass_bottle"));
            assertTrue(use(play, "minecraft:air").contains("The cauldron is empty."));
        }
    }

    @Test
    void refusalsAndTheirMessages() {
        // On grass, the refusals come in the order of what the cauldron lacks: water first, then a
        // lit campfire under it. Drawing one bottle of water lowers the level from 3 to 2 and
        // gives a plain water potion.
        try (Play play = scene("minecraft:grass_block")) {
            assertTrue(use(play, "charmed_powers:silver_leaf").contains("Fill the cauldron with water first."));
            assertTrue(use(play, "minecraft:air").contains("The cauldron is empty."));
            use(play, "minecraft:water_bucket");
            use(play, "minecraft:glass_bottle");
            assertEquals("2", level(play));
            assertEquals(1, play.count("minecraft:potion"), "a water bottle");
            assertTrue(use(play, "charmed_powers:silver_leaf").contains("The cauldron must sit on a lit campfire to brew."));
            // An unlit campfire is refused like grass and the herb stays in hand, so the count is
            // still 2.
            play.run("/setblock 2 -61 0 minecraft:campfire[lit=false]");
            assertFalse(use(play, "charmed_powers:silver_leaf").contains("Added"), "an unlit campfire does not heat it");
            assertEquals(2, play.count("charmed_powers:silver_leaf"));
            play.run("/setblock 2 -61 0 minecraft:campfire");
            use(play, "charmed_powers:silver_leaf");
            // A duplicate herb and a herb that does not match what is already in the cauldron are
            // both refused and kept, leaving one silver leaf and the yarrow.
            assertTrue(use(play, "charmed_powers:silver_leaf").contains("That is already in the cauldron."));
            assertTrue(use(play, "charmed_powers:yarrow").contains("That does not belong with what is already in the cauldron."));
            assertEquals(1, play.count("charmed_powers:silver_leaf"));
            assertEquals(1, play.count("charmed_powers:yarrow"));

            use(play, "charmed_powers:calendula");
            // Putting out the fire stops the brew: after 45 ticks without fire the cauldron still
            // holds water and 2 herbs, and relighting it for 40 ticks finishes the potion.
            play.run("/setblock 2 -61 0 minecraft:campfire[lit=false]", "wait 45");
            assertTrue(use(play, "minecraft:air").contains("2 bottles of water with 2 herbs"), "no fire, no brew");
            play.run("/setblock 2 -61 0 minecraft:campfire", "wait 40");
            assertTrue(use(play, "minecraft:air").contains("2 bottles of Healing Potion"));
            // A finished potion takes no more herbs, and it takes no water bottle either.
            assertTrue(use(play, "charmed_powers:yarrow").contains("The cauldron already holds a finished potion."));
            assertTrue(use(play, "minecraft:potion").contains("The cauldron already holds something else."), "no water into a potion");
        }
    }

    @Test
    void bottlesPourOnlyIntoTheSameLiquidAndTheBrewIsSavedWithTheWorld() {
        try (Play play = scene("minecraft:campfire")) {
            // An empty cauldron takes on a poured healing potion as one bottle, and drawing it
            // back returns the level to 0.
            use(play, "charmed_powers:healing");
            assertTrue(use(play, "minecraft:air").contains("1 bottle of Healing Potion"), "an empty cauldron takes on a potion");
            use(play, "minecraft:glass_bottle");
            assertEquals("0", level(play));
            assertEquals(1, play.count("charmed_powers:healing"));
            use(play, "minecraft:water_bucket");
            // After the water and one drawn bottle, healing cannot be poured onto water, but the
            // water bottle goes back and restores level 3.
            use(play, "minecraft:glass_bottle");
            assertTrue(use(play, "charmed_powers:healing").contains("The cauldron already holds something else."));
            use(play, "minecraft:potion");
            assertEquals("3", level(play), "water joins water");
            use(play, "charmed_powers:silver_leaf");
            use(play, "charmed_powers:calendula");
            // restart reloads the world in the middle of the brew; 41 more ticks then finish it,
            // so the herbs and the brewing state were saved with the world.
            play.run("restart", "wait 41");
            assertTrue(use(play, "minecraft:air").contains("3 bottles of Healing Potion"));
        }
    }
}
