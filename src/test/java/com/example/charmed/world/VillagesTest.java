/*
 * Places the mod's witch and demon villages with /place and counts what they hold, using Look.all
 * and block scans. The witch village must have one of each named resident, seven guards across the
 * tiers and one kettle. The demon village in the nether must have the three quest givers, and its
 * smoke demon must offer a quest. The last test checks that a tier-1 witch appears near the player
 * only inside the witch village, and not at all once mob spawning is off.
 */
package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;
import com.example.charmed.block.EnchantedCauldronBlock;
import com.example.charmed.block.ModBlocks;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3922;

import org.junit.jupiter.api.Test;

class VillagesTest {
    static final String PLACE = "/place structure charmed_powers:witch_village 2000 -60 2000";

    @Test
    void witchVillageHousesSixResidentsSevenGuardsAndTheKettle() {
        try (Play play = new Play()) {
            String out = play.run(PLACE, "/tp 2008 -60 2008", "wait 5");
            assertTrue(out.contains("Generated structure \"charmed_powers:witch_village\""), out);
            for (String role : new String[]{"high_priestess", "forest_witch", "dark_witch", "kitchen_witch", "nature_witch", "elementalist_mage"}) {
                assertEquals(1, Look.all(play, role).size(), role);
            }
            int guards = 0;
            // Guards of tiers 1 to 3 are summed, so only the total of 7 is fixed, not how it
            // splits between tiers.
            for (int tier = 1; tier <= 3; tier++) guards += Look.all(play, "witch_tier_" + tier).size();
            assertEquals(7, guards);
            // The kitchen witch's kettle: a full emerald cauldron on a lit campfire inside the apothecary.
            class_3218 world = play.game.player.method_51469();
            int kettles = 0;
            // The scan covers x 2060 to 2090, z 1970 to 2000 and y -61 to -58, so the kettle must
            // lie inside this box to be counted.
            for (class_2338 p : class_2338.method_10097(new class_2338(2060, -61, 1970), new class_2338(2090, -58, 2000))) {
                class_2680 state = world.method_8320(p);
                if (!state.method_27852(ModBlocks.EMERALD_CAULDRON)) continue;
                kettles++;
                assertEquals(3, state.method_11654(EnchantedCauldronBlock.LEVEL));
                class_2680 fire = world.method_8320(p.method_10074());
                assertTrue(fire.method_27852(class_2246.field_17350) && fire.method_11654(class_3922.field_17352), fire.toString());
            }
            assertEquals(1, kettles);
        }
    }

    @Test
    void demonVillageInTheNetherHousesTheThreeDemonGivers() {
        try (Play play = new Play()) {
            // The player is moved into the nether first, so the /place that follows runs in that
            // world.
            String out = play.run("/execute in minecraft:the_nether run tp 3000 40 3000", "/place structure charmed_powers:demon_village 3000 60 3000",
                    "/execute in minecraft:the_nether run tp 2990 32 2990", "wait 5");
            assertTrue(out.contains("Generated structure \"charmed_powers:demon_village\""), out);
            assertEquals(class_1937.field_25180, play.game.player.method_51469().method_27983());
            for (String role : new String[]{"the_source", "smoke_demon", "koza_demon"}) {
                assertEquals(1, Look.all(play, role).size(), role);
            }
            // Tier-1 and tier-2 demons are counted together and only need to number more than
            // three.
            assertTrue(Look.all(play, "demon_tier_1").size() + Look.all(play, "demon_tier_2").size() > 3);
            class_1297 smoke = Look.all(play, "smoke_demon").get(0);
            // The player goes to the smoke demon's position, cut to whole blocks, and takes the
            // demon path before talking, so the quest is offered.
            out = play.run("/tp " + (int) smoke.method_23317() + " " + (int) smoke.method_23318() + " " + (int) smoke.method_23321(), "/charmedpath demon",
                    "use entity smoke_demon", "show screen");
            assertTrue(out.contains("New quest") && out.contains("Ash and Henbane"), out);
        }
    }

    /** MobVillages: inside a village a tier-1 mob of its side turns up now and then, unless mobs don't spawn; outside, none. */
    @Test
    void aWitchTurnsUpOnlyWhileThePlayerIsInsideTheWitchVillage() {
        try (Play play = new Play()) {
            // The game's own spawning puts its monsters, witches among them, 24 blocks away or more.
            play.run("wait 310");
            assertEquals(0, Look.all(play, "witch_tier_1").stream().filter(w -> w.method_5739(play.game.player) < 24).count());
            // All witch guards are killed after placing, so a tier-1 witch found within 24 after
            // the wait must have turned up since then.
            play.run(PLACE, "/tp 2068 -60 1948", "/kill @e[type=charmed_powers:witch_tier_1]", "/kill @e[type=charmed_powers:witch_tier_2]",
                    "/kill @e[type=charmed_powers:witch_tier_3]", "wait 310");
            assertEquals(1, Look.all(play, "witch_tier_1").stream().filter(w -> w.method_5739(play.game.player) < 24).count());
            // With doMobSpawning false and the witch killed, no tier-1 witch at all may remain
            // after the same wait.
            play.run("/gamerule doMobSpawning false", "/kill @e[type=charmed_powers:witch_tier_1]", "wait 310");
            assertEquals(0, Look.all(play, "witch_tier_1").size());
        }
    }
}
