// Stand-in for Minecraft's AnvilScreenHandler, written from the mod's calls.
package net.minecraft;

/** The anvil: an input, an addition and the output; the output costs levels, and taking it uses up the inputs. */
public class class_1706 extends class_1703 {
    private final class_1277 inputs = new class_1277(2) {
        @Override public void method_5431() { class_1706.this.method_7609(this); }
    };
    private final class_1731 output = new class_1731();
    private final class_3915 field_7770 = class_3915.method_17403();
    private int field_7776;

    public class_1706(int syncId, class_1661 inventory) {
        super(syncId);
        this.owner = inventory.field_7546;
        addSlot(new class_1735(inputs, 0, 27, 47));
        addSlot(new class_1735(inputs, 1, 76, 47));
        addSlot(new class_1735(output, 0, 134, 47) {
            @Override public boolean method_7680(class_1799 stack) { return false; }

            @Override public boolean method_7674(class_1657 player) { return canTakeOutput(player, method_7681()); }

            @Override public void method_7667(class_1657 player, class_1799 stack) { onTakeOutput(player); }
        });
        addPlayerSlots(inventory, 8, 84);
    }

    public int levelCost() { return field_7770.method_17407(); }

    @Override
    public void method_7609(class_1263 inventory) {
        if (inventory == inputs) updateResult();
        super.method_7609(inventory);
    }

    /**
     * The game's own anvil work (repairs, renames, enchantments) has no counterpart here: the output stays empty.
     * The repair usage is only ever set by such work, so it is left as it is.
     */
    public void updateResult() {
        output.method_5447(0, class_1799.field_8037);
        field_7770.method_17404(0);
    }

    /** Whether the player may take the output: it must cost at least a level and the player must have them. */
    protected boolean canTakeOutput(class_1657 player, boolean present) {
        return (player.method_7337() || player.experience() >= field_7770.method_17407()) && field_7770.method_17407() > 0;
    }

    private void onTakeOutput(class_1657 player) {
        if (!player.method_7337()) player.method_7255(-field_7770.method_17407());
        inputs.method_5447(0, class_1799.field_8037);
        class_1799 addition = inputs.method_5438(1);
        if (field_7776 > 0 && addition.method_7947() > field_7776) {
            addition.method_7934(field_7776);
            inputs.method_5447(1, addition);
        } else {
            inputs.method_5447(1, class_1799.field_8037);
        }
        field_7770.method_17404(0);
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    @Override public class_1799 quickMove(class_1657 player, int index) { return moveBetween(index, 3, 3, 39); }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        giveBack(player, inputs);
    }
}
