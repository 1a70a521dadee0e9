// Stand-in for Minecraft's LookControl, written from the mod's calls.
package net.minecraft;

/** Turns the mob's head toward what it looks at. */
public class class_1333 {
    private final class_1308 mob;
    private class_243 lookAt;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_35111(class_1297 entity) { lookAt = entity.method_33571(); }

    public void method_6230(double x, double y, double z) { lookAt = new class_243(x, y, z); }

    void tick() {
        if (lookAt == null) return;
        double dx = lookAt.field_1352 - mob.method_23317(), dz = lookAt.field_1350 - mob.method_23321();
        double dy = lookAt.field_1351 - mob.method_23320();
        mob.field_6241 = (float) Math.toDegrees(Math.atan2(-dx, dz));
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        lookAt = null;
    }
}
