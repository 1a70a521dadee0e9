// Stand-in for Minecraft's ServerWorld, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.server.MinecraftServer;

/** A world on the server: the blocks that differ from the generator's terrain, block entities, entities, chunks, saved states. */
public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_2794 generator;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<Long, class_2818> chunks = new LinkedHashMap<>();
    private final class_26 persistentStates;
    private final class_5138 structures;
    private long time;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2794 generator, class_26 persistentStates) {
        super(key, false, server.gameRules());
        this.server = server;
        this.generator = generator;
        this.persistentStates = persistentStates;
        this.structures = new class_5138(this);
    }

    public MinecraftServer method_8503() { return server; }

    public class_2794 generator() { return generator; }

    public class_26 method_17983() { return persistentStates; }

    public class_5138 method_27056() { return structures; }

    public class_3485 method_14183() { return class_3485.INSTANCE; }

    public class_5455 method_30349() { return server.method_30611(); }

    @Override public class_1267 method_8407() { return server.difficulty(); }

    @Override public class_3218 method_8410() { return this; }

    public long method_8510() { return time; }

    public void setTime(long time) { this.time = time; }

    @Override public int method_31607() { return generator.bottomY(); }

    @Override public int method_31600() { return generator.bottomY() + generator.height(); }

    @Override public int method_8615() { return generator.seaLevel(); }

    // blocks

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Out of height, this stub gives the default state of class_2246.field_10124, where
        // Minecraft gives void air; unset positions fall back to the generator's terrain whether
        // or not their chunk is loaded.
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return class_2246.field_10124.method_9564();
        class_2680 s = blocks.get(pos);
        return s != null ? s : generator.baseState(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** Sets the block; flag 1 updates neighbours, flag 2 tells clients. Block entities follow the block. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are never read in this stub: unlike Minecraft, it updates no neighbours and
        // tells no clients, whatever flags are passed.
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        class_2338 key = pos.method_10062();
        class_2680 old = method_8320(key);
        if (old == state) return false;
        if (state.equals(generator.baseState(key.method_10263(), key.method_10264(), key.method_10260()))) blocks.remove(key);
        else blocks.put(key, state);
        if (old.method_26204() != state.method_26204()) {
            class_2586 be = blockEntities.remove(key);
            if (be != null) be.method_11012();
            old.method_26204().method_9536(old, this, key, state, false);
        }
        if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(key)) {
            class_2586 be = provider.method_10123(key, state);
            if (be != null) {
                be.method_31662(this);
                blockEntities.put(key, be);
            }
        } else if (blockEntities.get(key) != null) {
            blockEntities.get(key).method_31664(state);
        }
        return true;
    }

    public Map<class_2338, class_2680> changedBlocks() { return blocks; }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            if (heightmap.counts(method_8320(new class_2338(x, y, z)))) return y + 1;
        }
        return method_31607();
    }

    // entities

    @Override public List<? extends class_1297> entities() { return entities; }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    /** Takes the entity out of this world without removing it, as when it changes worlds. */
    public void detach(class_1297 entity) { entities.remove(entity); }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid) && !e.method_31481()) return e;
        return null;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // This stub sends no particles and just returns count, where Minecraft returns the number
        // of players the particles were sent to.
        return count;
    }

    // chunks

    public boolean method_8393(int chunkX, int chunkZ) { return chunks.containsKey(class_1923.method_8331(chunkX, chunkZ)); }

    public class_2818 chunk(int chunkX, int chunkZ) { return chunks.get(class_1923.method_8331(chunkX, chunkZ)); }

    /** Loads the chunks around each player; a chunk seen for the first time is generated first. */
    public void loadChunksAround(int radius) {
        Set<class_1923> wanted = new HashSet<>();
        for (class_3222 p : method_18456()) {
            class_1923 c = new class_1923(p.method_24515());
            for (int dx = -radius; dx <= radius; dx++) for (int dz = -radius; dz <= radius; dz++) wanted.add(new class_1923(c.field_9181 + dx, c.field_9180 + dz));
        }
        for (class_1923 c : wanted) loadChunk(c);
    }

    public class_2818 loadChunk(class_1923 pos) {
        class_2818 chunk = chunks.get(pos.method_8324());
        if (chunk != null) return chunk;
        chunk = new class_2818(this, pos);
        chunks.put(pos.method_8324(), chunk);
        generator.generate(this, chunk);
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
        return chunk;
    }

    // ticking

    public void tick() {
        time++;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) e.method_5773();
            if (e.method_31481() && !(e instanceof class_3222)) entities.remove(e);
        }
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            if (be.method_11015()) continue;
            class_2680 state = be.method_11010();
            if (state.method_26204() instanceof class_2343 provider) {
                tickBlockEntity(provider, be, state);
            }
        }
        int speed = gameRules.method_8356(class_1928.field_19399);
        for (Map.Entry<class_2338, class_2680> e : new ArrayList<>(blocks.entrySet())) {
            class_2680 state = e.getValue();
            // Only blocks that differ from the generator's terrain are random-ticked here;
            // Minecraft picks random positions in every section of loaded chunks, so unchanged
            // terrain blocks tick there too.
            if (state.method_26204().method_9542(state) && field_9229.method_43048(4096) < speed && method_8320(e.getKey()) == state) {
                state.method_26204().method_9514(state, this, e.getKey(), field_9229);
            }
        }
        generator.spawnMobs(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(class_2343 provider, class_2586 be, class_2680 state) {
        class_5558 ticker = provider.method_31645(this, state, (class_2591) be.getType());
        if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
    }
}
