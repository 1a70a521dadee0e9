// Stand-in for Minecraft's ItemPlacementContext, written from the mod's calls.
package net.minecraft;

/** Placing a block: the spot is the hit block if it can be replaced, else the one next to it. */
public class class_1750 extends class_1838 {
    private final class_2338 pos;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.hit());
        class_2338 hitPos = context.method_8037();
        this.pos = context.method_8045().method_8320(hitPos).method_45474() ? hitPos : hitPos.method_10093(context.method_8038());
    }

    @Override public class_2338 method_8037() { return pos; }

    public boolean method_7716() { return method_8045().method_8320(pos).method_45474(); }
}
