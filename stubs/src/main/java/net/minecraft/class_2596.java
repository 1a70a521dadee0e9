// Stand-in for Minecraft's Packet, written from the mod's calls.
package net.minecraft;

/** A packet of the game, applied by the listener of the side it reaches. */
public interface class_2596<T> {
    void apply(T listener);
}
