/*
 * Tests the anvil recipe that turns a plain book and a cover into the Book of Shadows or The
 * Grimoire, gated by the player's path. anvil sets the path, gives the items, then places and
 * opens an anvil and moves the book to slot 0 and the covers to slot 1 by clicks. The tests then
 * read the output slot, the anvil's level cost and the printed messages.
 */
package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.CharmedPowers;
import com.example.charmed.Play;

import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** The anvil slots are 0 (book), 1 (cover), 2 (output), then the player's: hotbar slot 1 is 31, slot 2 is 32. */
class AnvilBooksTest {
    /** Opens an anvil with a book in slot 0 and the named covers (hotbar slot 2) in slot 1. */
    private static String anvil(Play play, String path, int books, String cover) {
        // The book goes to hotbar slot 1 and the covers to slot 2, after the guide in slot 0. Each
        // pair of clicks picks up a whole stack and drops it in its anvil slot, so the number of
        // books given is the count in slot 0.
        return play.run("/charmedpath " + path, "/give minecraft:book " + books, "/give charmed_powers:" + cover + " 2",
                "/setblock 2 -60 0 minecraft:anvil", "use block 2 -60 0", "inv click 31", "inv click 0", "inv click 32", "inv click 1");
    }

    private static class_1703 screen(Play play) { return play.game.player.field_7512; }

    @Test
    void aWitchMakesTheBookOfShadowsForNoLevelsUsingOneCover() {
        try (Play play = new Play()) {
            anvil(play, "witch", 1, "shadows_cover");
            assertTrue(screen(play) instanceof class_1706);
            // levelCost is read straight from the anvil handler; together with experience staying
            // 0, this shows the book costs no levels.
            assertEquals(0, ((class_1706) screen(play)).levelCost());
            play.run("inv click 2 shift", "close");
            assertEquals(1, play.count("charmed_powers:book_of_shadows"));
            // Two covers were given and one is left, so the recipe takes a single cover from the
            // stack.
            assertEquals(1, play.count("charmed_powers:shadows_cover"));
            assertEquals(0, play.count("minecraft:book"));
            assertEquals(0, play.game.player.experience(), "no levels were needed");
        }
    }

    @Test
    void theWrongPathIsRefusedWithAServerMessage() {
        try (Play play = new Play()) {
            String out = anvil(play, "demon", 1, "shadows_cover");
            assertTrue(out.contains("Only a witch can make the Book of Shadows."), out);
            // When the recipe is refused, output slot 2 stays empty, so there is nothing to take.
            assertTrue(screen(play).method_7611(2).method_7677().method_7960());
        }
        try (Play play = new Play()) {
            String out = anvil(play, "witch", 1, "grimoire_cover");
            assertTrue(out.contains("Only a demon can make The Grimoire."), out);
            assertTrue(screen(play).method_7611(2).method_7677().method_7960());
        }
    }

    @Test
    void rulesOfTheBookRecipe() {
        try (Play play = new Play()) {
            anvil(play, "witch", 2, "shadows_cover");
            // The recipe needs exactly one book in slot 0.
            assertTrue(screen(play).method_7611(2).method_7677().method_7960(), "a stack of two books makes nothing");
        }
        try (Play play = new Play()) {
            // With no path chosen either book may be made, so the Grimoire cover yields The
            // Grimoire.
            anvil(play, "none", 1, "grimoire_cover");
            assertEquals("charmed_powers:grimoire", id(screen(play).method_7611(2).method_7677()), "no path yet: either book");
            // A Book of Shadows left in the output over a Grimoire cover is not free to take.
            screen(play).method_7611(2).field_7871.method_5447(0, new class_1799(CharmedPowers.BOOK_OF_SHADOWS));
            play.run("inv click 2");
            assertTrue(screen(play).method_34255().method_7960());
            screen(play).method_7611(2).field_7871.method_5447(0, new class_1799(CharmedPowers.GRIMOIRE));
            play.run("inv click 2");
            assertEquals("charmed_powers:grimoire", id(screen(play).method_34255()));
        }
    }
}
