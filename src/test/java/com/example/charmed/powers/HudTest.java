/*
 * Checks that R cycles the selected power within the current path, and that mana regenerates and
 * the bar shows it. barNumber reads the number drawn at x 102 from the render output, and the
 * second test compares it with the server's mana from Scene.mana.
 */
package com.example.charmed.powers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.CharmedPowersClient;
import com.example.charmed.Play;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;

import org.junit.jupiter.api.Test;

class HudTest {
    @Test
    void rCyclesTheSelectedPowerOfThePath() {
        try (Play play = new Play()) {
            String out = play.run("/charmedpath witch", "key r");
            // Right after taking the witch path, the first R selects Telekinesis.
            assertTrue(out.contains("[action bar] Power: Telekinesis"), out);
            // With every power unlocked, two more presses pass Orbing and Molecular Immobilization
            // and stop on FREEZE_TIME, which the server and the client must both report.
            out = play.run("/charmedpowers unlockall", "key r", "key r", "wait 5");
            assertTrue(out.contains("Power: Orbing") && out.contains("Power: Molecular Immobilization"), out);
            assertEquals(Power.FREEZE_TIME, PlayerPowers.getSelected(Scene.id(play), false));
            assertEquals(Power.FREEZE_TIME, CharmedPowersClient.selected(false));
            out = play.run("/charmedpath demon", "key r");
            assertTrue(out.contains("[action bar] Power: Energy Ball"), out);
        }
    }

    @Test
    void manaComesBackTenASecondAndTheBarShowsIt() {
        try (Play play = new Play()) {
            play.run("/charmedpath witch");
            // With no amulet worn yet, nothing is drawn at x 102, so the bar is hidden.
            assertFalse(play.game.client.render(1f).lines().stream().anyMatch(l -> l.contains(" at 102,")));
            Scene.wear(play, "witch", "shielding");
            String out = play.run("key z");
            assertTrue(out.contains("Mana: 40"), out);
            float mana = Scene.mana(play);
            play.run("wait 20");
            // Twenty ticks restore 10 mana.
            assertEquals(mana + 10, Scene.mana(play), 0.01);
            // The number right of the bar follows the server's mana within a sync (5 ticks).
            assertEquals(Scene.mana(play), barNumber(play), 3);
            play.run("wait 200");
            // Another 200 ticks show that mana stops at 100.
            assertEquals(100, Scene.mana(play));
            assertEquals(100, barNumber(play));
        }
    }

    private static int barNumber(Play play) {
        String line = play.game.client.render(1f).lines().stream().filter(l -> l.matches("text \"\\d+\" at 102,.*")).findFirst().orElseThrow();
        // On a line like text "87" at 102,..., the digits start at index 6, just after the opening
        // quote, and end at the next quote.
        return Integer.parseInt(line.substring(6, line.indexOf('"', 6)));
    }
}
