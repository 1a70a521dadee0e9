// Stand-in for Minecraft's GameRules, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The server's game rules, boolean or int, as /gamerule sets them. */
public class class_1928 {
    public record class_4313<T>(String name, T fallback) {}

    public static final class_4313<Boolean> field_19389 = new class_4313<>("keepInventory", false);
    public static final class_4313<Boolean> field_19390 = new class_4313<>("doMobSpawning", true);
    public static final class_4313<Boolean> field_19396 = new class_4313<>("doDaylightCycle", true);

    public static final class_4313<Integer> field_19399 = new class_4313<>("randomTickSpeed", 3);

    public static final class_4313<?>[] ALL = {field_19389, field_19390, field_19396, field_19399};

    private final Map<String, Object> values = new HashMap<>();

    public boolean method_8355(class_4313<Boolean> rule) { return get(rule); }

    public int method_8356(class_4313<Integer> rule) { return get(rule); }

    @SuppressWarnings("unchecked")
    private <T> T get(class_4313<T> rule) { return (T) values.getOrDefault(rule.name(), rule.fallback()); }

    /**
     * Stores any value under any name unchecked; a wrong type fails only as a ClassCastException
     * on read, while the game's rules parse and validate each value.
     */
    public void set(String name, Object value) { values.put(name, value); }
}
