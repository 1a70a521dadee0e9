// Stand-in for Minecraft's Block, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

/** A kind of block, with its states. */
public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.stateManager = builder.build(class_2680::new);
        this.defaultState = stateManager.method_11664();
    }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_4970.class_2251.method_9637()));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return method_54094(class_2248::new); }

    /** A box in sixteenths of a block. */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }

    public final class_2680 method_9564() { return defaultState; }

    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    /** The state placed by an item; null means it cannot be placed. */
    public class_2680 method_9605(class_1750 context) { return defaultState; }

    /** Called as a player breaks the block; the state returned is what breaks. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }

    public class_1792 method_8389() {
        class_1792 item = class_1792.BLOCK_ITEMS.get(this);
        return item != null ? item : class_1802.field_8162;
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    /** What the block drops, from its loot table. */
    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        // Ignores pos and blockEntity and passes only state and world to the loot lookup, while
        // the game builds a loot context from them, so drops that depend on position or contents
        // are lost.
        return LootTables.blockDrops(state, world);
    }

    public static void method_9497(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        for (class_1799 stack : method_9562(state, world, pos, blockEntity)) method_9577(world, pos, stack);
    }

    /** Drops the stack as an item at the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        world.method_8649(item);
    }

    // what the host asks of every block

    boolean isAir() { return settings.air; }

    boolean collides(class_2680 state) { return settings.collidable && !settings.air && !settings.liquid; }

    boolean fullCube() { return settings.opaque; }

    boolean replaceable(class_2680 state) { return settings.replaceable; }

    /**
     * Any liquid block gives water's fluid state, lava included, and the state argument is
     * ignored.
     */
    class_3610 fluidState(class_2680 state) { return settings.liquid ? class_3610.WATER : class_3610.EMPTY; }

    public float hardness() { return settings.hardness; }

    public List<class_1799> dropsWithoutTable() {
        List<class_1799> drops = new ArrayList<>();
        class_1792 item = method_8389();
        if (item != class_1802.field_8162) drops.add(new class_1799(item));
        return drops;
    }

    @Override
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
