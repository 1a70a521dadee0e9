// Stand-in for Minecraft's structure sets (worldgen/structure_set JSON), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Structures spread over a grid of regions (random_spread): each region of spacing chunks has one start chunk, placed
 * so that starts of neighbouring regions lie at least separation chunks apart.
 */
public record StructureSet(List<Entry> structures, int spacing, int separation, int salt) {
    public static final class_5321<class_2378<StructureSet>> KEY = class_5321.method_29180(class_2960.method_60654("worldgen/structure_set"));

    public record Entry(class_3195 structure, int weight) {}

    /** Reads a set's JSON; the structures it names must be in the registry. */
    public static StructureSet read(JsonObject json, class_2378<class_3195> registry) {
        List<Entry> entries = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("structures")) {
            JsonObject o = e.getAsJsonObject();
            class_2960 id = class_2960.method_60654(o.get("structure").getAsString());
            if (!registry.method_10250(id)) throw new IllegalStateException("Unknown structure " + id);
            entries.add(new Entry(registry.method_10223(id), o.has("weight") ? o.get("weight").getAsInt() : 1));
        }
        JsonObject p = json.getAsJsonObject("placement");
        String type = class_2960.method_60654(p.get("type").getAsString()).toString();
        if (!type.equals("minecraft:random_spread")) throw new IllegalStateException("Unsupported structure placement " + type);
        return new StructureSet(entries, p.get("spacing").getAsInt(), p.get("separation").getAsInt(), p.get("salt").getAsInt());
    }

    /** The start chunk of a region. */
    public class_1923 startChunk(long seed, int regionX, int regionZ) {
        Random r = new Random(regionX * 341873128712L + regionZ * 132897987541L + seed + salt);
        return new class_1923(regionX * spacing + r.nextInt(spacing - separation), regionZ * spacing + r.nextInt(spacing - separation));
    }

    /** The structure tried at a start chunk, by weight. */
    public class_3195 pick(long seed, class_1923 chunk) {
        int total = 0;
        for (Entry e : structures) total += e.weight();
        int n = new Random(seed ^ chunk.method_8324()).nextInt(total);
        for (Entry e : structures) if ((n -= e.weight()) < 0) return e.structure();
        return structures.get(0).structure();
    }
}
