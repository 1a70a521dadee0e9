/*
 * Checks the anvil added to a plains village placed with /place. There is none right after
 * placing, exactly one after 400 waits, and it stands near a door. Once broken it is not added
 * again, even across a restart. anvils scans a fixed box around the village at 1000 -60 1000 for
 * anvil blocks. The second test reads the block list around a village at z 968 for a smithing
 * table, a blast furnace, a grindstone and exactly one anvil.
 */
package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class VillageAnvilsTest {
    static List<class_2338> anvils(Play play) {
        class_3218 world = play.game.player.method_51469();
        List<class_2338> out = new ArrayList<>();
        // The box reaches 40 blocks each way from 1000, 1000 and spans y -61 to -57, so an anvil
        // outside it is not seen.
        for (class_2338 p : class_2338.method_10097(new class_2338(960, -61, 960), new class_2338(1040, -57, 1040))) {
            if (world.method_8320(p).method_27852(class_2246.field_10535)) out.add(p.method_10062());
        }
        return out;
    }

    @Test
    void aPlainsVillageGetsOneAnvilBesideItsWeaponsmithsDoorOnce() {
        try (Play play = new Play()) {
            Look.run(play, "/place structure minecraft:village_plains 1000 -60 1000", "/tp 1000 -60 1000");
            assertTrue(anvils(play).isEmpty());
            Look.run(play, "wait 400");
            List<class_2338> placed = anvils(play);
            assertEquals(1, placed.size());
            class_3218 world = play.game.player.method_51469();
            boolean byDoor = false;
            // Looks 3 blocks out horizontally and 1 block up or down from the anvil.
            for (class_2338 p : class_2338.method_10097(placed.get(0).method_10069(-3, -1, -3), placed.get(0).method_10069(3, 1, 3))) {
                byDoor |= world.method_8320(p).method_27852(class_2246.field_10149);
            }
            assertTrue(byDoor, "beside a door");
            // Once: a broken anvil is not put back, not even after a restart.
            String at = placed.get(0).method_10263() + " " + placed.get(0).method_10264() + " " + placed.get(0).method_10260();
            Look.run(play, "break " + at, "restart", "wait 400");
            // Block 1000 lies in chunk 62, since 1000 / 16 is 62.5 rounded down, so the structure
            // must still touch that chunk.
            assertEquals(1, play.game.player.method_51469().method_27056().startsTouching(new class_1923(62, 62)).size(), "the village is still there");
            assertTrue(anvils(play).isEmpty());
        }
    }

    @Test
    void aVillageWithoutAWeaponsmithGetsAForgeWithItsAnvil() {
        try (Play play = new Play()) {
            String out = play.run("/place structure minecraft:village_plains 1000 -60 968", "/tp 1000 -60 968", "wait 400", "show blocks 40");
            assertTrue(out.contains("minecraft:smithing_table") && out.contains("minecraft:blast_furnace") && out.contains("minecraft:grindstone"), out);
            assertEquals(1, out.lines().filter(l -> l.contains(": minecraft:anvil")).count(), out);
        }
    }
}
