// Stand-in for Minecraft's Identifier, written from the mod's calls.
package net.minecraft;

import java.util.Objects;

/** A namespaced id such as minecraft:stone; a bare path means the minecraft namespace. */
public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        if (!valid(namespace, "[a-z0-9_.-]+") || !valid(path, "[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(String s, String pattern) {
        return s != null && !s.isEmpty() && s.matches(pattern);
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** Parses "namespace:path" or "path"; throws on a malformed id. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    /** Parses like method_60654 but gives null for a malformed id. */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12832() { return path; }

    public String method_12836() { return namespace; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path);
    }

    @Override public int hashCode() { return Objects.hash(namespace, path); }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
