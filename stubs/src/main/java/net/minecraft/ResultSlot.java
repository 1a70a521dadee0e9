// Stand-in for Minecraft's crafting result slot, written from the mod's calls.
package net.minecraft;

/** The output slot of a crafting grid: nothing goes in; taking the result uses up one of each ingredient. */
public class ResultSlot extends class_1735 {
    private final class_8566 input;

    public ResultSlot(class_8566 input, class_1263 result, int index, int x, int y) {
        super(result, index, x, y);
        this.input = input;
    }

    @Override public boolean method_7680(class_1799 stack) { return false; }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        for (int i = 0; i < input.method_5439(); i++) {
            if (!input.method_5438(i).method_7960()) input.method_5434(i, 1);
        }
        input.method_5431();
    }
}
