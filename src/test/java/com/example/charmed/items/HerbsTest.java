/*
 * Covers the mod's herbs: planting seeds, growth by bone meal and random ticks, soil rules,
 * hand-picking mature herbs and rowan berries, the rowan tree that grows only inside a witch
 * village, and the worldgen patches. herb looks up a herb block's default state for direct soil
 * checks, and age parses the age property from a block's printed state. The Scene helpers at,
 * block, world and drops read the world back after each run. Random outcomes are checked by ranges
 * or by repeated tries, not by exact values.
 */
package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.example.charmed.Play;
import com.example.charmed.herb.ModHerbs;
import com.example.charmed.worldgen.WitchVillageLayout;
import com.example.charmed.worldgen.WitchVillagePiece;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class HerbsTest {
    /**
     * Reads the block from the block registry by its charmed_powers id and takes its default
     * state, which the soil checks below test against positions without placing anything.
     */
    private static class_2680 herb(String id) {
        return class_7923.field_41175.method_10223(class_2960.method_60655("charmed_powers", id)).method_9564();
    }

    private static int age(Play play, int x, int y, int z) {
        String s = at(play, x, y, z);
        // Takes the single character after age=, which covers ages 0-9; the herbs here stop at 4.
        return Integer.parseInt(s.substring(s.indexOf("age=") + 4, s.indexOf("age=") + 5));
    }

    @Test
    void seedsNeedFarmlandBoneMealGrowsAndAMatureHerbIsPickedByHand() {
        try (Play play = new Play()) {
            String out = play.run("/setblock 2 -61 0 minecraft:farmland", "/give charmed_powers:mandrake_seeds 2", "/give minecraft:bone_meal 8",
                    "slot 1", "use block 3 -61 0");
            assertTrue(out.contains("Herb seeds need tilled soil."), out);
            assertTrue(block(play, 3, -60, 0).method_26215());
            play.run("use block 2 -61 0");
            assertEquals("charmed_powers:mandrake[age=0]", at(play, 2, -60, 0));
            assertEquals(1, play.count("charmed_powers:mandrake_seeds"));

            play.run("slot 2", "use block 2 -60 0");
            int age = age(play, 2, -60, 0);
            assertTrue(age == 1 || age == 2, "one bone meal adds 1 or 2 ages: " + age);
            // Bone meal adds 1 or 2 ages, so from age 1 or 2 at most three more uses reach 4, and
            // the loop stops as soon as age 4 is reached.
            for (int i = 0; i < 3 && age(play, 2, -60, 0) < 4; i++) play.run("use block 2 -60 0");
            assertEquals(4, age(play, 2, -60, 0));

            // Slot 8 is empty, so this picks by hand: a ripe herb drops one herb and one seed and
            // goes back to age 0, while picking it again at age 0 drops nothing more.
            play.run("slot 8", "use block 2 -60 0");
            assertEquals("charmed_powers:mandrake[age=0]", at(play, 2, -60, 0));
            assertEquals(List.of("1 charmed_powers:mandrake", "1 charmed_powers:mandrake_seeds"), drops(play).stream().sorted().toList());
            play.run("use block 2 -60 0");
            assertEquals(2, drops(play).size(), "an unripe herb gives nothing");
        }
    }

    @Test
    void growthAndSoilRules() {
        try (Play play = new Play()) {
            play.run("/setblock 2 -61 0 minecraft:farmland", "/setblock 2 -60 0 charmed_powers:yarrow",
                    "/setblock 4 -61 0 minecraft:sand", "/setblock 6 -61 0 minecraft:stone", "/setblock 8 -60 0 minecraft:oak_leaves",
                    "/give charmed_powers:mistletoe_seeds", "slot 1", "use block 2 -61 1");
            class_2338 sand = new class_2338(4, -60, 0), stone = new class_2338(6, -60, 0);
            // Soil differs by herb: yarrow refuses sand where agave takes it, and houseleek takes
            // stone.
            assertFalse(herb("yarrow").method_26184(world(play), sand));
            assertTrue(herb("agave").method_26184(world(play), sand));
            assertTrue(herb("houseleek").method_26184(world(play), stone));
            assertTrue(block(play, 2, -60, 1).method_26215(), "mistletoe does not take to farmland");
            play.run("use block 8 -60 0");
            // Using the seeds on the oak leaves at 8 -60 0 plants mistletoe on top of them.
            assertEquals("charmed_powers:mistletoe[age=0]", at(play, 8, -59, 0), "mistletoe seeds need no farmland, only leaves");
            // A random tick speed of 4096 makes growth near certain within 150 ticks, so the
            // yarrow placed with its default age reaches its top age of 4 and stays there.
            play.run("/gamerule randomTickSpeed 4096", "wait 150");
            assertEquals(4, age(play, 2, -60, 0), "a herb grows with time and stops at its top age");
        }
    }

    @Test
    void rowanSaplingGrowsATreeOnlyInsideAWitchVillage() {
        try (Play play = new Play()) {
            // Places a witch village, finds its start by the structure tag at the same position,
            // and takes the first piece as the WitchVillagePiece whose centre and box locate the
            // test spot.
            play.run("/place structure charmed_powers:witch_village 400 -60 400");
            class_6862<net.minecraft.class_3195> tag = class_6862.method_40092(class_7924.field_41246, class_2960.method_60655("charmed_powers", "witch_village"));
            class_3449 start = world(play).method_27056().method_57560(new class_2338(400, -60, 400), tag);
            WitchVillagePiece piece = (WitchVillagePiece) start.method_14963().get(0);
            class_3341 box = piece.method_14935();
            // The sapling spot is 30 blocks along x from the village centre, a spot that
            // inClearZone(30, 0) reports as clear, at height box bottom + 48 + 1, on the grass set
            // just below it.
            int x = piece.getCenterX() + 30, z = piece.getCenterZ(), y = box.method_35416() + 48 + 1;
            assertTrue(WitchVillageLayout.inClearZone(30, 0));
            play.run("/tp " + x + " " + y + " " + (z + 3), "/setblock " + x + " " + (y - 1) + " " + z + " minecraft:grass_block",
                    "/setblock 3 -61 3 minecraft:grass_block", "/give charmed_powers:rowan_sapling 2", "slot 1",
                    "use block " + x + " " + (y - 1) + " " + z, "use block 3 -61 3");
            class_2338 inside = new class_2338(x, y, z), outside = new class_2338(3, -60, 3);
            assertEquals("charmed_powers:rowan_sapling[age=0]", world(play).method_8320(inside).toString());
            play.run("/gamerule randomTickSpeed 4096", "wait 120");
            // With the same fast ticks the sapling outside the village reaches age 4 but grows no
            // tree, while the one inside becomes a rowan log.
            assertEquals("charmed_powers:rowan_sapling[age=4]", world(play).method_8320(outside).toString(), "no tree outside a village");
            assertEquals("charmed_powers:rowan_log", world(play).method_8320(inside).toString());
            int h = 0;
            while (world(play).method_8320(inside.method_10086(h)).method_27852(ModHerbs.ROWAN_LOG)) h++;
            class_2680 top = world(play).method_8320(inside.method_10086(h));
            assertTrue((h == 5 || h == 6) && (top.method_27852(ModHerbs.ROWAN_LEAVES) || top.method_27852(ModHerbs.ROWAN_BERRY_LEAVES)), h + " " + top);
        }
    }

    @Test
    void rowanLeavesGrowBerriesThatArePickedByHand() {
        try (Play play = new Play()) {
            // The leaves are set persistent, and fast ticks for 250 ticks grow berries; the tick
            // speed then goes back to 0 so the checks run without further random ticks.
            play.run("/setblock 2 -59 0 charmed_powers:rowan_leaves[persistent=true]", "/gamerule randomTickSpeed 4096", "wait 250", "/gamerule randomTickSpeed 0");
            assertEquals("charmed_powers:rowan_berry_leaves[distance=7,persistent=true]", at(play, 2, -59, 0));
            // Picking berry leaves by hand turns them back into plain rowan leaves and drops 1 to
            // 3 berries; picking the plain leaves adds no drop.
            play.run("slot 8", "use block 2 -59 0");
            assertEquals("charmed_powers:rowan_leaves[distance=7,persistent=true]", at(play, 2, -59, 0));
            List<String> drops = drops(play);
            assertTrue(drops.stream().anyMatch(d -> d.matches("[123] charmed_powers:rowan_berries")), drops.toString());
            play.run("use block 2 -59 0");
            assertEquals(drops.size(), drops(play).size(), "plain leaves give nothing");
        }
    }

    @Test
    void herbPatchesGrowRipeHerbsAndMistletoeTopsTheCanopy() {
        try (Play play = new Play()) {
            // Each patch makes 24 tries, about a third of which take on the flat ground: two leave no herb about once in 10^8.
            String out = play.run("/place feature charmed_powers:yarrow_patch 0 -60 0", "/place feature charmed_powers:yarrow_patch 0 -60 0", "show blocks 8");
            assertTrue(out.contains("Placed") && out.contains("charmed_powers:yarrow[age=4]"), out);
            // Fills an 11 by 11 square at y -57 around x 20, z 0 with the block, and the mistletoe
            // patch is then placed on it.
            for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) world(play).method_8652(new class_2338(20 + x, -57, z), class_2246.field_10503.method_9564(), 3);
            out = play.run("/place feature charmed_powers:mistletoe_patch 20 -57 0");
            assertTrue(out.contains("Placed"), out);
            int found = 0;
            // Every non-air block one layer above the square must be mistletoe at age 2 to 4, and
            // at least one must be there.
            for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) {
                class_2680 s = block(play, 20 + x, -56, z);
                if (s.method_26215()) continue;
                assertTrue(s.toString().matches("charmed_powers:mistletoe\\[age=[234]]"), s.toString());
                found++;
            }
            assertTrue(found > 0);
        }
    }
}
