// Stand-in for Minecraft's WorldChunk, written from the mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A loaded 16 by 16 column, with the structures that start in it. */
public class class_2818 {
    private final class_3218 world;
    private final class_1923 pos;
    private final Map<class_3195, class_3449> starts = new LinkedHashMap<>();

    public class_2818(class_3218 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    public class_1923 method_12004() { return pos; }

    public class_3218 world() { return world; }

    public Map<class_3195, class_3449> method_12016() { return starts; }
}
