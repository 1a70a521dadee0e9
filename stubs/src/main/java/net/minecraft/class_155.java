// Stand-in for Minecraft's SharedConstants, written from the mod's calls.
package net.minecraft;

public final class class_155 {
    private class_155() {}

    /** The game's version. */
    public static class_6489 method_16673() { return () -> "1.21.1"; }
}
