// Stand-in for Minecraft's block state argument parser, written from the mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads a block state written as id[property=value,...], the form /setblock and the saves use. */
public final class BlockStates {
    private BlockStates() {}

    /** The state, or null when the block or a property is unknown. */
    public static class_2680 parse(String text) {
        int bracket = text.indexOf('[');
        String id = bracket < 0 ? text : text.substring(0, bracket);
        class_2960 key = class_2960.method_12829(id);
        if (key == null || !class_7923.field_41175.method_10250(key)) return null;
        class_2248 block = class_7923.field_41175.method_10223(key);
        if (bracket < 0) return block.method_9564();
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>(block.method_9564().values());
        String body = text.substring(bracket + 1, text.length() - 1);
        if (!body.isEmpty()) {
            for (String pair : body.split(",")) {
                String[] kv = pair.split("=", 2);
                class_2769<?> p = block.method_9595().method_11663(kv[0].trim());
                if (p == null || kv.length < 2) return null;
                Comparable<?> v = p.parse(kv[1].trim());
                if (v == null) return null;
                values.put(p, v);
            }
        }
        return block.method_9595().state(values);
    }
}
