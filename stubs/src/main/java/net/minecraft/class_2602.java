// Stand-in for Minecraft's ClientPlayPacketListener, written from the mod's calls.
package net.minecraft;

/** What the client does with the game's own packets. */
public interface class_2602 {
    void onSlotUpdate(int syncId, int slot, class_1799 stack);
}
