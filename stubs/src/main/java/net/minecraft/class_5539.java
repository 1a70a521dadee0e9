// Stand-in for Minecraft's HeightLimitView, written from the mod's calls.
package net.minecraft;

/** What is known of a world's height: its lowest y. */
public interface class_5539 {
    int method_31607();
}
