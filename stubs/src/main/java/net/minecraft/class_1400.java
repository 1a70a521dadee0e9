// Stand-in for Minecraft's ActiveTargetGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;
import java.util.function.Predicate;

/** Picks the closest entity of a kind within follow range as the target. */
public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> type;
    private final int reciprocalChance;
    private final boolean checkVisibility;
    private final Predicate<class_1309> predicate;

    public class_1400(class_1308 mob, Class<T> type, boolean checkVisibility) {
        this(mob, type, 10, checkVisibility, false, null);
    }

    /**
     * checkCanNavigate is ignored here, while in Minecraft it makes the goal reject targets the
     * mob cannot path to.
     */
    public class_1400(class_1308 mob, Class<T> type, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, Predicate<class_1309> predicate) {
        this.mob = mob;
        this.type = type;
        this.reciprocalChance = reciprocalChance;
        this.checkVisibility = checkVisibility;
        this.predicate = predicate;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    private double range() {
        class_1324 r = mob.method_5996(class_5134.field_23717);
        return r == null ? 16 : r.method_6194();
    }

    private boolean valid(class_1309 e) {
        if (e == mob || !e.method_5805()) return false;
        if (e instanceof class_1657 p && (p.method_7337() || p.method_7325())) return false;
        if (predicate != null && !predicate.test(e)) return false;
        return !checkVisibility || mob.method_6057(e);
    }

    @Override public boolean method_6264() {
        if (reciprocalChance > 0 && mob.method_59922().method_43048(reciprocalChance) != 0) return false;
        double r = range();
        T best = null;
        double bestDist = r * r;
        for (T e : mob.method_37908().method_8390(type, mob.method_5829().method_1009(r, 4, r), this::valid)) {
            double d = mob.method_5858(e);
            if (d <= bestDist) { bestDist = d; best = e; }
        }
        if (best == null) return false;
        mob.method_5980(best);
        return true;
    }

    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968();
        // Minecraft also drops a target on the same team and, with checkVisibility, one unseen for
        // a while; this stub checks only life, range and game mode.
        return t != null && t.method_5805() && mob.method_5858(t) <= range() * range() && !(t instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }

    @Override public void method_6270() { mob.method_5980(null); }
}
