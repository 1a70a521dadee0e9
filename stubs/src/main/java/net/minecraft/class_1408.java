// Stand-in for Minecraft's EntityNavigation, written from the mod's calls.
package net.minecraft;

/** Walks the mob straight toward a target spot or entity, at a speed factor of its movement speed. */
public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private class_1297 targetEntity;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    /**
     * This always returns true, while Minecraft's navigation returns false when it finds no path;
     * this stub moves in a straight line without pathfinding.
     */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.target = null;
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        target = null;
        targetEntity = null;
    }

    public boolean method_6357() { return target == null && targetEntity == null; }

    void tick() {
        class_243 goal = targetEntity != null ? targetEntity.method_19538() : target;
        if (goal == null) return;
        double dx = goal.field_1352 - mob.method_23317(), dz = goal.field_1350 - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < (targetEntity != null ? 1.0 : 0.5)) {
            if (targetEntity == null) method_6340();
            return;
        }
        class_1324 attr = mob.method_5996(class_5134.field_23719);
        double step = Math.min(dist, (attr == null ? 0.25 : attr.method_6194()) * speed * 0.9);
        class_243 v = mob.method_18798();
        mob.method_18799(new class_243(dx / dist * step, v.field_1351, dz / dist * step));
        mob.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        mob.field_6283 = mob.method_36454();
    }
}
