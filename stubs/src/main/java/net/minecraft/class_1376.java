// Stand-in for Minecraft's LookAroundGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** Now and then turns the head to a random side for a moment. */
public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private int ticks;
    private double dx, dz;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override public boolean method_6264() { return mob.method_59922().method_43057() < 0.02f; }

    @Override public boolean method_6266() { return ticks >= 0; }

    @Override public void method_6269() {
        double a = Math.PI * 2 * mob.method_59922().method_43058();
        dx = Math.cos(a);
        dz = Math.sin(a);
        ticks = 20 + mob.method_59922().method_43048(20);
    }

    @Override public void method_6268() {
        ticks--;
        mob.method_5988().method_6230(mob.method_23317() + dx, mob.method_23320(), mob.method_23321() + dz);
    }
}
