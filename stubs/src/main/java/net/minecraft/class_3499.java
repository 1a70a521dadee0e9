// Stand-in for Minecraft's StructureTemplate, written from the mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A template: block states at positions relative to its origin. */
public class class_3499 {
    private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();

    public void put(class_2338 pos, class_2680 state) { blocks.put(pos.method_10062(), state); }

    /**
     * Places the blocks at pos, each mirrored then turned about the template's origin (the game's pivot is the
     * placement data's own, left at the origin), skipping those outside the data's box or left out by a processor.
     */
    public boolean method_15172(class_5281 world, class_2338 pos, class_2338 pivot, class_3492 data, class_5819 random, int flags) {
        if (blocks.isEmpty()) return false;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2680 state = e.getValue();
            if (data.processors().stream().anyMatch(p -> p.skips(state))) continue;
            class_2338 at = transform(e.getKey(), data.mirror(), data.rotation()).method_10081(pos);
            if (data.box() != null && !data.box().method_14662(at)) continue;
            world.method_8652(at, state.method_26185(data.mirror()).method_26186(data.rotation()), flags);
        }
        return true;
    }

    /** A template position mirrored (left-right flips z, front-back flips x) then turned clockwise seen from above. */
    public static class_2338 transform(class_2338 p, class_2415 mirror, class_2470 rotation) {
        int x = mirror == class_2415.field_11301 ? -p.method_10263() : p.method_10263();
        int z = mirror == class_2415.field_11300 ? -p.method_10260() : p.method_10260();
        return switch (rotation) {
            case field_11463 -> new class_2338(-z, p.method_10264(), x);
            case field_11464 -> new class_2338(-x, p.method_10264(), -z);
            case field_11465 -> new class_2338(z, p.method_10264(), -x);
            default -> new class_2338(x, p.method_10264(), z);
        };
    }
}
