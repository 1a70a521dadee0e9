// Stand-in for Minecraft's AnvilBlock, written from the mod's calls.
package net.minecraft;

/** An anvil: it faces a way, and using it opens the anvil screen. */
public class class_2199 extends class_2383 {
    public class_2199(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177); }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (player instanceof class_3222 sp) sp.openHandledScreen(syncId -> new class_1706(syncId, sp.method_31548()), class_2561.method_43471("container.repair"));
        return class_1269.method_29236(world.field_9236);
    }
}
