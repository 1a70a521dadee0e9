// Stand-in for Minecraft's registries (a map from id to value), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A registry: ids to values in registration order; a defaulted one (class_7922) answers unknown ids with its default. */
public class SimpleRegistry<T> implements class_7922<T> {
    /**
     * Tags here are resolved on the first query, from the built-in sets and the tag files, and
     * then cached until a register or addBuiltInTag call. Minecraft binds tags when data loads and
     * rejects a required entry that names no registered id. This code keeps such an entry as it
     * is.
     */
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<T, class_6880<T>> entries = new IdentityHashMap<>();
    private final Map<class_2960, Set<class_2960>> builtInTags = new HashMap<>();
    private final Map<class_2960, Set<class_2960>> tags = new HashMap<>();

    public SimpleRegistry(String path, String defaultId) {
        this.key = class_5321.method_29180(class_2960.method_60654(path));
        this.defaultId = defaultId == null ? null : class_2960.method_60654(defaultId);
    }


    @Override
    public <V extends T> V register(class_2960 id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        byId.put(id, value);
        ids.put(value, id);
        tags.clear();
        return value;
    }

    @Override public T method_10223(class_2960 id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    @Override public class_2960 method_10221(T value) {
        class_2960 id = ids.get(value);
        return id != null || defaultId == null ? id : defaultId;
    }

    @Override public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    @Override public class_6880<T> method_47983(T value) { return entries.computeIfAbsent(value, v -> () -> v); }

    @Override public Iterator<T> iterator() { return new ArrayList<>(byId.values()).iterator(); }

    /** Adds values to a tag as the game's own tag files would. */
    public void addBuiltInTag(String tag, String... members) {
        Set<class_2960> set = builtInTags.computeIfAbsent(class_2960.method_60654(tag), t -> new LinkedHashSet<>());
        for (String m : members) set.add(class_2960.method_60654(m));
        tags.clear();
    }

    @Override
    public boolean isIn(T value, class_6862<T> tag) {
        class_2960 id = ids.get(value);
        return id != null && members(tag.id(), new ArrayList<>()).contains(id);
    }

    private Set<class_2960> members(class_2960 tag, List<class_2960> seen) {
        Set<class_2960> cached = tags.get(tag);
        if (cached != null) return cached;
        if (seen.contains(tag)) throw new IllegalStateException("tag " + tag + " contains itself");
        seen.add(tag);
        Set<class_2960> set = new LinkedHashSet<>(builtInTags.getOrDefault(tag, Set.of()));
        for (String entry : DataFiles.tagEntries(tag, key.method_29177().method_12832())) {
            if (entry.startsWith("#")) set.addAll(members(class_2960.method_60654(entry.substring(1)), seen));
            else set.add(class_2960.method_60654(entry));
        }
        tags.put(tag, set);
        return set;
    }
}
