// Stand-in for Minecraft's loot tables (data/<ns>/loot_table/blocks JSON), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What a broken or harvested block drops: its loot table's pools, each rolled "rolls" times, picking one item entry
 * by weight. Handles the conditions block_state_property, random_chance and survives_explosion.
 */
public final class LootTables {
    /** Each block's table, read once; null for a block with none. */
    private static final Map<class_2960, JsonObject> TABLES = new HashMap<>();

    private LootTables() {}

    private static synchronized JsonObject table(class_2960 id) {
        if (!TABLES.containsKey(id)) TABLES.put(id, DataFiles.json("data/" + id.method_12836() + "/loot_table/blocks/" + id.method_12832() + ".json"));
        return TABLES.get(id);
    }

    /** The drops from data/<ns>/loot_table/blocks/<path>.json; a block with no table drops its item. */
    public static List<class_1799> blockDrops(class_2680 state, class_3218 world) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        JsonObject table = table(id);
        // With no table the block drops dropsWithoutTable here; in the game a missing loot table
        // drops nothing.
        if (table == null) return state.method_26204().dropsWithoutTable();
        class_5819 random = world.method_8409();
        List<class_1799> drops = new ArrayList<>();
        for (JsonElement p : array(table, "pools")) {
            JsonObject pool = p.getAsJsonObject();
            if (!passes(pool, state, random)) continue;
            // rolls must be a plain integer here and bonus_rolls is ignored; the game also takes
            // number providers such as uniform.
            for (int roll = pool.get("rolls").getAsInt(); roll > 0; roll--) {
                List<JsonObject> entries = new ArrayList<>();
                int total = 0;
                for (JsonElement e : array(pool, "entries")) {
                    if (!passes(e.getAsJsonObject(), state, random)) continue;
                    entries.add(e.getAsJsonObject());
                    total += weight(e.getAsJsonObject());
                }
                if (total == 0) continue;
                int n = random.method_43048(total);
                for (JsonObject entry : entries) {
                    if ((n -= weight(entry)) < 0) {
                        // Entry functions such as set_count are not applied, so each drop is a
                        // single item.
                        class_1799 stack = item(entry);
                        if (!stack.method_7960()) drops.add(stack);
                        break;
                    }
                }
            }
        }
        return drops;
    }

    private static JsonArray array(JsonObject o, String key) { return o.has(key) ? o.getAsJsonArray(key) : new JsonArray(); }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    private static class_1799 item(JsonObject entry) {
        if (!type(entry, "type").equals("minecraft:item")) throw new IllegalStateException("Unsupported loot entry " + entry);
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(entry.get("name").getAsString())));
    }

    private static String type(JsonObject o, String key) { return class_2960.method_60654(o.get(key).getAsString()).toString(); }

    private static boolean passes(JsonObject o, class_2680 state, class_5819 random) {
        for (JsonElement c : array(o, "conditions")) {
            JsonObject condition = c.getAsJsonObject();
            boolean ok = switch (type(condition, "condition")) {
                case "minecraft:block_state_property" -> hasProperties(condition, state);
                case "minecraft:random_chance" -> random.method_43057() < condition.get("chance").getAsFloat();
                // This always passes here; the game fails it by chance when the loot context holds
                // an explosion radius.
                case "minecraft:survives_explosion" -> true;
                default -> throw new IllegalStateException("Unsupported loot condition " + condition);
            };
            if (!ok) return false;
        }
        return true;
    }

    /** The block is the one named and each named property has the value written. */
    private static boolean hasProperties(JsonObject condition, class_2680 state) {
        if (!class_2960.method_60654(condition.get("block").getAsString()).equals(class_7923.field_41175.method_10221(state.method_26204()))) return false;
        if (!condition.has("properties")) return true;
        for (Map.Entry<String, JsonElement> p : condition.getAsJsonObject("properties").entrySet()) {
            class_2769<?> property = state.method_26204().method_9595().method_11663(p.getKey());
            if (property == null || !state.method_28498(property) || !valueName(state, property).equals(p.getValue().getAsString())) return false;
        }
        return true;
    }

    private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> property) {
        return property.name(state.method_11654(property));
    }
}
