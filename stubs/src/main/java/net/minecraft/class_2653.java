// Stand-in for Minecraft's ScreenHandlerSlotUpdateS2CPacket, written from the mod's calls.
package net.minecraft;

/** Tells the client what one slot of a screen handler now holds. */
public class class_2653 implements class_2596<class_2602> {
    private final int syncId, revision, slot;
    private final class_1799 stack;

    public class_2653(int syncId, int revision, int slot, class_1799 stack) {
        this.syncId = syncId;
        this.revision = revision;
        this.slot = slot;
        this.stack = stack.method_7972();
    }

    @Override public void apply(class_2602 listener) { listener.onSlotUpdate(syncId, slot, stack); }
}
