/*
 * Tests the demon path's amulets against summoned villagers and joined players: fireball, energy
 * ball, lightning, fear and metamorphosis. Scene.wear sets the demon path and puts the amulets on
 * so that z, x and c cast them in order, and Scene.summon places mobs at offsets from the player.
 * Results are read from health, burning, position and effects on entities, from action bar text,
 * and from the HUD render output. Costs follow from the mana left after a cast from full, for
 * example 20 for fireball and 45 for fear.
 */
package com.example.charmed.powers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.charmed.CharmedPowers;
import com.example.charmed.Metamorphosis;
import com.example.charmed.Path;
import com.example.charmed.Play;
import com.example.charmed.amulet.AmuletHolder;
import com.example.charmed.client.FormPickerScreen;
import com.example.charmed.entity.CharmedFireball;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class DemonPowersTest {
    @Test
    void fireballFliesAndBurnsTheMobItHits() {
        try (Play play = new Play()) {
            Scene.wear(play, "demon", "fireball");
            // The villager stands 8 blocks from the player along z.
            class_1309 villager = (class_1309) Scene.summon(play, "minecraft:villager", 0, 0, 8);
            String out = play.run("key z");
            assertTrue(out.contains("Fireball  |  Mana: 80"), out);
            // Right after the cast, exactly one CharmedFireball exists within 8 blocks of the
            // player.
            assertEquals(1, play.game.player.method_51469().method_8390(CharmedFireball.class, play.game.player.method_5829().method_1014(8), e -> true).size());
            play.run("wait 10");
            // Ten ticks later the villager has lost at least 5 of its 20 health and is burning.
            assertTrue(villager.method_6032() <= 15 && villager.method_5809(), "health " + villager.method_6032());
        }
    }

    @Test
    void energyBallAndLightningStrikeWhatIsLookedAt() {
        try (Play play = new Play()) {
            Scene.wear(play, "demon", "energy_ball", "lightning");
            class_1309 villager = (class_1309) Scene.summon(play, "minecraft:villager", 0, 0, 10);
            // beside stands 2 blocks from the target and aside 6. The energy ball hurts only the
            // target (20 to 12); lightning then also burns and hurts beside, but not aside.
            class_1309 beside = (class_1309) Scene.summon(play, "minecraft:villager", 2, 0, 10);
            class_1309 aside = (class_1309) Scene.summon(play, "minecraft:villager", 6, 0, 10);
            play.run("key z");
            assertEquals(12, villager.method_6032(), 0.01);
            assertEquals(20, beside.method_6032(), 0.01);
            play.run("key x");
            assertTrue(villager.method_6032() <= 2, "health " + villager.method_6032());
            assertTrue(beside.method_6032() <= 10 && beside.method_5809());
            assertEquals(20, aside.method_6032(), 0.01);
        }
    }

    @Test
    void fearRoutsMobsAndCripplesPlayersButNotGrimoireHolders() {
        try (Play play = new Play()) {
            Scene.wear(play, "demon", "fear");
            String out = play.run("key z");
            // A cast with nobody near is refused with this message.
            assertTrue(out.contains("No one to frighten!"), out);
            class_1309 villager = (class_1309) Scene.summon(play, "minecraft:villager", 0, 0, 3);
            class_3222 witch = play.join("Piper", Path.WITCH, 3.5, 0.5);
            class_3222 demon = play.join("Cole", Path.DEMON, -3.5, 0.5);
            // Cole is a demon holding the Grimoire, which must spare him the effect the witch
            // receives.
            demon.method_31548().method_7398(new class_1799(CharmedPowers.GRIMOIRE));
            out = play.run("key z", "wait 40");
            assertTrue(out.contains("Fear  |  Mana: 55"), out);
            // The villager, summoned 3 blocks away, must flee past 6 on that axis within 40 ticks.
            assertTrue(villager.method_23321() > 6, villager.method_19538()::toString);
            assertTrue(witch.method_6059(class_1294.field_5909));
            assertFalse(demon.method_6059(class_1294.field_5909));
        }
    }

    @Test
    void metamorphosisLearnsASlainFormAndTheCastOpensThePicker() {
        try (Play play = new Play()) {
            Scene.wear(play, "demon", "metamorphosis", "energy_ball");
            String out = play.run("key z");
            assertTrue(out.contains("Slay a creature while wearing this amulet to learn its form."), out);
            Scene.summon(play, "minecraft:villager", 0, 0, 5);
            // Energy balls do 8 damage, so three of them kill the villager (20, 12, 4, dead), and
            // the 20-tick waits let the cooldown pass; slaying it teaches its form to the amulet
            // in slot 0.
            play.run("key x", "wait 20", "key x", "wait 20", "key x");
            assertEquals(List.of("minecraft:villager"), Metamorphosis.learned(AmuletHolder.of(play.game.player).method_5438(0)));

            // The 200-tick wait refills mana, so the 40 left after picking a form shows a cost of
            // 60.
            play.run("wait 200", "key z");
            assertInstanceOf(FormPickerScreen.class, play.game.client.field_1755);
            // The click at 213 70 picks the villager, the only form learned.
            out = play.run("click 213 70");
            assertTrue(out.contains("You become a Villager. Cast again to change back."), out);
            assertTrue(Metamorphosis.isShifted(Scene.id(play)));
            assertEquals(40, Scene.mana(play), 1);
            // F5 changes the camera so the player's own body is drawn, letting the HUD output show
            // which entity is rendered.
            out = play.run("key f5", "show hud");
            assertTrue(out.contains("entity minecraft:villager \"Villager\" at 0.5 -60.0 0.5") && !out.contains("entity minecraft:player"), out);
            // The 400-tick wait lets the cooldown pass before the cast that changes back.
            out = play.run("wait 400", "key z");
            assertTrue(out.contains("You return to your own form."), out);
            assertTrue(play.run("show hud").contains("entity minecraft:player \"Alex\""));
            assertFalse(Metamorphosis.isShifted(Scene.id(play)));
        }
    }
}
