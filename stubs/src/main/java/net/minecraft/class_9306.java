// Stand-in for Minecraft's TradedItem, written from the mod's calls.
package net.minecraft;

/** What a trade asks for: an item and a count. */
public record class_9306(class_1935 item, int count) {
    public class_1799 stack() { return new class_1799(item, count); }
}
