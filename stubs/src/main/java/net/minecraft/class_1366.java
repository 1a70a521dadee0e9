// Stand-in for Minecraft's MeleeAttackGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** Chases the target and hits it when in reach, once a second. */
public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenIdle;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenIdle) {
        this.mob = mob;
        this.speed = speed;
        this.pauseWhenIdle = pauseWhenIdle;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        class_1309 t = mob.method_5968();
        return t != null && t.method_5805() && mob.method_18407(t.method_24515());
    }

    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968();
        // Minecraft also ends the goal when navigation goes idle, or, with pauseWhenIdle set, when
        // the target leaves the walk range; this stub never reads that flag.
        return t != null && t.method_5805() && !(t instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }

    @Override public void method_6269() { cooldown = 0; }

    @Override public void method_6270() { mob.method_5942().method_6340(); }

    @Override public void method_6268() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        mob.method_5988().method_35111(t);
        mob.method_5942().method_6335(t, speed);
        if (cooldown > 0) cooldown--;
        double reach = mob.method_17681() * 2.0 * mob.method_17681() * 2.0 + t.method_17681();
        if (cooldown == 0 && mob.method_5858(t) <= reach + 1.0) {
            cooldown = 20;
            mob.method_6121(t);
        }
    }
}
