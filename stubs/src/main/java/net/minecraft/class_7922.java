// Stand-in for Minecraft's DefaultedRegistry, written from the mod's calls.
package net.minecraft;

/** A registry that answers unknown ids and values with its default entry. */
public interface class_7922<T> extends class_2378<T> {
}
