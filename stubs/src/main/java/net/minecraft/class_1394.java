// Stand-in for Minecraft's WanderAroundFarGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** Now and then walks to a random spot up to ten blocks away, keeping within the home range. */
public class class_1394 extends class_1352 {
    private final class_1314 mob;
    private final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override public boolean method_6264() {
        if (mob.method_59922().method_43048(120) != 0) return false;
        for (int tries = 0; tries < 10; tries++) {
            class_2338 p = mob.method_24515().method_10069(mob.method_59922().method_43048(21) - 10, 0, mob.method_59922().method_43048(21) - 10);
            if (mob.method_18407(p)) {
                mob.method_5942().method_6337(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5, speed);
                return true;
            }
        }
        return false;
    }

    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }

    @Override public void method_6270() { mob.method_5942().method_6340(); }
}
