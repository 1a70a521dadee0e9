// Stand-in for Minecraft's ProjectileUtil, written from the mod's calls.
package net.minecraft;

import java.util.function.Predicate;

/** Finding the entity a ray or a moving box meets first. */
public final class class_1675 {
    private class_1675() {}

    /** The closest entity in the box, other than the one given, whose grown box the segment passes through within the distance. */
    public static class_3966 method_18075(class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistanceSq) {
        return closest(entity.method_37908(), entity, start, end, box, predicate, maxDistanceSq);
    }

    public static class_3966 method_18077(class_1937 world, class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate) {
        return closest(world, entity, start, end, box, predicate, Double.MAX_VALUE);
    }

    private static class_3966 closest(class_1937 world, class_1297 except, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistanceSq) {
        class_3966 best = null;
        double bestDist = maxDistanceSq;
        for (class_1297 e : world.method_8390(class_1297.class, box, predicate)) {
            if (e == except) continue;
            class_243 hit = intersect(e.method_5829().method_1014(0.3), start, end);
            if (hit == null) continue;
            double d = start.method_1025(hit);
            if (d < bestDist) {
                bestDist = d;
                best = new class_3966(e, hit);
            }
        }
        return best;
    }

    /** Where the segment first enters the box, or null if it misses. */
    static class_243 intersect(class_238 b, class_243 s, class_243 e) {
        if (b.method_1006(s)) return s;
        double t0 = 0, t1 = 1;
        double[] from = {s.field_1352, s.field_1351, s.field_1350}, to = {e.field_1352, e.field_1351, e.field_1350};
        double[] min = {b.field_1323, b.field_1322, b.field_1321}, max = {b.field_1320, b.field_1325, b.field_1324};
        for (int i = 0; i < 3; i++) {
            double d = to[i] - from[i];
            if (Math.abs(d) < 1e-9) {
                if (from[i] < min[i] || from[i] > max[i]) return null;
                continue;
            }
            double a = (min[i] - from[i]) / d, c = (max[i] - from[i]) / d;
            t0 = Math.max(t0, Math.min(a, c));
            t1 = Math.min(t1, Math.max(a, c));
            if (t0 > t1) return null;
        }
        return s.method_1019(e.method_1020(s).method_1021(t0));
    }
}
