/*
 * Covers choosing a path through ChoiceScreen clicks and through op commands, plus the commands
 * that add points, unlock everything and reset. The click constants are window coordinates on the
 * scaled choice art. Both tests read the server side directly through PlayerPowers and
 * Progression, keyed by the player's UUID from Scene.id.
 */
package com.example.charmed.powers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.example.charmed.Path;
import com.example.charmed.Play;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;
import com.example.charmed.Progression;
import com.example.charmed.client.ChoiceScreen;

import org.junit.jupiter.api.Test;

class PathTest {
    // ChoiceScreen's art (1280x720) contain-fitted to the 427x240 window: a third of its size.
    private static final String WITCH = "click 130 155", DEMON = "click 300 160", CONFIRM = "click 213 215";

    @Test
    void theChoiceOpensByItselfAndConfirmSetsThePathOnce() {
        try (Play play = new Play()) {
            // Twenty ticks after start no screen is open yet, but 45 ticks later the choice has
            // opened by itself.
            play.run("wait 20");
            assertNull(play.game.client.field_1755);
            play.run("wait 45");
            assertInstanceOf(ChoiceScreen.class, play.game.client.field_1755);
            // Confirm does nothing before a path is picked; a pick can be changed.
            play.run(CONFIRM, DEMON, WITCH);
            assertInstanceOf(ChoiceScreen.class, play.game.client.field_1755);
            String out = play.run(CONFIRM);
            assertNull(play.game.client.field_1755);
            assertTrue(out.contains("You are now a witch!"), out);
            assertEquals(Path.WITCH, PlayerPowers.getPath(Scene.id(play)));

            // A second choice (from a screen still open) is ignored.
            play.game.client.method_1507(new ChoiceScreen());
            out = play.run(DEMON, CONFIRM, "wait 2");
            assertEquals(Path.WITCH, PlayerPowers.getPath(Scene.id(play)));
            assertFalse(out.contains("You are now"), out);
            // After /charmedpath none the choice is open again.
            play.run("/charmedpath none", "key z", DEMON, CONFIRM, "wait 1");
            assertEquals(Path.DEMON, PlayerPowers.getPath(Scene.id(play)));
        }
    }

    @Test
    void opCommandsSetThePathAndUnlockResetOrAddPoints() {
        try (Play play = new Play()) {
            UUID id = Scene.id(play);
            // With the demon path, points go only to demon powers: 5 on Fireball and none on
            // Orbing.
            String out = play.run("/charmedpath demon", "/charmedpowers points 5");
            assertTrue(out.contains("Your path is now: demon."), out);
            assertEquals(5, Progression.progress(id, Power.FIREBALL).points);
            assertEquals(0, Progression.progress(id, Power.ORBING).points);
            // /charmedpath none opens the choice to the packet again.
            play.run("/charmedpath none", "/charmedpowers points 2");
            assertEquals(Path.NONE, PlayerPowers.getPath(id));
            assertEquals(2, Progression.progress(id, Power.ORBING).points);
            assertEquals(7, Progression.progress(id, Power.FIREBALL).points);
            // An amount of 101 is refused and Fireball stays at 7.
            out = play.run("/charmedpowers points 101");
            assertEquals(7, Progression.progress(id, Power.FIREBALL).points, out);

            out = play.run("/charmedpowers unlockall");
            assertTrue(out.contains("Every power unlocked and fully upgraded."), out);
            assertTrue(Progression.owns(id, Power.SHIELDING) && Progression.owns(id, Power.LIGHTNING));
            // A fully upgraded power sits at level 33, with a cooldown multiplier of 0.55.
            assertEquals(33, Progression.progress(id, Power.LIGHTNING).level);
            assertEquals(0.55, Progression.multiplier(id, Power.LIGHTNING, com.example.charmed.PowerTree.BranchType.COOLDOWN), 1e-9);

            play.run("/charmedpath witch");
            // The reset clears the path and the owned powers, and puts levels back to 1.
            out = play.run("/charmedpowers reset");
            assertTrue(out.contains("Your powers were reset."), out);
            assertEquals(Path.NONE, PlayerPowers.getPath(id));
            assertTrue(Progression.owned(id, false).isEmpty());
            assertEquals(1, Progression.progress(id, Power.LIGHTNING).level);
        }
    }
}
