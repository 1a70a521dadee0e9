// Stand-in for Minecraft's PlacedFeature, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A configured feature with the placement modifiers that choose where it goes (worldgen/placed_feature JSON):
 * rarity_filter, in_square, heightmap (MOTION_BLOCKING), biome, and block_predicate_filter with matching_blocks.
 */
public class class_6796 {
    private final ConfiguredFeature feature;
    private final JsonArray placement;

    public class_6796(ConfiguredFeature feature, JsonArray placement) {
        this.feature = feature;
        this.placement = placement;
    }

    /** Reads a placed feature; its "feature" names a configured feature or holds one. */
    public static class_6796 of(JsonObject json) {
        JsonElement f = json.get("feature");
        ConfiguredFeature feature = f.isJsonObject() ? ConfiguredFeature.of(f.getAsJsonObject())
                : ConfiguredFeature.byId(class_2960.method_60654(f.getAsString()));
        if (feature == null) throw new IllegalStateException("Unknown configured feature " + f);
        return new class_6796(feature, json.has("placement") ? json.getAsJsonArray("placement") : new JsonArray());
    }

    /** Runs the modifiers from the origin, then places the feature at every position left; true if any was placed. */
    public boolean generate(class_5281 world, class_5819 random, class_2338 origin) {
        List<class_2338> positions = List.of(origin);
        for (JsonElement modifier : placement) positions = apply(modifier.getAsJsonObject(), positions, world, random);
        boolean placed = false;
        for (class_2338 p : positions) placed |= feature.generate(world, random, p);
        return placed;
    }

    private static List<class_2338> apply(JsonObject modifier, List<class_2338> in, class_5281 world, class_5819 random) {
        String type = class_2960.method_60654(modifier.get("type").getAsString()).toString();
        List<class_2338> out = new ArrayList<>();
        for (class_2338 p : in) {
            switch (type) {
                case "minecraft:rarity_filter" -> {
                    if (random.method_43057() < 1.0F / modifier.get("chance").getAsInt()) out.add(p);
                }
                case "minecraft:in_square" -> out.add(p.method_10069(random.method_43048(16), 0, random.method_43048(16)));
                case "minecraft:heightmap" -> {
                    if (!modifier.get("heightmap").getAsString().equals("MOTION_BLOCKING")) throw new IllegalStateException("Unsupported heightmap " + modifier);
                    int y = world.method_8624(class_2902.class_2903.field_13197, p.method_10263(), p.method_10260());
                    if (y > world.method_31607()) out.add(new class_2338(p.method_10263(), y, p.method_10260()));
                }
                case "minecraft:biome" -> out.add(p);
                case "minecraft:block_predicate_filter" -> {
                    if (matches(modifier.getAsJsonObject("predicate"), world, p)) out.add(p);
                }
                default -> throw new IllegalStateException("Unsupported placement modifier " + type);
            }
        }
        return out;
    }

    /** A matching_blocks predicate: the block at the position is one of "blocks" (an id or a list of ids). */
    private static boolean matches(JsonObject predicate, class_5281 world, class_2338 pos) {
        String type = class_2960.method_60654(predicate.get("type").getAsString()).toString();
        if (!type.equals("minecraft:matching_blocks")) throw new IllegalStateException("Unsupported block predicate " + type);
        class_2960 here = class_7923.field_41175.method_10221(world.method_8320(pos).method_26204());
        JsonElement blocks = predicate.get("blocks");
        for (JsonElement b : blocks.isJsonArray() ? blocks.getAsJsonArray() : List.of(blocks)) {
            if (class_2960.method_60654(b.getAsString()).equals(here)) return true;
        }
        return false;
    }
}
