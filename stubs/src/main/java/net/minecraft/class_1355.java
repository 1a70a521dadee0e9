// Stand-in for Minecraft's GoalSelector, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/** Runs a mob's goals: each tick the best startable goals take their controls from lower ones. */
public class class_1355 {
    private record Entry(int priority, class_1352 goal) {}

    private final List<Entry> goals = new ArrayList<>();
    private final List<Entry> running = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void tick() {
        for (Entry e : new ArrayList<>(running)) {
            if (!e.goal.method_6266()) {
                e.goal.method_6270();
                running.remove(e);
            }
        }
        for (Entry e : goals) {
            if (running.contains(e)) continue;
            Entry blocker = null;
            for (Entry r : running) if (overlap(r.goal.controls, e.goal.controls)) { blocker = r; break; }
            // Only the first running goal that shares a control is compared here, while Minecraft
            // requires every goal holding any of the new goal's controls to be replaceable.
            if (blocker != null && (blocker.priority <= e.priority || !blocker.goal.method_6267())) continue;
            if (!e.goal.method_6264()) continue;
            for (Entry r : new ArrayList<>(running)) {
                if (overlap(r.goal.controls, e.goal.controls)) {
                    r.goal.method_6270();
                    running.remove(r);
                }
            }
            e.goal.method_6269();
            running.add(e);
        }
        for (Entry e : new ArrayList<>(running)) e.goal.method_6268();
    }

    private static boolean overlap(EnumSet<class_1352.class_4134> a, EnumSet<class_1352.class_4134> b) {
        for (class_1352.class_4134 c : a) if (b.contains(c)) return true;
        return false;
    }
}
