/*
 * Drives a scripted game session through placing, reading, taking back and breaking mod lecterns,
 * then checks block state, inventory counts, ground drops and the open screen. Each test opens its
 * own Play in try-with-resources, so no world state carries between tests. Commands passed to run
 * execute in the order given, and results are read back through the static Scene helpers at, block
 * and drops. The screen helper turns the client's current screen into one string, so a single
 * match covers both the screen class and the book texture it draws.
 */
package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.example.charmed.Play;

import org.junit.jupiter.api.Test;

class LecternTest {
    /**
     * Aims at the lectern every test places at 2 -60 0; the second lectern in the third test is
     * used with its own literal command.
     */
    private static final String USE = "use block 2 -60 0";

    private static String screen(Play play) {
        // A null current screen means nothing is open.
        if (play.game.client.field_1755 == null) return "none";
        // Otherwise the result is the screen's simple class name, a space and the first rendered
        // line naming a book texture, for example "BookScreen texture
        // charmed_powers:textures/gui/book_shadows.png ...", or just the name and a space if no
        // book is drawn.
        return play.game.client.field_1755.getClass().getSimpleName() + " " + play.game.client.render(1f).lines().stream()
                .filter(l -> l.contains("textures/gui/book_")).findFirst().orElse("");
    }

    @Test
    void aWitchPlacesReadsTakesBackAndBreaksTheBookOfShadowsLectern() {
        try (Play play = new Play()) {
            // Slot 1 holds the given book, so this first use puts it on the lectern; the zero
            // count below shows it left the inventory.
            play.run("/charmedpath witch", "/give charmed_powers:book_of_shadows", "/setblock 2 -60 0 charmed_powers:lectern_shadows", "slot 1", USE);
            assertEquals("charmed_powers:lectern_shadows[facing=north,has_book=true]", at(play, 2, -60, 0));
            assertEquals(0, play.count("charmed_powers:book_of_shadows"));
            // A use on the filled lectern opens the book instead of placing anything.
            play.run(USE);
            assertTrue(screen(play).matches("BookScreen texture charmed_powers:textures/gui/book_shadows.png.*"), screen(play));
            // A use while sneaking takes the book back, so has_book turns false and the count
            // returns to 1.
            play.run("close", "sneak on", USE, "sneak off");
            assertEquals("charmed_powers:lectern_shadows[facing=north,has_book=false]", at(play, 2, -60, 0));
            assertEquals(1, play.count("charmed_powers:book_of_shadows"));
            // The book goes back on before the break, so both the book and the lectern must drop;
            // sorting makes the comparison independent of the order drops returns them in.
            play.run(USE, "break 2 -60 0");
            assertTrue(block(play, 2, -60, 0).method_26215());
            assertEquals(List.of("1 charmed_powers:book_of_shadows", "1 charmed_powers:lectern_shadows"), drops(play).stream().sorted().toList());
        }
    }

    @Test
    void aLecternRemovedWithoutBeingBrokenDropsItsBook() {
        try (Play play = new Play()) {
            // Replacing the block by command instead of breaking it must still release the book,
            // and only the book drops.
            play.run("/give charmed_powers:grimoire", "/setblock 2 -60 0 charmed_powers:lectern_grimoire", "slot 1", USE, "/setblock 2 -60 0 minecraft:stone");
            assertEquals(List.of("1 charmed_powers:grimoire"), drops(play));
        }
    }

    @Test
    void onlyItsOwnBookGoesOnAndOnlyItsOwnPathReadsIt() {
        try (Play play = new Play()) {
            // Holding the grimoire, the first use hits the Book of Shadows lectern, which refuses
            // it with a message and leaves the grimoire in the inventory.
            String out = play.run("/give charmed_powers:grimoire", "/setblock 2 -60 0 charmed_powers:lectern_shadows",
                    "/setblock 4 -60 0 charmed_powers:lectern_grimoire", "slot 1", USE);
            assertTrue(out.contains("This lectern holds the Book of Shadows."), out);
            assertEquals(1, play.count("charmed_powers:grimoire"));
            // The first use puts the grimoire on its own lectern; from slot 8, which the test
            // never fills, the second use tries to read it before any path is chosen.
            play.run("use block 4 -60 0", "slot 8", "use block 4 -60 0");
            assertTrue(screen(play).startsWith("ChoiceScreen"), "no path yet: choose one");
            out = play.run("close", "/charmedpath witch", "use block 4 -60 0");
            assertTrue(out.contains("The Grimoire answers only to demons."), out);
            assertEquals("none", screen(play));
            // Only the demon path opens the grimoire's book screen.
            play.run("/charmedpath demon", "use block 4 -60 0");
            assertTrue(screen(play).matches("BookScreen texture charmed_powers:textures/gui/book_grimoire.png.*"), screen(play));
        }
    }
}
