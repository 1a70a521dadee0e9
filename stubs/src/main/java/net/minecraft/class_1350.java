// Stand-in for Minecraft's FollowOwnerGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** Walks to the owner when farther than the start distance, until within the stop distance; teleports when far behind. */
public class class_1350 extends class_1352 {
    private final class_1321 tameable;
    private final double speed;
    private final float maxDistance, minDistance;
    private class_1309 owner;

    public class_1350(class_1321 tameable, double speed, float minDistance, float maxDistance) {
        this.tameable = tameable;
        this.speed = speed;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        class_1309 o = tameable.method_35057();
        if (o == null || o instanceof class_1657 p && p.method_7325()) return false;
        if (tameable.method_5858(o) < minDistance * minDistance) return false;
        owner = o;
        return true;
    }

    @Override public boolean method_6266() {
        return owner != null && owner.method_5805() && tameable.method_5942().method_6357() == false
                && tameable.method_5858(owner) > maxDistance * maxDistance;
    }

    @Override public void method_6270() {
        owner = null;
        tameable.method_5942().method_6340();
    }

    @Override public void method_6268() {
        tameable.method_5988().method_35111(owner);
        if (tameable.method_5858(owner) >= 144.0) {
            // Minecraft tries up to ten random safe spots near the owner and may not teleport at
            // all, while this stub always moves to one block east of the owner with no checks.
            tameable.method_5859(owner.method_23317() + 1, owner.method_23318(), owner.method_23321());
            tameable.method_5942().method_6340();
        } else {
            tameable.method_5942().method_6335(owner, speed);
        }
    }
}
