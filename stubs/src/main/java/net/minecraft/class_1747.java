// Stand-in for Minecraft's BlockItem, written from the mod's calls.
package net.minecraft;

/** An item that places its block. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.putIfAbsent(block, this);
    }

    @Override
    public String method_7876() { return block.method_9539(); }

    /** Whether the state may go at the context's position: the spot can be built in and the block can stand there. */
    protected boolean method_7709(class_1750 context, class_2680 state) {
        return state.method_26184(context.method_8045(), context.method_8037());
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 place = new class_1750(context);
        if (!place.method_7716()) return class_1269.field_5814;
        class_2680 state = block.method_9605(place);
        if (state == null || !method_7709(place, state)) return class_1269.field_5814;
        class_1937 world = place.method_8045();
        if (!world.field_9236) {
            world.method_8652(place.method_8037(), state, 11);
            class_1657 player = place.method_8036();
            if (player == null || !player.method_7337()) place.method_8041().method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
