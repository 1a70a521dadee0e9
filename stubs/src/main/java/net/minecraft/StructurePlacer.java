// Stand-in for Minecraft's /place structure and /place feature, written from the mod's calls.
package net.minecraft;

/** Generates a structure or a feature at a position now, answering with the game's messages. */
public final class StructurePlacer {
    private StructurePlacer() {}

    /**
     * Makes the structure's start at the position's chunk (whatever the biome), records it, and places it in every
     * chunk of its box: a chunk not yet generated is loaded, which places it (and tells the chunk-load listeners of
     * the start); the others get their part placed at once.
     */
    public static String placeStructure(class_3218 world, class_2960 id, class_2338 pos) {
        class_2378<class_3195> registry = world.method_30349().method_30530(class_7924.field_41246);
        if (!registry.method_10250(id)) return "There is no structure with type \"" + id + "\"";
        class_2794 generator = world.generator();
        class_3449 start = generator.startAt(registry.method_10223(id), new class_1923(pos));
        if (start == null) return "Failed to generate structure \"" + id + "\"";
        class_5138 structures = world.method_27056();
        start = structures.add(start);
        class_3341 box = start.box();
        for (int cx = box.method_35415() >> 4; cx <= box.method_35418() >> 4; cx++) {
            for (int cz = box.method_35417() >> 4; cz <= box.method_35420() >> 4; cz++) {
                class_1923 chunk = new class_1923(cx, cz);
                boolean placedOnLoad = !world.method_8393(cx, cz) && !structures.isGenerated(chunk);
                world.loadChunk(chunk);
                if (!placedOnLoad) generator.placeStart(world, start, chunk);
            }
        }
        return "Generated structure \"" + id + "\" at " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }

    /** Places a configured feature at the position, or else a placed feature from it through its placement. */
    public static String placeFeature(class_3218 world, class_2960 id, class_2338 pos) {
        ConfiguredFeature configured = ConfiguredFeature.byId(id);
        class_2378<class_6796> placed = world.method_30349().method_30530(class_7924.field_41245);
        boolean done;
        if (configured != null) done = configured.generate(world, world.method_8409(), pos);
        else if (placed.method_10250(id)) done = placed.method_10223(id).generate(world, world.method_8409(), pos);
        else return "There is no feature with type \"" + id + "\"";
        return done ? "Placed \"" + id + "\" at " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() : "Failed to place feature";
    }
}
