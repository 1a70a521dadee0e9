// Stand-in for Minecraft's ChunkGenerator, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;

/**
 * A world's generator: flat layers of one biome. When a chunk first loads it works out the structure starts within
 * reach, places the parts of their pieces that fall in the chunk and decorates the chunk with its biome's features;
 * each tick it may spawn mobs near the players.
 */
public class class_2794 {
    /** The seed structure placement and decoration derive from, shared by the worlds; with it no structure starts near 0, 0. */
    public static final long SEED = 2L;
    /** How many chunks from its start chunk a structure may reach, as the game's structure references do. */
    private static final int REACH = 8;
    private static final class_7138 NOISE = new class_7138();
    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    private final int bottomY, height, seaLevel;
    /** The state of each layer from the bottom up; null and everything above is air. */
    private final class_2680[] layers;
    private final class_5321<class_1959> biome;
    private final boolean nether;
    /** The biome's weighted spawn entries, picked out on the first spawn attempt. */
    private List<BiomeModifications.Spawn> spawns;
    private final class_5539 view = new class_5539() {
        @Override public int method_31607() { return bottomY; }
    };

    private class_2794(int bottomY, int height, int seaLevel, class_2680[] layers, class_5321<class_1959> biome, boolean nether) {
        this.bottomY = bottomY;
        this.height = height;
        this.seaLevel = seaLevel;
        this.layers = layers;
        this.biome = biome;
        this.nether = nether;
    }

    /** Plains: bedrock at -64, dirt at -63 and -62, grass at -61. */
    public static class_2794 flatOverworld() {
        class_2680 dirt = class_2246.field_10566.method_9564();
        return new class_2794(-64, 384, 63, new class_2680[] {class_2246.field_9987.method_9564(), dirt, dirt,
                class_2246.field_10219.method_9564()}, class_1972.field_9451, false);
    }

    /** Nether wastes: a bedrock floor at 0, netherrack up to 31, air, and a bedrock roof at 127. */
    public static class_2794 flatNether() {
        class_2680[] layers = new class_2680[128];
        layers[0] = layers[127] = class_2246.field_9987.method_9564();
        for (int y = 1; y <= 31; y++) layers[y] = class_2246.field_10515.method_9564();
        return new class_2794(0, 128, 32, layers, class_1972.field_9461, true);
    }

    public int bottomY() { return bottomY; }

    public int height() { return height; }

    public int seaLevel() { return seaLevel; }

    public class_2680 baseState(int x, int y, int z) {
        int i = y - bottomY;
        return i >= 0 && i < layers.length && layers[i] != null ? layers[i] : AIR;
    }

    /** One above the top block of the terrain's column that counts for the heightmap. */
    public int method_18028(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noise) {
        for (int y = bottomY + layers.length - 1; y >= bottomY; y--) {
            if (heightmap.counts(baseState(x, y, z))) return y + 1;
        }
        return bottomY;
    }

    /** The top block of the terrain's column that counts for the heightmap. */
    public int method_20402(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noise) {
        return method_18028(x, z, heightmap, world, noise) - 1;
    }

    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noise) { return new class_4966(this, x, z); }

    // registries

    /**
     * The registries data fills: biomes (one for each class_1972 key, tags from tags/worldgen/biome), structures
     * (minecraft:village_plains and data/<ns>/worldgen/structure, made through their registered types), structure
     * sets (minecraft:villages and worldgen/structure_set) and placed features (worldgen/placed_feature).
     */
    public static class_5455 loadRegistries() {
        SimpleRegistry<class_1959> biomes = new SimpleRegistry<>("worldgen/biome", null);
        for (class_5321<class_1959> key : class_1972.ALL) biomes.register(key.method_29177(), new class_1959());
        SimpleRegistry<class_3195> structures = new SimpleRegistry<>("worldgen/structure", null);
        class_3195 village = structures.register(class_2960.method_60654("village_plains"),
                new VanillaVillage(new class_3195.class_7302(class_1972.field_9451::equals)));
        for (String path : DataFiles.list("worldgen/structure")) {
            JsonObject json = DataFiles.json(path);
            class_2960 type = class_2960.method_60654(json.get("type").getAsString());
            if (!class_7923.field_41147.method_10250(type)) throw new IllegalStateException("Unknown structure type " + type + " in " + path);
            structures.register(DataFiles.idOf(path, "worldgen/structure"), class_3195.decode(class_7923.field_41147.method_10223(type),
                    new class_3195.class_7302(biomes(json.get("biomes"), biomes))));
        }
        SimpleRegistry<StructureSet> sets = new SimpleRegistry<>("worldgen/structure_set", null);
        sets.register(class_2960.method_60654("villages"), new StructureSet(List.of(new StructureSet.Entry(village, 1)), 34, 8, 10387312));
        for (String path : DataFiles.list("worldgen/structure_set")) {
            sets.register(DataFiles.idOf(path, "worldgen/structure_set"), StructureSet.read(DataFiles.json(path), structures));
        }
        SimpleRegistry<class_6796> placed = new SimpleRegistry<>("worldgen/placed_feature", null);
        for (String path : DataFiles.list("worldgen/placed_feature")) {
            placed.register(DataFiles.idOf(path, "worldgen/placed_feature"), class_6796.of(DataFiles.json(path)));
        }
        class_5455 registries = new class_5455();
        registries.add(class_7924.field_41236, biomes);
        registries.add(class_7924.field_41246, structures);
        registries.add(StructureSet.KEY, sets);
        registries.add(class_7924.field_41245, placed);
        return registries;
    }

    /** A structure's "biomes": a biome id, a list of them, or "#" and a biome tag. */
    private static Predicate<class_5321<class_1959>> biomes(JsonElement json, SimpleRegistry<class_1959> registry) {
        Set<class_2960> ids = new HashSet<>();
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) ids.add(class_2960.method_60654(e.getAsString()));
        } else if (json.getAsString().startsWith("#")) {
            class_6862<class_1959> tag = class_6862.method_40092(class_7924.field_41236, class_2960.method_60654(json.getAsString().substring(1)));
            return key -> registry.method_10250(key.method_29177()) && registry.isIn(registry.method_10223(key.method_29177()), tag);
        } else {
            ids.add(class_2960.method_60654(json.getAsString()));
        }
        return key -> ids.contains(key.method_29177());
    }

    // chunks

    /**
     * Generates a chunk as it first loads: works out the starts of the structure sets whose start chunk lies within
     * reach, lists the starts reaching this chunk as its structure starts, then (unless the chunk was generated in
     * an earlier run of the save) places their pieces clipped to the chunk and decorates it.
     */
    public void generate(class_3218 world, class_2818 chunk) {
        class_5138 structures = world.method_27056();
        class_1923 pos = chunk.method_12004();
        boolean fresh = structures.markGenerated(pos);
        for (StructureSet set : world.method_30349().method_30530(StructureSet.KEY)) {
            for (int rx = Math.floorDiv(pos.field_9181 - REACH, set.spacing()); rx <= Math.floorDiv(pos.field_9181 + REACH, set.spacing()); rx++) {
                for (int rz = Math.floorDiv(pos.field_9180 - REACH, set.spacing()); rz <= Math.floorDiv(pos.field_9180 + REACH, set.spacing()); rz++) {
                    class_1923 at = set.startChunk(SEED, rx, rz);
                    if (Math.abs(at.field_9181 - pos.field_9181) > REACH || Math.abs(at.field_9180 - pos.field_9180) > REACH) continue;
                    class_3195 structure = set.pick(SEED, at);
                    if (!structures.tryOnce(structure, at) || !structure.allows(biome)) continue;
                    class_3449 start = startAt(structure, at);
                    if (start != null) structures.add(start);
                }
            }
        }
        List<class_3449> touching = structures.startsTouching(pos);
        for (class_3449 start : touching) chunk.method_12016().put(start.structure(), start);
        if (!fresh) return;
        for (class_3449 start : touching) placeStart(world, start, pos);
        decorate(world, pos);
    }

    /** The start the structure makes at the chunk, whatever the biome, or null when it makes none there. */
    public class_3449 startAt(class_3195 structure, class_1923 chunk) {
        return structure.createStart(new class_3195.class_7149(this, NOISE, chunk, view));
    }

    /** Places the start's pieces clipped to the chunk's column. */
    public void placeStart(class_3218 world, class_3449 start, class_1923 pos) {
        class_3341 box = new class_3341(pos.method_8326(), bottomY, pos.method_8328(), pos.method_8327(), bottomY + height - 1, pos.method_8329());
        start.place(world, world.method_27056(), this, class_5819.method_43049(SEED ^ pos.method_8324() * 341873128712L), box, pos);
    }

    /** Places the placed features BiomeModifications adds to this biome, in the order they were added. */
    private void decorate(class_3218 world, class_1923 pos) {
        BiomeSelectionContext context = new BiomeSelectionContext(biome, !nether, nether);
        class_2378<class_6796> placed = world.method_30349().method_30530(class_7924.field_41245);
        class_2338 origin = new class_2338(pos.method_8326(), bottomY, pos.method_8328());
        int index = 0;
        for (BiomeModifications.Feature f : BiomeModifications.FEATURES) {
            index++;
            if (!f.selector().test(context)) continue;
            class_6796 feature = placed.method_10223(f.key().method_29177());
            if (feature == null) throw new IllegalStateException("Unknown placed feature " + f.key().method_29177());
            feature.generate(world, class_5819.method_43049(SEED + pos.method_8324() * 31 + index), origin);
        }
    }

    // mobs

    /**
     * Natural spawning, once a second when doMobSpawning is on: a group of one weighted spawn entry of the biome
     * at a random spot 24 to 48 blocks from a random player, under the group's cap and where the spawn restrictions
     * allow. Monsters need the dark: always in the Nether, elsewhere at night or under a roof.
     */
    public void spawnMobs(class_3218 world) {
        if (world.method_8510() % 20 != 0 || !world.method_8450().method_8355(class_1928.field_19390)) return;
        List<class_3222> players = world.method_18456();
        if (spawns == null) {
            spawns = new ArrayList<>();
            BiomeSelectionContext context = new BiomeSelectionContext(biome, !nether, nether);
            for (BiomeModifications.Spawn s : BiomeModifications.SPAWNS) if (s.weight() > 0 && s.selector().test(context)) spawns.add(s);
        }
        int total = 0;
        for (BiomeModifications.Spawn s : spawns) total += s.weight();
        if (players.isEmpty() || spawns.isEmpty()) return;
        class_5819 random = world.method_8409();
        BiomeModifications.Spawn entry = null;
        int n = random.method_43048(total);
        for (BiomeModifications.Spawn s : spawns) {
            if ((n -= s.weight()) < 0) {
                entry = s;
                break;
            }
        }
        int alive = 0;
        for (class_1297 e : world.entities()) if (e.method_5864().method_5891() == entry.group()) alive++;
        if (alive >= (entry.group() == class_1311.field_6302 ? 70 : 10)) return;

        class_3222 player = players.get(random.method_43048(players.size()));
        int x = (int) Math.floor(player.method_23317()) + random.method_43048(97) - 48;
        int z = (int) Math.floor(player.method_23321()) + random.method_43048(97) - 48;
        double dx = x + 0.5 - player.method_23317(), dz = z + 0.5 - player.method_23321();
        if (dx * dx + dz * dz < 24 * 24) return;
        int top = world.method_8624(class_2902.class_2903.field_13203, x, z);
        int y = bottomY + random.method_43048(Math.max(1, top - bottomY + 1));
        while (y > bottomY && world.method_8320(new class_2338(x, y - 1, z)).method_26215()) y--;
        long day = world.method_8510() % 24000;
        boolean dark = nether || day >= 13000 && day < 23000 || world.method_8624(class_2902.class_2903.field_13202, x, z) > y;
        if (entry.group() == class_1311.field_6302 && !dark) return;
        int count = entry.min() + random.method_43048(Math.max(1, entry.max() - entry.min() + 1));
        for (int i = 0; i < count; i++) {
            class_2338 at = i == 0 ? new class_2338(x, y, z) : new class_2338(x + random.method_43048(5) - 2, y, z + random.method_43048(5) - 2);
            if (!class_1317.canSpawn(entry.type(), world, class_3730.field_16459, at, random)) continue;
            class_1297 mob = entry.type().method_5883(world);
            if (mob == null) continue;
            mob.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, random.method_43057() * 360.0F, 0.0F);
            world.method_8649(mob);
        }
    }
}
