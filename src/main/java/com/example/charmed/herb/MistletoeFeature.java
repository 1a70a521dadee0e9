package com.example.charmed.herb;

import com.mojang.serialization.Codec;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3481;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

/**
 * Scatters mistletoe clumps on top of tree canopies.
 */
public class MistletoeFeature extends class_3031<class_3111> {
    /**
     * Each placement makes up to 24 tries in an 11 by 11 area around the origin.
     */
    private static final int TRIES = 24;
    private static final int SPREAD = 5;
    private static final int MAX_DEPTH = 48; // how many blocks below the surface to probe

    public MistletoeFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        boolean placed = false;
        for (int i = 0; i < TRIES; i++) {
            // nextInt(11) gives 0 to 10, and subtracting 5 turns that into an offset from -5 to
            // +5.
            int x = origin.method_10263() + random.method_43048(SPREAD * 2 + 1) - SPREAD;
            int z = origin.method_10260() + random.method_43048(SPREAD * 2 + 1) - SPREAD;
            // find the lowest leaf block in the column that has open air
            // above it, and set the plant on top of it
            class_2338 leaf = lowestLeaf(world, x, z);
            if (leaf == null) continue;
            // most clumps spawn fully grown
            int roll = random.method_43048(6);
            // A roll of 0 gives age 2, a roll of 1 gives age 3, and rolls 2 to 5 give a mature
            // clump, so 4 in 6 are fully grown.
            int age = roll == 0 ? 2 : roll == 1 ? 3 : HerbBlock.MAX_AGE;
            class_2680 mistletoe = class_7923.field_41175.method_10223(class_2960.method_60655("charmed_powers", Herb.MISTLETOE.id))
                    .method_9564().method_11657(HerbBlock.AGE, age);
            class_2338 pos = leaf.method_10084();
            // The block's own placement rule still has to accept the spot above the leaf.
            if (mistletoe.method_26184(world, pos)) {
                world.method_8652(pos, mistletoe, 2);
                placed = true;
            }
        }
        // This is true when at least one of the tries placed a clump.
        return placed;
    }

    private static class_2338 lowestLeaf(class_5281 world, int x, int z) {
        int top = world.method_8624(class_2902.class_2903.field_13197, x, z);
        class_2338.class_2339 pos = new class_2338.class_2339();
        class_2338 found = null;
        // The scan stops after MAX_DEPTH blocks or just above the world's bottom. found is
        // overwritten on each hit, so the lowest qualifying leaf wins.
        for (int y = top - 1; y >= top - MAX_DEPTH && y > world.method_31607(); y--) {
            pos.method_10103(x, y, z);
            class_2680 state = world.method_8320(pos);
            if (state.method_26164(class_3481.field_15503)) {
                // only leaves with air above count, so the plant sits on the canopy's surface
                if (world.method_8320(pos.method_10084()).method_26215()) found = pos.method_10062();
            } else if (!state.method_26215() && !state.method_26164(class_3481.field_15475) && !state.method_45474()) {
                break; // hit solid ground - no leaves below
            }
        }
        return found;
    }
}
