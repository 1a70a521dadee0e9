package com.example.charmed.worldgen;

import com.example.charmed.block.EnchantedCauldronBlock;
import com.example.charmed.block.ModBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_5281;

/** Furnishing the witch village does once its houses stand. */
public final class WitchVillageHooks {

    private WitchVillageHooks() {}

    private static final class_2350[] DIRS = {class_2350.field_11043, class_2350.field_11034,
            class_2350.field_11035, class_2350.field_11039};

    /**
     * Puts the kitchen witch's kettle in the apothecary: an emerald cauldron full of water on a lit campfire, three
     * blocks in past the door and two to a side. The spot is kept in the front's chunk, whose pass has already shaped
     * those columns, so no later pass clears it.
     */
    public static void onApothecaryReady(class_5281 world, class_2338 frontPos) {
        WitchVillageLayout.House house = WitchVillageLayout.HOUSES.stream()
                .filter(h -> h.id == WitchVillageLayout.Id.APOTHECARY_HOUSE).findFirst().orElseThrow();
        int in = (house.doorDir + 2) % 4;
        int side = (house.doorDir + 1) % 4;
        for (int s : new int[] {2, -2, 0}) {
            class_2338 fire = frontPos.method_10069(WitchVillageLayout.DX[in] * 4 + WitchVillageLayout.DX[side] * s, 0,
                    WitchVillageLayout.DZ[in] * 4 + WitchVillageLayout.DZ[side] * s);
            if (fire.method_10263() >> 4 == frontPos.method_10263() >> 4 && fire.method_10260() >> 4 == frontPos.method_10260() >> 4) {
                world.method_8652(fire, class_2246.field_17350.method_9564(), 2);
                world.method_8652(fire.method_10084(), ModBlocks.EMERALD_CAULDRON.method_9564()
                        .method_11657(EnchantedCauldronBlock.LEVEL, 3)
                        .method_11657(EnchantedCauldronBlock.FACING, DIRS[house.doorDir]), 2);
                return;
            }
        }
    }
}
