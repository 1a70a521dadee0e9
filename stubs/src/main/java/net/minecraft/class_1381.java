// Stand-in for Minecraft's ProjectileAttackGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** Keeps the target within range and sight, and attacks from afar at a fixed interval. */
public class class_1381 extends class_1352 {
    private final class_1308 mob;
    private final class_1603 owner;
    private final double speed;
    private final int interval;
    private final float maxRange;
    private int cooldown = -1;
    private int seen;

    public class_1381(class_1603 mob, double speed, int interval, float maxRange) {
        this.owner = mob;
        this.mob = (class_1308) mob;
        this.speed = speed;
        this.interval = interval;
        this.maxRange = maxRange;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        class_1309 t = mob.method_5968();
        return t != null && t.method_5805();
    }

    @Override public void method_6270() {
        seen = 0;
        cooldown = -1;
        // Minecraft's goal leaves navigation running when it stops, and it stays active while a
        // living target remains and navigation is not idle; this stub does neither.
        mob.method_5942().method_6340();
    }

    @Override public void method_6268() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        double d = mob.method_5858(t);
        boolean visible = mob.method_6057(t);
        seen = visible ? seen + 1 : 0;
        if (d <= maxRange * maxRange && seen >= 5) mob.method_5942().method_6340();
        else mob.method_5942().method_6335(t, speed);
        mob.method_5988().method_35111(t);
        if (--cooldown == 0) {
            if (!visible) return;
            float pull = (float) Math.sqrt(d) / maxRange;
            owner.method_7105(t, Math.max(0.1f, Math.min(1.0f, pull)));
            cooldown = interval;
        } else if (cooldown < 0) {
            cooldown = interval;
        }
    }
}
