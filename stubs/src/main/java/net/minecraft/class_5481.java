// Stand-in for Minecraft's OrderedText, written from the mod's calls.
package net.minecraft;

/** A line of text ready to draw: its plain string and its colour, or -1 for none. */
public interface class_5481 {
    String text();

    int color();

    boolean bold();

    static class_5481 of(String text, int color, boolean bold) {
        return new class_5481() {
            @Override public String text() { return text; }
            @Override public int color() { return color; }
            @Override public boolean bold() { return bold; }
        };
    }
}
