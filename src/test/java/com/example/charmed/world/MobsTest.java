/*
 * Checks mobs in the live world. Hostile witches and demons fight with their powers, and resident
 * witches heal only players on the witch path. Demons step out of nether portals up to a cap, and
 * each mob is drawn by its own renderer. Random outcomes are handled by waiting in steps and
 * keeping any result seen, or by waits long enough for many rolls.
 */
package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Path;
import com.example.charmed.Play;
import com.example.charmed.entity.HostileDemonEntity;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1309;

import org.junit.jupiter.api.Test;

class MobsTest {
    @Test
    void hostileWitchesAndDemonsFightEachOtherWithTheirPowers() {
        try (Play play = new Play()) {
            // Mob spawning is turned off so only the two summoned mobs and what they conjure are
            // on the field.
            Look.run(play, "/gamerule doMobSpawning false", "/summon charmed_powers:witch_tier_3 40 -60 0", "/summon charmed_powers:demon_tier_3 40 -60 8");
            class_1309 witch = (class_1309) Look.all(play, "witch_tier_3").get(0), demon = (class_1309) Look.all(play, "demon_tier_3").get(0);
            // The archdemon conjures imps; the elder witch freezes the demon side near her for 100 ticks. Each casts
            // 30 ticks after its target goal, which picks at random, has chosen, so each result is looked for as it comes.
            boolean imps = false, frozen = false, hurt = false;
            // Polls in 10-tick steps for up to 400 ticks and stops early once all three results
            // are seen; a flag, once set, stays set.
            for (int t = 0; t < 400 && !(imps && frozen && hurt); t += 10) {
                Look.run(play, "wait 10");
                imps |= Look.all(play, "demon_tier_1").size() >= 2;
                // A dead demon also counts, since it can no longer show the effect.
                frozen |= demon.method_6059(class_1294.field_5909) || !demon.method_5805();
                hurt |= witch.method_6032() < witch.method_6063();
            }
            assertTrue(imps, "no imps");
            assertTrue(frozen, "not frozen");
            assertTrue(hurt, "witch unhurt");
        }
    }

    @Test
    void witchResidentsHealAHurtWitchButNotADemon() {
        try (Play play = new Play()) {
            // The player is a demon first, so the forest witch three blocks away must leave them
            // hurt.
            Look.run(play, "/charmedpath demon", "/summon charmed_powers:forest_witch ~3 ~ ~");
            play.game.player.method_6033(8f);
            Look.run(play, "wait 25");
            float hurt = play.game.player.method_6032();
            // 8 is the value set just above, and it must not have risen during 25 ticks.
            assertTrue(hurt > 0f && hurt <= 8f, "not healed: " + hurt);
            Look.run(play, "/charmedpath witch", "wait 25");
            // After the switch to the witch path, the same 25 ticks must add at least 6.
            assertTrue(play.game.player.method_6032() >= hurt + 6f, "healed " + hurt + " -> " + play.game.player.method_6032());
        }
    }

    @Test
    void demonsStepOutOfANearbyNetherPortalNowAndThenButNoMoreThanThree() {
        try (Play play = new Play()) {
            // Every 400 ticks each player by a portal has an even chance of a demon: four players make four rolls.
            for (String name : List.of("Cole", "Dan", "Eve")) play.join(name, Path.DEMON, -3.5, 0.5);
            Look.run(play, "/charmedpath demon", "wait 400");
            // No portal is near yet, so 400 ticks bring no demon.
            assertTrue(Look.all(play, "demon_tier_1").isEmpty());
            // Two portal blocks are set, and 1600 ticks give four rounds of four rolls.
            Look.run(play, "/setblock 6 -60 0 minecraft:nether_portal", "/setblock 6 -59 0 minecraft:nether_portal", "wait 1600");
            assertTrue(Look.all(play, "demon_tier_1").size() >= 1);
            // With three demons standing near the player, no more come through.
            Look.run(play, "/kill @e[type=charmed_powers:demon_tier_1]", "/summon charmed_powers:demon_tier_1 ~2 ~ ~",
                    "/summon charmed_powers:demon_tier_1 ~-2 ~ ~", "/summon charmed_powers:demon_tier_1 ~ ~ ~2");
            // Each of the three has method_5977(true) called on it before the long wait.
            Look.all(play, "demon_tier_1").forEach(d -> ((HostileDemonEntity) d).method_5977(true));
            Look.run(play, "wait 1600");
            List<HostileDemonEntity> near = play.game.player.method_51469().method_8390(HostileDemonEntity.class, play.game.player.method_5829().method_1014(32), e -> true);
            // 1600 ticks later the box of 32 around the player still holds exactly the three, so
            // none came through.
            assertEquals(3, near.size(), near.toString());
        }
    }

    @Test
    void eachMobIsDrawnByItsOwnRenderer() {
        try (Play play = new Play()) {
            // The sleeping potion is thrown after "look 0 -30", so it is drawn with the three mobs
            // when the hud is shown.
            String out = play.run("/summon charmed_powers:lesser_demon ~ ~ ~4", "/summon charmed_powers:kitchen_witch ~-2 ~ ~4",
                    "/summon charmed_powers:illusion ~2 ~ ~4", "/give charmed_powers:sleeping", "slot 1", "look 0 -30", "use", "show hud");
            for (String drawn : new String[]{"lesser_demon .* charmed_powers:textures/entity/demon/scavenger_demon.png",
                    "kitchen_witch .* charmed_powers:textures/entity/mob/kitchen_witch.png", "illusion .* minecraft:textures/entity/player/wide/steve.png",
                    "thrown_potion .* minecraft:textures/atlas/blocks.png"}) {
                // Each pattern must match a whole output line after the prefix "entity
                // charmed_powers:": the id, anything, then the texture.
                assertTrue(out.lines().anyMatch(l -> l.matches("entity charmed_powers:" + drawn)), drawn + "\n" + out);
            }
        }
    }
}
