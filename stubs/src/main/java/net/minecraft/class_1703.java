// Stand-in for Minecraft's ScreenHandler, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The slots a player works with while a screen is open, the cursor stack, and the sync of both to the client. */
public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    private final List<class_1799> tracked = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;
    private class_1799 trackedCursor = class_1799.field_8037;
    private int revision;
    protected class_1657 owner;

    protected class_1703(int syncId) { this.field_7763 = syncId; }

    /** Adds the slot as the next index. */
    protected class_1735 addSlot(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        tracked.add(class_1799.field_8037);
        return slot;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    public int method_37422() { return revision; }

    public class_1799 method_34255() { return cursor; }

    public void method_34254(class_1799 stack) { this.cursor = stack; }

    /** Whether the player may still use this handler. */
    public abstract boolean method_7597(class_1657 player);

    /** Shift-click on a slot: moves its stack elsewhere and returns what was moved, or empty to stop. */
    public abstract class_1799 quickMove(class_1657 player, int slot);

    /** Called when an inventory of the handler changed. */
    public void method_7609(class_1263 inventory) { method_7623(); }

    public void method_7595(class_1657 player) {
        if (!cursor.method_7960()) {
            player.method_31548().method_7398(cursor);
            cursor = class_1799.field_8037;
        }
    }

    /** Sends each changed slot to the owning player's client. */
    public void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 now = field_7761.get(i).method_7677();
            if (!class_1799.method_7973(now, tracked.get(i))) {
                tracked.set(i, now.method_7972());
                revision++;
                if (owner instanceof class_3222 sp && sp.field_13987 != null) sp.field_13987.method_14364(new class_2653(field_7763, revision, i, now));
            }
        }
        if (!class_1799.method_7973(cursor, trackedCursor)) {
            trackedCursor = cursor.method_7972();
            if (owner instanceof class_3222 sp && sp.field_13987 != null) sp.field_13987.method_14364(new class_2653(field_7763, revision, -1, cursor));
        }
    }

    public enum ClickType { PICKUP, QUICK_MOVE, THROW }

    /** A click on a slot: pick up or put down (button 0 all, 1 half or one), shift-move, or throw; slot -999 is outside. */
    public void method_7593(int slotIndex, int button, ClickType type, class_1657 player) {
        if (slotIndex == -999) {
            if (!cursor.method_7960()) {
                player.method_7328(button == 0 ? cursor : cursor.method_7971(1), true);
                if (button == 0) cursor = class_1799.field_8037;
            }
            return;
        }
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        switch (type) {
            case QUICK_MOVE -> {
                if (!slot.method_7674(player)) return;
                class_1799 moved = quickMove(player, slotIndex);
                while (!moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved) && slot.method_7681()) {
                    moved = quickMove(player, slotIndex);
                }
            }
            case THROW -> {
                if (!cursor.method_7960() || !slot.method_7681() || !slot.method_7674(player)) return;
                class_1799 taken = slot.method_7671(button == 0 ? 1 : slot.method_7677().method_7947());
                slot.method_7667(player, taken);
                player.method_7328(taken, true);
            }
            case PICKUP -> {
                class_1799 inSlot = slot.method_7677();
                if (inSlot.method_7960()) {
                    if (!cursor.method_7960() && slot.method_7680(cursor)) {
                        int n = Math.min(button == 0 ? cursor.method_7947() : 1, slot.method_7676(cursor));
                        slot.method_7673(cursor.method_7971(n));
                    }
                } else if (slot.method_7674(player)) {
                    if (cursor.method_7960()) {
                        int n = button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                        cursor = slot.method_7671(n);
                        slot.method_7667(player, cursor);
                    } else if (slot.method_7680(cursor)) {
                        if (class_1799.method_31577(inSlot, cursor)) {
                            int n = Math.min(button == 0 ? cursor.method_7947() : 1, slot.method_7676(cursor) - inSlot.method_7947());
                            if (n > 0) {
                                inSlot.method_7933(n);
                                cursor.method_7934(n);
                                slot.method_7668();
                            }
                        } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                            class_1799 old = inSlot;
                            slot.method_7673(cursor);
                            cursor = old;
                        }
                    } else if (class_1799.method_31577(inSlot, cursor) && inSlot.method_7947() + cursor.method_7947() <= cursor.method_7914()) {
                        cursor.method_7933(inSlot.method_7947());
                        slot.method_7671(inSlot.method_7947());
                        slot.method_7667(player, inSlot);
                    }
                }
            }
        }
        if (cursor.method_7947() <= 0) cursor = class_1799.field_8037;
        method_7623();
    }

    /** Moves the stack into the slots from start to end (exclusive), merging first; true if any moved. */
    protected boolean insertItem(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                int i = fromLast ? end - 1 - k : start + k;
                class_1735 slot = field_7761.get(i);
                class_1799 in = slot.method_7677();
                if (pass == 0 && !in.method_7960() && class_1799.method_31577(in, stack)) {
                    int n = Math.min(stack.method_7947(), slot.method_7676(stack) - in.method_7947());
                    if (n > 0) {
                        in.method_7933(n);
                        stack.method_7934(n);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && in.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Adds the player's 27 main slots and 9 hotbar slots at the usual place. */
    protected void addPlayerSlots(class_1661 inventory, int left, int top) {
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) addSlot(new class_1735(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new class_1735(inventory, col, left + col * 18, top + 58));
    }

    /** Shift-click between one handler section and the player's slots. */
    protected class_1799 moveBetween(int index, int ownEnd, int playerStart, int playerEnd) {
        return index < ownEnd ? move(index, playerStart, playerEnd, true) : move(index, 0, ownEnd, false);
    }

    /** Moves the slot's stack into the slots from start to end (exclusive); returns what was moved, or empty. */
    protected class_1799 move(int index, int start, int end, boolean fromLast) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (!insertItem(stack, start, end, fromLast)) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        slot.method_7667(owner, original);
        return original;
    }

    /** Gives the inventory's stacks back to the player, as a screen does with its inputs on closing. */
    protected void giveBack(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 s = inventory.method_5441(i);
            if (!s.method_7960()) player.method_31548().method_7398(s);
        }
    }
}
