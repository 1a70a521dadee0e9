// Stand-in for Minecraft's StructureAccessor, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A world's structure starts, the chunks each one reaches, and which chunks have been generated. */
public class class_5138 {
    private final class_3218 world;
    private final Map<class_3195, Map<Long, class_3449>> starts = new LinkedHashMap<>();
    private final Map<Long, List<class_3449>> byChunk = new HashMap<>();
    private final Map<class_3195, Set<Long>> tried = new HashMap<>();
    private final Set<Long> generated = new HashSet<>();

    public class_5138(class_3218 world) {
        this.world = world;
    }

    private class_2378<class_3195> registry() { return world.method_30349().method_30530(class_7924.field_41246); }

    /** The start of a structure in the tag with a piece holding the position, or null. */
    public class_3449 method_57560(class_2338 pos, class_6862<class_3195> tag) {
        for (class_3449 start : startsTouching(new class_1923(pos))) {
            if (!registry().isIn(start.structure(), tag)) continue;
            for (class_3443 piece : start.method_14963()) {
                if (piece.method_14935().method_14662(pos)) return start;
            }
        }
        return null;
    }

    /** The starts whose box reaches the chunk. */
    public List<class_3449> startsTouching(class_1923 chunk) { return byChunk.getOrDefault(chunk.method_8324(), List.of()); }

    /**
     * Records a start, unless its structure already has one at that chunk (then that one is returned). Every chunk
     * its box touches refers to it from now on; loaded chunks list it at once, as their structure starts.
     */
    public class_3449 add(class_3449 start) {
        Map<Long, class_3449> of = starts.computeIfAbsent(start.structure(), s -> new LinkedHashMap<>());
        class_3449 known = of.putIfAbsent(start.method_34000().method_8324(), start);
        if (known != null) return known;
        class_3341 box = start.box();
        for (int cx = box.method_35415() >> 4; cx <= box.method_35418() >> 4; cx++) {
            for (int cz = box.method_35417() >> 4; cz <= box.method_35420() >> 4; cz++) {
                byChunk.computeIfAbsent(class_1923.method_8331(cx, cz), k -> new ArrayList<>()).add(start);
                class_2818 chunk = world.chunk(cx, cz);
                if (chunk != null) chunk.method_12016().put(start.structure(), start);
            }
        }
        return start;
    }

    /** True the first time the structure is tried at the chunk: a start is worked out once. */
    public boolean tryOnce(class_3195 structure, class_1923 chunk) {
        return tried.computeIfAbsent(structure, s -> new HashSet<>()).add(chunk.method_8324());
    }

    /** True the first time the chunk is generated, counting the runs the save came from. */
    public boolean markGenerated(class_1923 chunk) { return generated.add(chunk.method_8324()); }

    public boolean isGenerated(class_1923 chunk) { return generated.contains(chunk.method_8324()); }

    /** What a save keeps: the generated chunks, and each start by structure and chunk (its pieces are worked out again). */
    public class_2487 writeNbt() {
        class_2499 chunks = new class_2499();
        for (long c : generated) chunks.add(new NbtNumber(class_2520.TYPE_LONG, c));
        class_2499 list = new class_2499();
        for (Map<Long, class_3449> of : starts.values()) {
            for (class_3449 start : of.values()) {
                class_2487 e = new class_2487();
                e.method_10582("Structure", registry().method_10221(start.structure()).toString());
                e.method_10544("Chunk", start.method_34000().method_8324());
                list.add(e);
            }
        }
        class_2487 nbt = new class_2487();
        nbt.method_10566("Generated", chunks);
        nbt.method_10566("Starts", list);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        for (class_2520 c : nbt.method_10554("Generated", class_2520.TYPE_LONG)) generated.add(((NbtNumber) c).value().longValue());
        for (class_2520 e : nbt.method_10554("Starts", class_2520.TYPE_COMPOUND)) {
            class_2487 s = (class_2487) e;
            class_3195 structure = registry().method_10223(class_2960.method_60654(s.method_10558("Structure")));
            long packed = s.method_10537("Chunk");
            class_1923 chunk = new class_1923((int) packed, (int) (packed >> 32));
            if (structure == null) continue;
            tryOnce(structure, chunk);
            class_3449 start = world.generator().startAt(structure, chunk);
            if (start != null) add(start);
        }
    }
}
