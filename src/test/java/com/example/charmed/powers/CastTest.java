/*
 * Covers casting worn amulets from the keys z, x and c, which here cast the first, second and
 * third amulet put on by Scene.wear. The tests check the mana cost shown on the action bar, the
 * cooldown on the amulet item, gains in XP, level and points, refusals that cost nothing, and
 * half-cost casting when three Book of Shadows holders stand together. Scene.mana reads the
 * server's mana, and the tests compare it with the messages the commands print.
 */
package com.example.charmed.powers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;
import com.example.charmed.Power;
import com.example.charmed.PowerProgress;
import com.example.charmed.Progression;
import com.example.charmed.amulet.CastAmuletPayload;
import com.example.charmed.amulet.ModAmulets;
import com.example.charmed.client.ChoiceScreen;
import com.example.charmed.potion.ModEffects;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1293;

import org.junit.jupiter.api.Test;

class CastTest {
    @Test
    void zCastsTheWornAmuletForManaWithCooldownAndXp() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "orbing");
            String out = play.run("key z");
            // Mana drops from 100 to 70, so Orbing costs 30.
            assertTrue(out.contains("[action bar] Orbing  |  Mana: 70"), out);
            // The position coordinate read here becomes 30.5 after the cast, and the repeated
            // press below must leave it there.
            assertEquals(30.5, play.game.player.method_23321(), 0.01);
            assertTrue(play.game.player.method_7357().method_7904(ModAmulets.item(Power.ORBING)));
            // One cast gives 15 XP.
            assertEquals(15, Progression.progress(Scene.id(play), Power.ORBING).xp);

            // A second press while the amulet cools down does nothing.
            float mana = Scene.mana(play);
            play.run("key z");
            assertEquals(30.5, play.game.player.method_23321(), 0.01);
            // The check uses >= instead of == because mana regenerates between the two reads; it
            // only shows that nothing was spent.
            assertTrue(Scene.mana(play) >= mana);
            // Reads the cooldown from the client's player as well, so the cooldown must have
            // reached the client too.
            assertTrue(play.game.client.field_1724.method_7357().method_7905(ModAmulets.item(Power.ORBING), 0) > 0);

            // Two more casts pass 40 XP: level 2 and 3 points, said in chat.
            out = play.run("wait 30", "key z", "wait 30", "key z");
            assertTrue(out.contains("Orbing reached level 2! You earned 3 skill points."), out);
            PowerProgress prog = Progression.progress(Scene.id(play), Power.ORBING);
            assertEquals(2, prog.level);
            assertEquals(5, prog.xp);
            assertEquals(3, prog.points);
        }
    }

    @Test
    void refusedCastsCostNothing() {
        try (Play play = new Play()) {
            // Not enough mana: the Wrath amulet (90) after Shielding (60) is refused, with no cooldown.
            Scene.wear(play, "witch", "shielding", "wrath_of_the_elders", "fireball");
            // Shielding on z leaves 40 mana, too little for Wrath's 90 on x, and the refused cast
            // must not start Wrath's cooldown.
            String out = play.run("key z", "key x");
            assertTrue(out.contains("Not enough mana!"), out);
            assertFalse(play.game.player.method_7357().method_7904(ModAmulets.item(Power.WRATH_OF_THE_ELDERS)));
            // A demonic amulet refuses a witch.
            out = play.run("key c");
            assertTrue(out.contains("Demonic amulets answer only to demons."), out);
            // Stunned: no cast, whatever the path.
            play.game.player.method_6092(new class_1293(ModEffects.STUNNED, 100, 0));
            out = play.run("/charmedpath demon", "key c");
            assertTrue(out.contains("You cannot cast while asleep or stunned."), out);

            // No path: the key offers the choice instead, and a cast packet sent anyway is dropped.
            play.run("/charmedpath none", "wait 200");
            // The stun is removed and any open screen is closed, so a ChoiceScreen seen next can
            // only come from the key press.
            play.game.player.method_6016(ModEffects.STUNNED);
            play.game.client.method_1507(null);
            play.run("key c");
            assertInstanceOf(ChoiceScreen.class, play.game.client.field_1755);
            // A cast packet sent without the key, with no path set, must bring no action bar
            // message on the next tick.
            ClientPlayNetworking.send(new CastAmuletPayload(1));
            out = play.run("wait 1");
            assertFalse(out.contains("[action bar]"), out);
        }
    }

    @Test
    void threeBookHoldersWithinABlockCastAtHalfCost() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "orbing");
            // Piper joins close to the player, holding a Book of Shadows; with the player's own
            // book that makes two holders, so the next cast still costs the full 30.
            play.run("/give charmed_powers:book_of_shadows", "slot 1", "join Piper 0.5 -60 1.2 charmed_powers:book_of_shadows");
            // Two holders are not enough.
            String out = play.run("wait 10", "key z");
            assertTrue(out.contains("[action bar] Orbing  |  Mana: 70"), out);

            // The player moves to 0.5 -60 0.5 and waits 100 ticks for mana and cooldown to come
            // back before Phoebe joins as the third holder.
            play.run("/tp 0.5 -60 0.5", "wait 100", "join Phoebe 1.2 -60 0.5 charmed_powers:book_of_shadows");
            out = play.run("wait 10", "/powerofthree", "key z");
            assertTrue(out.contains("The Power of Three is with you."), out);
            // At half cost Orbing takes 15, leaving 85.
            assertTrue(out.contains("[action bar] Power of Three!  Orbing  |  Mana: 85"), out);
        }
    }
}
