// Stand-in for Minecraft's SpawnRestriction, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Where and when each kind of mob may spawn naturally. */
public final class class_1317 {
    public record Entry(class_9168 location, class_2902.class_2903 heightmap, class_4306<?> predicate) {}

    public static final Map<class_1299<?>, Entry> RESTRICTIONS = new HashMap<>();

    private class_1317() {}

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        if (RESTRICTIONS.put(type, new Entry(location, heightmap, predicate)) != null) {
            throw new IllegalStateException("Duplicate spawn restriction registration for " + type);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean canSpawn(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry e = RESTRICTIONS.get(type);
        if (e == null) return true;
        // This stub also checks the spawn location here, while Minecraft's canSpawn tests only the
        // predicate and checks the location separately.
        return e.location().isSpawnPositionOk(world, pos) && ((class_4306<T>) e.predicate()).test((class_1299<T>) type, world, reason, pos, random);
    }

    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
