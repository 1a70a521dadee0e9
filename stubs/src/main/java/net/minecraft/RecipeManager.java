// Stand-in for Minecraft's recipe manager (the crafting recipes of the data packs), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The shaped and shapeless crafting recipes read from data/<namespace>/recipe/*.json. */
public final class RecipeManager {
    private static List<class_8786<class_3955>> recipes;

    private RecipeManager() {}

    public static synchronized List<class_8786<class_3955>> all() {
        if (recipes == null) {
            recipes = new ArrayList<>();
            for (String path : DataFiles.list("recipe")) {
                JsonObject json = DataFiles.json(path);
                class_3955 recipe = parse(json, path);
                if (recipe != null) recipes.add(new class_8786<>(DataFiles.idOf(path, "recipe"), recipe));
            }
        }
        return recipes;
    }

    /** The first recipe the grid matches, or null. */
    public static class_8786<class_3955> find(class_8566 grid) {
        for (class_8786<class_3955> r : all()) if (r.comp_1933().method_8115(grid, null)) return r;
        return null;
    }

    private static class_1792 item(String id, String path) {
        class_2960 key = class_2960.method_60654(id);
        if (!class_7923.field_41178.method_10250(key)) throw new IllegalStateException(path + ": unknown item " + id);
        return class_7923.field_41178.method_10223(key);
    }

    private static class_1799 result(JsonObject json, String path) {
        JsonObject r = json.getAsJsonObject("result");
        return new class_1799(item(r.get("id").getAsString(), path), r.has("count") ? r.get("count").getAsInt() : 1);
    }

    private static class_1792 ingredient(JsonElement e, String path) {
        // Of an alternatives array only the first item counts, so the other items never match; the
        // game accepts any of them.
        JsonElement one = e.isJsonArray() ? e.getAsJsonArray().get(0) : e;
        return item(one.getAsJsonObject().get("item").getAsString(), path);
    }

    private static class_3955 parse(JsonObject json, String path) {
        String type = json.get("type").getAsString();
        if (type.equals("minecraft:crafting_shapeless")) {
            List<class_1792> ingredients = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(ingredient(e, path));
            return new Shapeless(ingredients, result(json, path));
        }
        if (type.equals("minecraft:crafting_shaped")) {
            JsonArray rows = json.getAsJsonArray("pattern");
            Map<Character, class_1792> key = new HashMap<>();
            json.getAsJsonObject("key").entrySet().forEach(en -> key.put(en.getKey().charAt(0), ingredient(en.getValue(), path)));
            int h = rows.size(), w = rows.get(0).getAsString().length();
            class_1792[] pattern = new class_1792[w * h];
            for (int y = 0; y < h; y++) {
                String row = rows.get(y).getAsString();
                // A symbol missing from the key gives null and so an empty cell; the game rejects
                // such a recipe.
                for (int x = 0; x < w; x++) pattern[x + y * w] = row.charAt(x) == ' ' ? null : key.get(row.charAt(x));
            }
            return new Shaped(w, h, pattern, result(json, path));
        }
        // Other types such as smelting or the special crafting recipes end the whole load with
        // this exception; the game reads those types.
        throw new IllegalStateException(path + ": unsupported recipe type " + type);
    }

    /** Any arrangement of exactly these items. */
    record Shapeless(List<class_1792> ingredients, class_1799 result) implements class_3955 {
        @Override public boolean method_8115(class_8566 grid, class_1937 world) {
            List<class_1792> left = new ArrayList<>(ingredients);
            for (int i = 0; i < grid.method_5439(); i++) {
                class_1799 s = grid.method_5438(i);
                if (s.method_7960()) continue;
                if (!left.remove(s.method_7909())) return false;
            }
            return left.isEmpty();
        }

        @Override public class_1799 method_8116(class_8566 grid, class_7225.class_7874 registries) { return result.method_7972(); }
    }

    /** A pattern placed anywhere in the grid, or mirrored. */
    record Shaped(int width, int height, class_1792[] pattern, class_1799 result) implements class_3955 {
        @Override public boolean method_8115(class_8566 grid, class_1937 world) {
            int gw = grid.method_17398(), gh = grid.method_17397();
            for (int ox = 0; ox + width <= gw; ox++)
                for (int oy = 0; oy + height <= gh; oy++)
                    if (matches(grid, ox, oy, false) || matches(grid, ox, oy, true)) return true;
            return false;
        }

        private boolean matches(class_8566 grid, int ox, int oy, boolean mirror) {
            int gw = grid.method_17398(), gh = grid.method_17397();
            for (int x = 0; x < gw; x++) {
                for (int y = 0; y < gh; y++) {
                    int px = x - ox, py = y - oy;
                    class_1792 want = null;
                    if (px >= 0 && py >= 0 && px < width && py < height) want = pattern[(mirror ? width - 1 - px : px) + py * width];
                    class_1799 s = grid.method_5438(x + y * gw);
                    if (want == null ? !s.method_7960() : !s.method_31574(want)) return false;
                }
            }
            return true;
        }

        @Override public class_1799 method_8116(class_8566 grid, class_7225.class_7874 registries) { return result.method_7972(); }
    }
}
