// Stand-in for Minecraft's SimpleInventory, written from the mod's calls.
package net.minecraft;

/** A fixed number of slots in a list. */
public class class_1277 implements class_1263 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        stacks = new class_1799[size];
        java.util.Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override public int method_5439() { return stacks.length; }

    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037; }

    @Override public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
        method_5431();
    }
}
