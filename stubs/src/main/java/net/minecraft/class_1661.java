// Stand-in for Minecraft's PlayerInventory, written from the mod's calls.
package net.minecraft;

/** A player's 36 main slots, 4 armour slots and the offhand; the first 9 are the hotbar. */
public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public int field_7545;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        java.util.Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override public int method_5439() { return stacks.length; }

    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037; }

    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? stacks[field_7545] : class_1799.field_8037; }

    public boolean method_7379(class_1799 stack) {
        for (class_1799 s : stacks) if (!s.method_7960() && class_1799.method_31577(s, stack)) return true;
        return false;
    }

    /** Merges the stack into the main slots: first onto equal stacks, then into empty ones; what fits leaves the given stack. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = stacks[i];
            if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) {
                int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(n);
                stack.method_7934(n);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (stacks[i].method_7960()) {
                stacks[i] = stack.method_7971(stack.method_7914());
            }
        }
        return stack.method_7947() < before;
    }

    /** Gives the stack, dropping what does not fit at the player's feet. */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960()) field_7546.method_7328(stack, false);
    }

    public void copyFrom(class_1661 other) {
        System.arraycopy(other.stacks, 0, stacks, 0, stacks.length);
        field_7545 = other.field_7545;
    }

    class_2499 writeNbt() {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].method_7960()) continue;
            class_2487 c = stacks[i].writeNbt();
            c.method_10567("Slot", (byte) i);
            list.add(c);
        }
        return list;
    }

    void readNbt(class_2499 list) {
        java.util.Arrays.fill(stacks, class_1799.field_8037);
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            int slot = c.method_10571("Slot") & 255;
            if (slot < stacks.length) stacks[slot] = class_1799.readNbt(c);
        }
    }
}
