// Stand-in for Minecraft's configured features (worldgen/configured_feature JSON), written from the mod's calls.
package net.minecraft;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A feature with its config: minecraft:random_patch (tries, xz_spread, y_spread, feature), minecraft:simple_block
 * (to_place: a simple_state_provider, parsed once into toPlace), or a feature of the feature registry, whose config it
 * needs none of.
 */
public record ConfiguredFeature(class_2960 type, JsonObject config, class_2680 toPlace) {
    /** The configured feature of data/<ns>/worldgen/configured_feature/<path>.json, or null. */
    public static ConfiguredFeature byId(class_2960 id) {
        JsonObject json = DataFiles.json("data/" + id.method_12836() + "/worldgen/configured_feature/" + id.method_12832() + ".json");
        return json == null ? null : of(json);
    }

    public static ConfiguredFeature of(JsonObject json) {
        class_2960 type = class_2960.method_60654(json.get("type").getAsString());
        JsonObject config = json.has("config") ? json.getAsJsonObject("config") : new JsonObject();
        return new ConfiguredFeature(type, config, type.toString().equals("minecraft:simple_block") ? state(config.getAsJsonObject("to_place")) : null);
    }

    /** Places the feature at the origin; true if anything was placed. */
    public boolean generate(class_5281 world, class_5819 random, class_2338 origin) {
        switch (type.toString()) {
            case "minecraft:random_patch": {
                int tries = number("tries", 128), xz = number("xz_spread", 7) + 1, y = number("y_spread", 3) + 1;
                class_6796 feature = class_6796.of(config.getAsJsonObject("feature"));
                boolean placed = false;
                for (int i = 0; i < tries; i++) {
                    placed |= feature.generate(world, random, origin.method_10069(random.method_43048(xz) - random.method_43048(xz),
                            random.method_43048(y) - random.method_43048(y), random.method_43048(xz) - random.method_43048(xz)));
                }
                return placed;
            }
            case "minecraft:simple_block": {
                if (!toPlace.method_26184(world, origin)) return false;
                return world.method_8652(origin, toPlace, 2);
            }
            default: {
                class_3031<?> feature = class_7923.field_41144.method_10223(type);
                if (feature == null) throw new IllegalStateException("Unknown feature type " + type);
                return feature.generate(world, random, origin);
            }
        }
    }

    private int number(String key, int fallback) { return config.has(key) ? config.get(key).getAsInt() : fallback; }

    /** The state of a simple_state_provider: {"state": {"Name": id, "Properties": {name: value}}}. */
    private static class_2680 state(JsonObject provider) {
        String type = class_2960.method_60654(provider.get("type").getAsString()).toString();
        if (!type.equals("minecraft:simple_state_provider")) throw new IllegalStateException("Unsupported state provider " + type);
        JsonObject s = provider.getAsJsonObject("state");
        StringBuilder text = new StringBuilder(s.get("Name").getAsString());
        if (s.has("Properties")) {
            text.append('[');
            for (Map.Entry<String, JsonElement> p : s.getAsJsonObject("Properties").entrySet()) {
                text.append(p.getKey()).append('=').append(p.getValue().getAsString()).append(',');
            }
            text.setCharAt(text.length() - 1, ']');
        }
        class_2680 state = BlockStates.parse(text.toString());
        if (state == null) throw new IllegalStateException("Unknown block state " + text);
        return state;
    }
}
