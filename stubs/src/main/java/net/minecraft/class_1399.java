// Stand-in for Minecraft's RevengeGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** Targets whatever last hurt the mob. */
public class class_1399 extends class_1352 {
    private final class_1314 mob;
    private int lastSeen;
    private boolean group;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    /** Also sets nearby mobs of the same kind on the attacker. */
    public class_1399 method_6318(Class<?>... noHelpTypes) {
        group = true;
        return this;
    }

    @Override public boolean method_6264() {
        class_1309 a = mob.method_6065();
        return a != null && a.method_5805() && mob.method_6117() != lastSeen && !(a instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }

    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968();
        return t != null && t.method_5805();
    }

    @Override public void method_6269() {
        class_1309 a = mob.method_6065();
        mob.method_5980(a);
        lastSeen = mob.method_6117();
        if (group) {
            for (class_1308 other : mob.method_37908().method_8390(mob.getClass(), mob.method_5829().method_1014(10), e -> e != mob && e.method_5968() == null)) {
                other.method_5980(a);
            }
        }
    }
}
