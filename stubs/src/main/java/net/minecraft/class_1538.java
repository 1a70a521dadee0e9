// Stand-in for Minecraft's LightningEntity, written from the mod's calls.
package net.minecraft;

/** A lightning bolt: unless cosmetic it burns and hurts what stands near its strike, then it fades. */
public class class_1538 extends class_1297 {
    private boolean cosmetic;
    private int life = 2;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    public void method_24203(double x, double y, double z) { method_5808(x, y, z, method_36454(), method_36455()); }

    @Override
    public void method_5773() {
        method_5670();
        if (field_6012 == 1 && !cosmetic && !method_37908().field_9236) {
            for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1009(3, 6, 3), class_1297::method_5805)) {
                e.method_5639(8.0f);
                e.method_5643(method_48923().method_48820(), 5.0f);
            }
        }
        if (--life < 0) method_31472();
    }
}
