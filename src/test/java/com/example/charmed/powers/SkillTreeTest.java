/*
 * Drives the skill tree of a worn power in a running game. Points are granted by command, and
 * ranks are bought either through the book screen or by sending SpendPointPayload directly, as the
 * book's OK would. Each test then reads the server-side PowerProgress and multipliers. Spends are
 * checked only after a "wait 1", because the payloads are handled on a later tick than the one
 * that sends them.
 */
package com.example.charmed.powers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.example.charmed.Play;
import com.example.charmed.Power;
import com.example.charmed.PowerProgress;
import com.example.charmed.PowerTree;
import com.example.charmed.Progression;
import com.example.charmed.SpendPointPayload;
import com.example.charmed.client.BookScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.junit.jupiter.api.Test;

class SkillTreeTest {
    @Test
    void sneakUsingAnAmuletOpensItsTreeAndOkSpendsTheQueuedPoints() {
        try (Play play = new Play()) {
            // One amulet worn, a second one in hand.
            Scene.wear(play, "witch", "telekinesis");
            // The book opens from a sneaking use of the second amulet, held in slot 1, with 12
            // points to spend.
            play.run("/give charmed_powers:telekinesis_amulet", "/charmedpowers points 12", "slot 1", "sneak on", "use");
            assertInstanceOf(BookScreen.class, play.game.client.field_1755);
            // Three left clicks on the first Force node, a right click takes one back, then OK.
            Scene.clickText(play, "0/10", 0, 3);
            // After three left clicks the label already reads 3/10, so queued ranks show on the
            // node before anything is sent; the right click lowers the queue to 2.
            Scene.clickText(play, "3/10", 1, 1);
            Scene.clickText(play, "OK", 0, 1);
            play.run("wait 1");
            // 12 points minus the 2 ranks bought leaves the 10 asserted below, so the rank taken
            // back with the right click was never charged.
            PowerProgress prog = Progression.progress(Scene.id(play), Power.TELEKINESIS);
            assertEquals(2, prog.ranks[0]);
            assertEquals(10, prog.points);
            assertEquals(1.1, Progression.multiplier(Scene.id(play), Power.TELEKINESIS, PowerTree.BranchType.RANGE), 1e-9);
            assertTrue(play.game.client.render(1f).texts().contains("Points: 10"));
        }
    }

    @Test
    void tiersFillInOrderTrunkNodesWaitForLevelsAndOnlyWornOrOwnedPowersTakePoints() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "telekinesis");
            play.run("/charmedpowers points 100");
            PowerProgress prog = Progression.progress(Scene.id(play), Power.TELEKINESIS);
            // Rejected spends leave their node at 0 and cost nothing, so only 10 + 3 + 10 ranks
            // are paid for, and 100 − 23 = 77 points remain.
            spend(play, Power.TELEKINESIS, 1, 5);   // tier II before tier I is full
            spend(play, Power.TELEKINESIS, 0, 15);  // stops at the node's 10 ranks, keeping them
            spend(play, Power.TELEKINESIS, 1, 3);
            spend(play, Power.TELEKINESIS, 4, 10);  // Thrift I
            spend(play, Power.TELEKINESIS, 8, 1);   // trunk tier I needs level 10
            // Node 11 lies past the eleven entries of ranks, and the ordinal 99 sent below names
            // no power in the test; neither may change anything.
            spend(play, Power.TELEKINESIS, 11, 1);
            spend(play, Power.ORBING, 0, 1);        // neither worn nor owned
            ClientPlayNetworking.send(new SpendPointPayload(99, 0, 1));
            play.run("wait 1");
            assertArrayEquals(new int[] {10, 3, 0, 0, 10, 0, 0, 0, 0, 0, 0}, prog.ranks);
            assertEquals(77, prog.points);
            assertEquals(0, Progression.progress(Scene.id(play), Power.ORBING).ranks[0]);
            // Ten Thrift ranks: the cast costs ceil(20 x 0.875) = 18.
            String out = play.run("key z");
            assertTrue(out.contains("Telekinesis  |  Mana: 82"), out);

            // prog is the same object the spends update, so raising its level here lets the trunk
            // spends below pass the level 10 check.
            prog.level = 10;
            spend(play, Power.TELEKINESIS, 8, 9);
            spend(play, Power.TELEKINESIS, 9, 1);   // trunk tier II needs level 20
            play.run("wait 1");
            // Nine ranks were asked for but only five are kept, and those five give the cooldown
            // multiplier of 0.85 checked below.
            assertEquals(5, prog.ranks[8]);
            assertEquals(0, prog.ranks[9]);
            assertEquals(0.85, Progression.multiplier(Scene.id(play), Power.TELEKINESIS, PowerTree.BranchType.COOLDOWN), 1e-9);
        }
    }

    @Test
    void theSpendThatFillsTheTreeTeachesOneNewPower() {
        try (Play play = new Play()) {
            UUID id = Scene.id(play);
            Scene.wear(play, "witch", "telekinesis");
            play.run("/charmedpowers points 100");
            Progression.progress(id, Power.TELEKINESIS).level = 30;
            // NODES − 1 stops the loop before node 10, the last node, so the tree is one node
            // short of full when owned() is checked empty.
            for (int node = 0; node < PowerTree.NODES - 1; node++) spend(play, Power.TELEKINESIS, node, 10);
            String out = play.run("wait 1");
            assertTrue(Progression.owned(id, false).isEmpty(), out);
            // Only this spend completes the tree, and it alone must teach a power and set
            // bonusGranted.
            spend(play, Power.TELEKINESIS, 10, 10);
            out = play.run("wait 1");
            assertEquals(1, Progression.owned(id, false).size());
            Power learned = Progression.owned(id, false).get(0);
            assertTrue(out.contains("You have learned a new power: " + learned.displayName + "!"), out);
            assertTrue(Progression.progress(id, Power.TELEKINESIS).bonusGranted);
            // Five of the 100 points are left once every node is filled.
            assertEquals(5, Progression.progress(id, Power.TELEKINESIS).points);
        }
    }

    /** What the book's OK sends for a node. */
    private static void spend(Play play, Power power, int node, int count) {
        // The power travels as its ordinal, which is why the raw 99 above can stand for a power
        // the server must refuse.
        ClientPlayNetworking.send(new SpendPointPayload(power.ordinal(), node, count));
    }
}
