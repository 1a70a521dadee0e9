/*
 * Exercises each witch power in a live game. Scene.wear puts the named amulets on, and "key z" and
 * "key x" cast the first and second of them. The tests summon or join other entities and players
 * at fixed offsets, then read who was moved, hurt or spared. Cast messages come back in the string
 * play.run returns, which most assertions search.
 */
package com.example.charmed.powers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.charmed.Path;
import com.example.charmed.Play;
import com.example.charmed.Power;
import com.example.charmed.Progression;
import com.example.charmed.amulet.ModAmulets;
import com.example.charmed.entity.IllusionEntity;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1934;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class WitchPowersTest {
    @Test
    void telekinesisThrowsWhatIsInFrontAndOrbingNeedsASafePlace() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "telekinesis", "orbing");
            // The villager stands three blocks in front and the witch three behind, so only one of
            // them is in the look of the cast.
            class_1297 ahead = Scene.summon(play, "minecraft:villager", 0, 0, 3);
            class_1297 behind = Scene.summon(play, "minecraft:witch", 0, 0, -3);
            play.run("key z", "wait 2");
            assertTrue(ahead.method_23321() > 4 && ahead.method_23318() > -60, ahead.method_19538()::toString);
            // The entity behind the caster must stay where it was summoned.
            assertEquals(-2.5, behind.method_23321(), 0.01);

            // Orbing stops before the first block the look meets.
            play.run("/setblock ~ ~ ~10 stone", "/setblock ~ ~1 ~10 stone", "key x", "wait 30");
            // Two stacked stones ten blocks out block the whole look, so the orb must end short of
            // them.
            assertEquals(9.5, play.game.player.method_23321(), 0.01);
            assertEquals(-60, play.game.player.method_23318(), 0.01);
            // A second orb toward the same wall finds no place and must fail with the message
            // below.
            String out = play.run("key x");
            assertTrue(out.contains("No safe place to orb!"), out);
            // A failed orb must leave nothing on the orbing amulet item for this check to find.
            assertFalse(play.game.player.method_7357().method_7904(ModAmulets.item(Power.ORBING)));
        }
    }

    @Test
    void shieldingKeepsDamageOffTheCasterAndWitchesInTheBubble() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "shielding");
            // Piper is a witch and Cole a demon, both within a few blocks of the spawn, while Prue
            // is a witch placed far enough away that a second bolt is needed to reach her.
            class_3222 witch = play.join("Piper", Path.WITCH, 0.5, 3.5);
            class_3222 demon = play.join("Cole", Path.DEMON, 3.5, 0.5);
            class_3222 far = play.join("Prue", Path.WITCH, 0.5, -8.5);
            // Lightning strikes the three by the spawn, then the one far off.
            play.run("key z", "/summon minecraft:lightning_bolt 0.5 -60 0.5", "/summon minecraft:lightning_bolt 0.5 -60 -8.5", "wait 2");
            // The caster and the nearby witch are untouched, while the demon and the witch outside
            // the bubble are both hurt.
            assertEquals(20, play.game.player.method_6032());
            assertEquals(20, witch.method_6032());
            assertTrue(demon.method_6032() < 20 && far.method_6032() < 20, demon.method_6032() + " " + far.method_6032());
            // After 400 more ticks the same bolt hurts the caster, so the shield does not last
            // that long.
            play.run("wait 400", "/summon minecraft:lightning_bolt 0.5 -60 0.5", "wait 2");
            assertTrue(play.game.player.method_6032() < 20);
        }
    }

    @Test
    void deflectionTurnsFireballsAndEnergyBallsBack() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "deflection");
            // Cole joins as a demon six blocks away, with the fireball amulet in slot 0 and the
            // energy ball in slot 1, which castSlot picks by index.
            class_3222 cole = play.join("Cole", Path.DEMON, 0.5, 6.5, "fireball", "energy_ball");
            play.run("key z");
            // The shield goes up before Cole casts, so the fireball meets it.
            ModAmulets.castSlot(cole, 0);
            play.run("wait 20");
            assertEquals(20, play.game.player.method_6032());
            float health = cole.method_6032();
            // 15 is a ceiling the test allows for the returned fireball, not an exact figure.
            assertTrue(health <= 15, "the fireball came back at its caster: " + health);
            ModAmulets.castSlot(cole, 1);
            assertEquals(20, play.game.player.method_6032());
            // The energy ball is checked with no wait after the cast, and its reflected hit costs
            // Cole exactly 8.
            assertEquals(health - 8, cole.method_6032(), 0.01);
        }
    }

    @Test
    void levitationFliesUntilSneakingAndAstralProjectionComesBack() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "levitation", "astral_projection");
            String out = play.run("key z");
            // Mana 75 shows the cast cost 25 of the pool.
            assertTrue(out.contains("Levitation  |  Mana: 75  |  Shift to land"), out);
            assertTrue(play.game.player.method_31549().field_7479 && play.game.player.method_31549().field_7478);
            // The tp ten blocks up, followed by ten ticks, checks that the flight holds the player
            // where the tp put them.
            play.run("/tp ~ ~10 ~", "wait 10");
            assertEquals(-50, play.game.player.method_23318(), 0.01);
            play.run("sneak on");
            assertFalse(play.game.player.method_31549().field_7479 || play.game.player.method_31549().field_7478);
            // Sneaking turns flight off and adds the effect checked here, which is gone again once
            // the player is down 40 ticks later.
            assertTrue(play.game.player.method_6059(class_1294.field_5906));
            play.run("wait 40");
            assertEquals(-60, play.game.player.method_23318(), 0.01);
            assertFalse(play.game.player.method_6059(class_1294.field_5906));

            out = play.run("sneak off", "key x");
            assertTrue(out.contains("Your spirit slips out of your body..."), out);
            // The value read here changes with the cast; after the tp and 200 ticks it is back to
            // the first value, and the body is back where it was.
            assertEquals(class_1934.field_9219, play.game.player.field_13974.method_14257());
            play.run("/tp 20 -50 20", "wait 200");
            assertEquals(class_1934.field_9215, play.game.player.field_13974.method_14257());
            assertEquals(0.5, play.game.player.method_23321(), 0.01);
        }
    }

    @Test
    void illusionCopiesTakeTheHuntersAndPopOnAHit() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "illusion");
            class_1308 hunter = (class_1308) Scene.summon(play, "charmed_powers:witch_tier_1", 0, 0, 8);
            // The hunter is pointed at the player first with method_5980, so the later check shows
            // a copy taking the player's place.
            hunter.method_5980(play.game.player);
            play.run("key z");
            // Both copies are looked for in the box grown by 4 around the player.
            List<IllusionEntity> copies = play.game.player.method_51469().method_8390(IllusionEntity.class, play.game.player.method_5829().method_1014(4), e -> true);
            assertEquals(2, copies.size());
            assertEquals(Scene.id(play), copies.get(0).getCopyOf());
            assertTrue(copies.contains(hunter.method_5968()));
            play.run("attack illusion");
            // copies was taken before the attack, so a removed copy stays in the list and is
            // counted out by the filter.
            assertEquals(1, copies.stream().filter(c -> !c.method_31481()).count());
        }
    }

    @Test
    void molecularCombustionBlastsWhatIsLookedAtButNotTooClose() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "molecular_combustion");
            Scene.summon(play, "minecraft:villager", 0, 0, 3);
            // The villager three blocks ahead is inside the range the power refuses.
            String out = play.run("key z");
            assertTrue(out.contains("Too close!"), out);
            // The 25-tick wait comes before the next cast, and the second villager stands ten
            // blocks out.
            play.run("/kill @e[type=villager]", "wait 25");
            class_1309 far = (class_1309) Scene.summon(play, "minecraft:villager", 0, 0, 10);
            out = play.run("wait 1", "key z");
            // Mana 65 means this cast cost 35.
            assertTrue(out.contains("Molecular Combustion  |  Mana: 65"), out);
            assertTrue(far.method_6032() < 20);
            assertEquals(20, play.game.player.method_6032());
        }
    }

    @Test
    void wrathStrikesDownDemonsAndSparesWitchesAndVillagers() {
        try (Play play = new Play()) {
            Scene.wear(play, "witch", "wrath_of_the_elders");
            String out = play.run("key z");
            // With nothing hostile summoned yet, the cast finds no target.
            assertTrue(out.contains("Nothing evil is near."), out);
            class_1309 villager = (class_1309) Scene.summon(play, "minecraft:villager", 3, 0, 0);
            class_1309 witch = (class_1309) Scene.summon(play, "charmed_powers:witch_tier_1", -3, 0, 0);
            class_1309 demon = (class_1309) Scene.summon(play, "charmed_powers:demon_tier_2", 0, 0, 10);
            class_1309 npc = (class_1309) Scene.summon(play, "charmed_powers:the_source", 0, 0, -10);
            // The tier 1 demon 20 blocks off is outside the reach, while the demon and the Source
            // at 10 blocks are inside it.
            class_1309 beyond = (class_1309) Scene.summon(play, "charmed_powers:demon_tier_1", 20, 0, 0);
            out = play.run("key z");
            // Mana 10 means the cast cost 90.
            assertTrue(out.contains("Wrath of the Elders  |  Mana: 10"), out);
            assertFalse(demon.method_5805() || npc.method_5805());
            assertTrue(villager.method_5805() && witch.method_5805() && beyond.method_5805());
            // The kills add no xp to this power.
            assertEquals(0, Progression.progress(Scene.id(play), Power.WRATH_OF_THE_ELDERS).xp);
            // Sneak-using the amulet opens the elder note.
            out = play.run("/give charmed_powers:wrath_of_the_elders_amulet", "slot 1", "sneak on", "use", "show screen");
            assertTrue(out.contains("[screen] ElderNoteScreen") && out.contains("text \"Wrath of the Elders\""), out);
        }
    }
}
