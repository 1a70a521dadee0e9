// Stand-in for Minecraft's SmallFireballEntity, written from the mod's calls.
package net.minecraft;

/** A small fireball: it flies straight, burns and hurts what it hits, and sets fire where it lands. */
public class class_1677 extends class_1676 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) { super(type, world); }

    public class_1677(class_1937 world, class_1309 owner, class_243 velocity) {
        this(class_1299.field_6049, world);
        method_7432(owner);
        method_5808(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), owner.method_36454(), owner.method_36455());
        method_18799(velocity.method_1029().method_1021(Math.max(0.1, velocity.method_1033())));
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (method_37908().field_9236) return;
        class_1297 target = hit.method_17782();
        target.method_5639(5.0f);
        target.method_5643(method_48923().method_48804(this, method_24921()), 5.0f);
    }

    @Override
    protected void method_24920(class_3965 hit) {
        if (method_37908().field_9236) return;
        // Fire is placed whatever the owner in this stub, unlike Minecraft, where a mob's fireball
        // sets fire only when the mobGriefing rule is on.
        class_2338 fire = hit.method_17777().method_10093(hit.method_17780());
        if (method_37908().method_8320(fire).method_26215()) method_37908().method_8652(fire, class_2246.field_10036.method_9564(), 3);
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        if (!method_37908().field_9236) method_31472();
    }
}
