// Stand-in for Minecraft's ItemCooldownManager, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Items that cannot be used for a while, per player. */
public class class_1796 {
    private record Entry(int start, int end) {}

    private final Map<class_1792, Entry> entries = new HashMap<>();
    private int tick;

    public boolean method_7904(class_1792 item) { return method_7905(item, 0.0f) > 0.0f; }

    /** How much of the cooldown is left, from 1 just set to 0 over. */
    public float method_7905(class_1792 item, float tickDelta) {
        Entry e = entries.get(item);
        if (e == null) return 0.0f;
        float total = e.end - e.start;
        float left = e.end - (tick + tickDelta);
        return Math.max(0.0f, Math.min(1.0f, left / total));
    }

    public void method_7906(class_1792 item, int duration) {
        if (duration <= 0) entries.remove(item);
        else entries.put(item, new Entry(tick, tick + duration));
    }

    void tick() {
        tick++;
        entries.values().removeIf(e -> e.end <= tick);
    }

    /** Copies another player's cooldowns, as the game's cooldown packets do for the client. */
    public void copyFrom(class_1796 other) {
        entries.clear();
        other.entries.forEach((item, e) -> entries.put(item, new Entry(e.start - other.tick + tick, e.end - other.tick + tick)));
    }
}
