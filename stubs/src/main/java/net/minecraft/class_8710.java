// Stand-in for Minecraft's CustomPayload, written from the mod's calls.
package net.minecraft;

/** A mod's own packet. */
public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The id of a kind of payload. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {}
}
