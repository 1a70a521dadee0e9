// Stand-in for Minecraft's ProjectileEntity, written from the mod's calls.
package net.minecraft;

import java.util.UUID;

/** Something thrown or shot: it flies by its velocity and calls method_7488 on what it hits. */
public abstract class class_1676 extends class_1297 {
    private UUID ownerId;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public class_1297 method_24921() {
        if (owner == null && ownerId != null && method_37908() instanceof class_3218 sw) owner = sw.method_14190(ownerId);
        return owner;
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerId = owner == null ? null : owner.method_5667();
    }

    /** Aims along the shooter's look, with a pitch offset, at the speed given. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch + roll), w = Math.toRadians(yaw);
        double x = -Math.sin(w) * Math.cos(Math.toRadians(pitch));
        double y = -Math.sin(p);
        double z = Math.cos(w) * Math.cos(Math.toRadians(pitch));
        method_7485(x, y, z, speed, divergence);
        class_243 sv = shooter.method_18798();
        method_18799(method_18798().method_1031(sv.field_1352, shooter.method_24828() ? 0 : sv.field_1351, sv.field_1350));
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 v = new class_243(x, y, z).method_1029();
        class_5819 r = method_59922();
        v = v.method_1031(r.method_43058() * 0.0075 * divergence, r.method_43058() * 0.0075 * divergence, r.method_43058() * 0.0075 * divergence);
        method_18799(v.method_1021(speed));
    }

    /** Downward pull per tick. */
    protected double gravity() { return 0.0; }

    @Override
    public void method_5773() {
        method_5670();
        class_243 from = method_19538(), v = method_18798();
        class_239 hit = method_37908().raycastProjectile(this, from, from.method_1019(v));
        if (hit != null && !method_37908().field_9236) {
            method_7488(hit);
            if (method_31481()) return;
        }
        method_23327(from.field_1352 + v.field_1352, from.field_1351 + v.field_1351, from.field_1350 + v.field_1350);
        method_18799(v.method_1021(0.99).method_1031(0, -gravity(), 0));
        if (field_6012 > 1200) method_31472();
    }

    /** Called with what the projectile hit: an entity or a block. */
    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 e) method_7454(e);
        else if (hit instanceof class_3965 b) method_24920(b);
    }

    protected void method_7454(class_3966 hit) {}

    protected void method_24920(class_3965 hit) {}

    /** Whether the projectile can hit the entity: living, and not its owner while close. */
    public boolean canHit(class_1297 e) {
        return e instanceof class_1309 && e.method_5805() && e.method_5863() && !e.method_7325() && (e != method_24921() || field_6012 > 5);
    }
}
