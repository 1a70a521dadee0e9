/*
 * Runs one herb's plant block. An age from 0 to MAX_AGE picks the outline, and random ticks and
 * bonemeal raise that age. The soil given at construction decides which floors accept the plant.
 * Right-clicking at full age drops loot on the server, resets the age to 0 and plays a sound, so
 * the herb regrows without replanting. Below full age, a click passes through.
 */
package com.example.charmed.herb;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A growing plant block for one herb. Each herb needs its own kind
 * of soil, and a mature herb can be harvested by hand: it drops its
 * loot and is cut back to a sprout.
 */
public class HerbBlock extends class_2261 implements class_2256 {
    /**
     * The codec always builds with NORMAL soil, so a block made through it accepts only the wet
     * floors.
     */
    public static final MapCodec<HerbBlock> CODEC = method_54094(s -> new HerbBlock(s, Herb.Soil.NORMAL));
    public static final class_2758 AGE = class_2741.field_37654;
    public static final int MAX_AGE = 4;

    /**
     * Indexed directly by AGE, with one box for each age from 0 to MAX_AGE, each as tall as or
     * taller than the one before.
     */
    private static final class_265[] SHAPES = {
            method_9541(3, 0, 3, 13, 4, 13),  // sprout
            method_9541(3, 0, 3, 13, 7, 13),
            method_9541(2, 0, 2, 14, 10, 14),
            method_9541(2, 0, 2, 14, 13, 14),
            method_9541(2, 0, 2, 14, 15, 14)  // bloom
    };

    private final Herb.Soil soil;

    public HerbBlock(class_4970.class_2251 settings, Herb.Soil soil) {
        super(settings);
        this.soil = soil;
        this.method_9590(this.method_9595().method_11664().method_11657(AGE, 0));
    }

    @Override
    protected MapCodec<? extends class_2261> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(AGE)];
    }

    public static boolean isMature(class_2680 state) {
        return state.method_11654(AGE) >= MAX_AGE;
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        // A null soil is treated as NORMAL, so the switch below never receives null.
        Herb.Soil kind = soil == null ? Herb.Soil.NORMAL : soil; // guard against a missing soil
        // Every soil except TREE accepts these wet floors: one tag or one block.
        boolean wet = floor.method_26164(class_3481.field_29822) || floor.method_27852(class_2246.field_10362);
        // NORMAL takes only wet floors. ARID adds two tags, ROCKY adds three blocks and a tag, and
        // TREE ignores wet floors and takes only its one tag.
        return switch (kind) {
            case NORMAL -> wet;
            case ARID -> wet || floor.method_26164(class_3481.field_15466) || floor.method_26164(class_3481.field_36265);
            case ROCKY -> wet || floor.method_27852(class_2246.field_10255) || floor.method_27852(class_2246.field_10340)
                    || floor.method_27852(class_2246.field_10445) || floor.method_26164(class_3481.field_25806);
            case TREE -> floor.method_26164(class_3481.field_15503);
        };
    }

    // === Cultivation rules ===

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Growth happens only below MAX_AGE, on one random tick in six, by exactly one stage. Flag
        // 2 sends the new state to clients without a neighbour update.
        if (this.method_9651(world, pos, state)) {
            if (random.method_43048(6) == 0) {
                class_2680 grown = state.method_11657(AGE, state.method_11654(AGE) + 1);
                world.method_8652(pos, grown, 2);
            }
        }
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        return state.method_11654(AGE) < MAX_AGE;
    }

    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Bonemeal succeeds every time method_9651 allows it, which is whenever the age is below
        // MAX_AGE.
        return true;
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Advances one or two stages, clamped at MAX_AGE. For example, age 3 plus 2 gives 5, which
        // is stored as 4.
        int age = Math.min(MAX_AGE, state.method_11654(AGE) + 1 + random.method_43048(2));
        world.method_8652(pos, state.method_11657(AGE, age), 2);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        // Only a mature herb reacts. Younger ones return a pass result, so the click falls
        // through.
        if (isMature(state)) {
            if (world instanceof class_3218 server) {
                // Loot is rolled with no breaking entity or tool, and each stack is dropped at the
                // block's position.
                List<class_1799> drops = class_2248.method_9562(state, server, pos, null);
                for (class_1799 drop : drops) class_2248.method_9577(world, pos, drop);
                // The plant is reset to a sprout instead of broken, so the same block grows again.
                world.method_8652(pos, state.method_11657(AGE, 0), 2);
                // The pitch varies randomly between 0.8 and 1.2.
                world.method_8396(null, pos, class_3417.field_17617, class_3419.field_15245,
                        1.0F, 0.8F + world.field_9229.method_43057() * 0.4F);
            }
            // The client reports success without touching the block. Only the server drops loot
            // and resets the age.
            return class_1269.method_29236(world.field_9236);
        }
        return class_1269.field_5811;
    }
}
