package com.example.charmed.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3773;
import net.minecraft.class_4966;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

/**
 * Registers the two villages: their piece types and structure types, and the structures that pick a site for a
 * village and lay down its single piece. The structures themselves come from the worldgen JSON.
 */
public final class CharmedStructures {
    public static class_3773 WITCH_VILLAGE_PIECE;
    public static class_3773 DEMON_VILLAGE_PIECE;
    public static class_7151<WitchVillage> WITCH_VILLAGE;
    public static class_7151<DemonVillage> DEMON_VILLAGE;

    private CharmedStructures() {}

    private static class_2960 id(String path) {
        return class_2960.method_60655("charmed_powers", path);
    }

    public static void register() {
        WITCH_VILLAGE_PIECE = class_2378.method_10230(class_7923.field_41146, id("witch_village_piece"),
                (class_3773.class_6616) WitchVillagePiece::new);
        DEMON_VILLAGE_PIECE = class_2378.method_10230(class_7923.field_41146, id("demon_village_piece"),
                (class_3773.class_6616) DemonVillagePiece::new);
        WITCH_VILLAGE = class_2378.method_10230(class_7923.field_41147, id("witch_village"),
                (class_7151<WitchVillage>) () -> WitchVillage.CODEC);
        DEMON_VILLAGE = class_2378.method_10230(class_7923.field_41147, id("demon_village"),
                (class_7151<DemonVillage>) () -> DemonVillage.CODEC);
    }

    /** The terrain's top block at a column, as the generator shapes it. */
    private static int groundAt(class_3195.class_7149 context, int x, int z, class_2902.class_2903 heightmap) {
        return context.comp_562().method_20402(x, z, heightmap, context.comp_569(), context.comp_564());
    }

    /**
     * A witch village centred on its start chunk. The ground is sampled at the layout's sample points and the site
     * is refused when any sample lies more than MAX_SAMPLE_DEVIATION from the median, which becomes the base height.
     * A site where any sample stands in water gets docks.
     */
    public static class WitchVillage extends class_3195 {
        public static final MapCodec<WitchVillage> CODEC = method_42699(WitchVillage::new);

        public WitchVillage(class_3195.class_7302 config) {
            super(config);
        }

        @Override
        public Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
            class_1923 chunk = context.comp_568();
            int cx = chunk.method_33940();
            int cz = chunk.method_33942();
            List<Integer> heights = new ArrayList<>();
            boolean wet = false;
            for (int[] p : WitchVillageLayout.samplePoints()) {
                // The world surface counts water, the ocean floor does not: a gap means water stands there.
                int surface = groundAt(context, cx + p[0], cz + p[1], class_2902.class_2903.field_13202);
                wet |= surface > groundAt(context, cx + p[0], cz + p[1], class_2902.class_2903.field_13200);
                heights.add(surface);
            }
            Collections.sort(heights);
            int baseY = heights.get(heights.size() / 2);
            for (int h : heights) {
                if (Math.abs(h - baseY) > WitchVillageLayout.MAX_SAMPLE_DEVIATION) {
                    return Optional.empty();
                }
            }
            boolean dock = wet;
            return Optional.of(new class_3195.class_7150(new class_2338(cx, baseY, cz),
                    pieces -> pieces.method_35462(new WitchVillagePiece(cx, cz, baseY, dock))));
        }

        @Override
        public class_7151<?> method_41618() {
            return WITCH_VILLAGE;
        }
    }

    /**
     * A demon village centred on its start chunk, for the Nether: heightmaps only see its roof, so the floor is found
     * by reading the terrain column at the centre from SCAN_TOP down to the first solid block with air above it. A
     * floor of fluid (the lava sea) is refused.
     */
    public static class DemonVillage extends class_3195 {
        public static final MapCodec<DemonVillage> CODEC = method_42699(DemonVillage::new);
        /** The highest floor looked for, well under the Nether's roof. */
        private static final int SCAN_TOP = 100;

        public DemonVillage(class_3195.class_7302 config) {
            super(config);
        }

        @Override
        public Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
            class_1923 chunk = context.comp_568();
            int cx = chunk.method_33940();
            int cz = chunk.method_33942();
            class_4966 column = context.comp_562().method_26261(cx, cz, context.comp_569(), context.comp_564());
            int bottom = context.comp_569().method_31607();
            for (int y = SCAN_TOP; y > bottom + 5; y--) {
                class_2680 state = column.method_32892(y);
                if (state.method_26215() || !column.method_32892(y + 1).method_26215()) {
                    continue;
                }
                if (!state.method_26227().method_15769()) {
                    return Optional.empty();
                }
                int baseY = y;
                return Optional.of(new class_3195.class_7150(new class_2338(cx, baseY, cz),
                        pieces -> pieces.method_35462(new DemonVillagePiece(cx, cz, baseY))));
            }
            return Optional.empty();
        }

        @Override
        public class_7151<?> method_41618() {
            return DEMON_VILLAGE;
        }
    }
}
