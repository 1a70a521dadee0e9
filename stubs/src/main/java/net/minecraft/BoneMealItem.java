// Stand-in for Minecraft's bone meal item, written from the mod's calls.
package net.minecraft;

/** Bone meal: used on a block that can be fertilized, it makes it grow (on the server) and is used up. */
public class BoneMealItem extends class_1792 {
    public BoneMealItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        if (!(state.method_26204() instanceof class_2256 plant) || !plant.method_9651(world, pos, state)) return class_1269.field_5811;
        if (world instanceof class_3218 server) {
            if (plant.method_9650(world, world.method_8409(), pos, state)) plant.method_9652(server, world.method_8409(), pos, state);
            context.method_8041().method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
