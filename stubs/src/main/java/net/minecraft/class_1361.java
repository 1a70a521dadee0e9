// Stand-in for Minecraft's LookAtEntityGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** Now and then looks at the closest entity of a kind within range, for a few seconds. */
public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> type;
    private final float range;
    private class_1297 target;
    private int ticks;

    public class_1361(class_1308 mob, Class<? extends class_1309> type, float range) {
        this.mob = mob;
        this.type = type;
        this.range = range;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        if (mob.method_59922().method_43057() >= 0.02f) return false;
        // Minecraft looks at the mob's attack target when it has one, while this stub always
        // searches for the nearest entity of the given kind.
        target = null;
        double best = range * range;
        for (class_1309 e : mob.method_37908().method_8390(type, mob.method_5829().method_1014(range), e -> e != mob)) {
            double d = mob.method_5858(e);
            if (d < best) { best = d; target = e; }
        }
        return target != null;
    }

    @Override public boolean method_6266() { return target != null && target.method_5805() && ticks > 0 && mob.method_5858(target) <= range * range; }

    @Override public void method_6269() { ticks = 40 + mob.method_59922().method_43048(40); }

    @Override public void method_6270() { target = null; }

    @Override public void method_6268() {
        mob.method_5988().method_35111(target);
        ticks--;
    }
}
