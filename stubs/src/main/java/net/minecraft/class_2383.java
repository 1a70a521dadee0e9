// Stand-in for Minecraft's HorizontalFacingBlock, written from the mod's calls.
package net.minecraft;

/** A block that faces one of the four horizontal directions. */
public abstract class class_2383 extends class_2248 {
    public static final class_2753 field_11177 = class_2741.field_12481;

    protected class_2383(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_28498(field_11177) ? state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177))) : state;
    }
}
