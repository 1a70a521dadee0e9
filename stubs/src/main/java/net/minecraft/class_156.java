// Stand-in for Minecraft's Util, written from the mod's calls.
package net.minecraft;

public final class class_156 {
    private class_156() {}

    /** A translation key: type, namespace and path joined by dots. */
    public static String method_646(String type, class_2960 id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
}
