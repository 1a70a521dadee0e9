// Stand-in for Minecraft's NbtElement, written from the mod's calls.
package net.minecraft;

/** One value of the named binary tag format. */
public interface class_2520 {
    byte TYPE_BYTE = 1, TYPE_INT = 3, TYPE_LONG = 4, TYPE_FLOAT = 5, TYPE_DOUBLE = 6, TYPE_STRING = 8, TYPE_LIST = 9, TYPE_COMPOUND = 10;

    byte method_10711();

    class_2520 method_10707();
}
