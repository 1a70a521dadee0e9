// Stand-in for Minecraft's numeric NBT values, written from the mod's calls.
package net.minecraft;

/** A byte, int, long, float or double tag; each reads as any of the others, as number tags do. */
public record NbtNumber(byte method_10711, Number value) implements class_2520 {
    @Override public class_2520 method_10707() { return this; }

    @Override public String toString() { return value.toString(); }
}
