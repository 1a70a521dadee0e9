// Stand-in for Minecraft's ComponentType, written from the mod's calls.
package net.minecraft;

/** A kind of data an item stack may carry. */
public final class class_9331<T> {
    private final String id;

    public class_9331(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
