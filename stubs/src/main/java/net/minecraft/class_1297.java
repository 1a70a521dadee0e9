// Stand-in for Minecraft's Entity, written from the mod's calls.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Anything in a world that is not a block: a position, a velocity, a box, tracked data and NBT. */
public abstract class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private final class_5819 random = class_5819.method_43047();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean onGround;
    private boolean removed;
    private boolean sneaking, sprinting, invisible, invulnerable, noGravity;
    private class_2561 customName;
    private boolean customNameVisible;
    private int fireTicks;
    public int field_6012;
    public double field_6014, field_6036, field_5969;
    public double field_6038, field_5971, field_5989;
    public float field_5982, field_6004;
    public boolean field_6037;
    protected final class_2945 field_6011;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56914();
    }

    /** Declares the tracked data of the entity; subclasses add theirs after calling super. */
    protected void method_5693(class_2945.class_9222 builder) {}

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return world; }

    public void setWorld(class_1937 world) { this.world = world; }

    public MinecraftServer method_5682() { return world instanceof class_3218 sw ? sw.method_8503() : null; }

    public class_8109 method_48923() { return world.method_48963(); }

    public class_5819 method_59922() { return random; }

    public UUID method_5667() { return uuid; }

    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public float method_17681() { return type.width(); }

    public float method_17682() { return type.height(); }

    public float method_5751() { return method_17682() * 0.85f; }

    public double method_23320() { return y + method_5751(); }

    public class_243 method_33571() { return new class_243(x, method_23320(), z); }

    public class_238 method_5829() {
        double w = method_17681() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) { method_23327(pos.field_1352, pos.field_1351, pos.field_1350); }

    /** Places the entity and its previous position, as on spawning. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
        field_6014 = field_6038 = x;
        field_6036 = field_5971 = y;
        field_5969 = field_5989 = z;
        method_36456(yaw);
        method_36457(pitch);
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public void method_5859(double x, double y, double z) {
        method_5808(x, y, z, yaw, pitch);
    }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public void method_36457(float pitch) { this.pitch = Math.max(-90, Math.min(90, pitch)); }

    /** The unit vector the entity looks along. */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        double c = Math.cos(p);
        return new class_243(Math.sin(w) * c, -Math.sin(p), Math.cos(w) * c);
    }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 v) { this.velocity = v; }

    public void method_5762(double x, double y, double z) { method_18799(velocity.method_1031(x, y, z)); }

    public boolean method_24828() { return onGround; }

    public void method_24830(boolean onGround) { this.onGround = onGround; }

    public double method_5858(class_1297 o) { return method_19538().method_1025(o.method_19538()); }

    public double method_5707(class_243 v) { return method_19538().method_1025(v); }

    public float method_5739(class_1297 o) { return (float) Math.sqrt(method_5858(o)); }

    public boolean method_5715() { return sneaking; }

    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    public boolean method_5767() { return invisible; }

    public void method_5648(boolean invisible) { this.invisible = invisible; }

    public boolean method_5655() { return invulnerable; }

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean method_5740() { return noGravity; }

    public boolean method_5810() { return !removed; }

    public boolean method_5863() { return !removed; }

    public boolean method_7325() { return false; }

    /** A player used this entity; PASS lets the item in hand act instead. */
    public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public class_2561 method_5477() { return customName != null ? customName : method_5864().method_5897(); }

    public void method_5665(class_2561 name) { this.customName = name; }

    public void method_5880(boolean visible) { this.customNameVisible = visible; }

    public boolean method_5809() { return fireTicks > 0; }

    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, Math.round(seconds * 20)); }

    public void method_5646() { fireTicks = 0; }

    public boolean method_5753() { return type.method_19946(); }

    public boolean method_5805() { return !removed; }

    public boolean method_31481() { return removed; }

    public void method_31472() { removed = true; }

    public void method_5768() { method_31472(); }

    /** Damage with nothing but the fact of it: plain entities take none. */
    public boolean method_5643(class_1282 source, float amount) { return false; }

    /**
     * In this stub, air is never stored or used up. It reads 0 while the eyes are in water and the
     * full 300 otherwise, whereas Minecraft keeps an air supply that falls tick by tick underwater
     * and refills afterwards.
     */
    public int method_5669() { return method_5777(class_3486.field_15517) ? 0 : method_5748(); }

    public int method_5748() { return 300; }

    /** Whether the eyes are in the fluid. */
    public boolean method_5777(class_6862<class_3611> fluid) {
        return method_37908().method_8320(class_2338.method_49637(x, method_23320(), z)).method_26227().method_15767(fluid);
    }

    public boolean method_5799() {
        return world.method_8320(method_24515()).method_26227().method_15767(class_3486.field_15517);
    }

    /**
     * In Minecraft, the base entity tick runs only the shared part and each entity kind moves
     * itself. Here, every entity that is not living also falls 0.04 per tick unless it has no
     * gravity, moves, and keeps 98 percent of its velocity.
     */
    public void method_5773() {
        method_5670();
        if (!(this instanceof class_1309)) {
            if (!noGravity) velocity = velocity.method_1031(0, -0.04, 0);
            method_5784(velocity);
            velocity = velocity.method_1021(0.98);
        }
    }

    /** The part of a tick every entity runs: age, last position, burning. */
    public void method_5670() {
        field_6012++;
        field_6014 = field_6038 = x;
        field_6036 = field_5971 = y;
        field_5969 = field_5989 = z;
        field_5982 = yaw;
        field_6004 = pitch;
        if (fireTicks > 0) {
            if (method_5753() || method_5799()) fireTicks = 0;
            else {
                if (fireTicks % 20 == 0 && !world.field_9236) method_5643(method_48923().method_48817(), 1.0f);
                fireTicks--;
            }
        }
    }

    /** Moves by the vector, one axis at a time, stopping at solid blocks; a one-block step is climbed. */
    public void method_5784(class_243 movement) {
        double dy = reach(0, movement.field_1351, 0);
        y += dy;
        boolean hitY = dy != movement.field_1351;
        boolean hitX = !moveHorizontal(movement.field_1352, 0);
        boolean hitZ = !moveHorizontal(0, movement.field_1350);
        onGround = hitY && movement.field_1351 < 0 || collide(0, -0.01, 0);
        velocity = new class_243(hitX ? 0 : velocity.field_1352, hitY ? 0 : velocity.field_1351, hitZ ? 0 : velocity.field_1350);
    }

    private boolean moveHorizontal(double dx, double dz) {
        if (dx == 0 && dz == 0) return true;
        if (!collide(dx, 0, dz)) {
            x += dx;
            z += dz;
            return true;
        }
        // Unlike Minecraft, collision here only tests whole block cells whose state blocks
        // movement, never the block shapes. An entity on the ground also climbs a full block at
        // once, while Minecraft's default step height is 0.6 blocks.
        if (onGround && !collide(dx, 1.0, dz) && !collide(0, 1.0, 0)) {
            y += 1.0;
            x += dx;
            z += dz;
            return true;
        }
        return false;
    }

    /** How much of the vertical move fits before a block is hit. */
    private double reach(double dx, double dy, double dz) {
        if (dy == 0 || !collide(dx, dy, dz)) return dy;
        double lo = 0, hi = dy;
        for (int i = 0; i < 12; i++) {
            double mid = (lo + hi) / 2;
            if (collide(dx, mid, dz)) hi = mid; else lo = mid;
        }
        return lo;
    }

    private boolean collide(double dx, double dy, double dz) {
        class_238 box = method_5829().method_989(dx, dy, dz);
        int x0 = (int) Math.floor(box.field_1323), x1 = (int) Math.floor(box.field_1320 - 1.0E-7);
        int y0 = (int) Math.floor(box.field_1322), y1 = (int) Math.floor(box.field_1325 - 1.0E-7);
        int z0 = (int) Math.floor(box.field_1321), z1 = (int) Math.floor(box.field_1324 - 1.0E-7);
        for (int bx = x0; bx <= x1; bx++)
            for (int by = y0; by <= y1; by++)
                for (int bz = z0; bz <= z1; bz++)
                    if (world.method_8320(new class_2338(bx, by, bz)).blocksMovement()) return true;
        return false;
    }

    /** Writes the entity: position, motion, rotation, id, name, then its own data. */
    public class_2487 method_5647(class_2487 nbt) {
        class_2499 pos = new class_2499();
        for (double d : new double[]{x, y, z}) pos.add(new NbtNumber(class_2520.TYPE_DOUBLE, d));
        nbt.method_10566("Pos", pos);
        class_2499 motion = new class_2499();
        for (double d : new double[]{velocity.field_1352, velocity.field_1351, velocity.field_1350}) motion.add(new NbtNumber(class_2520.TYPE_DOUBLE, d));
        nbt.method_10566("Motion", motion);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_25927("UUID", uuid);
        // In Minecraft, this save method does not write the id; only saving the entity as a whole
        // adds it. Here, the id goes into every save.
        nbt.method_10582("id", class_7923.field_41177.method_10221(type).toString());
        // The custom name is stored as its plain string here. Minecraft stores it as a serialized
        // text component, so any styling is lost on a round trip through this stub.
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        nbt.method_10556("CustomNameVisible", customNameVisible);
        nbt.method_10556("Invulnerable", invulnerable);
        nbt.method_10556("NoGravity", noGravity);
        nbt.method_10569("Fire", fireTicks);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", class_2520.TYPE_DOUBLE);
        if (pos.size() == 3) {
            method_5808(((NbtNumber) pos.get(0)).value().doubleValue(), ((NbtNumber) pos.get(1)).value().doubleValue(),
                    ((NbtNumber) pos.get(2)).value().doubleValue(), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        }
        class_2499 motion = nbt.method_10554("Motion", class_2520.TYPE_DOUBLE);
        if (motion.size() == 3) {
            velocity = new class_243(((NbtNumber) motion.get(0)).value().doubleValue(), ((NbtNumber) motion.get(1)).value().doubleValue(),
                    ((NbtNumber) motion.get(2)).value().doubleValue());
        }
        if (nbt.method_10545("UUID")) uuid = nbt.method_25926("UUID");
        customName = nbt.method_10545("CustomName") ? class_2561.method_43470(nbt.method_10558("CustomName")) : null;
        customNameVisible = nbt.method_10577("CustomNameVisible");
        invulnerable = nbt.method_10577("Invulnerable");
        noGravity = nbt.method_10577("NoGravity");
        fireTicks = nbt.method_10550("Fire");
        method_5749(nbt);
    }

    public void method_5652(class_2487 nbt) {}

    public void method_5749(class_2487 nbt) {}

    @Override
    public String toString() {
        return method_5477().getString() + String.format(" at %.1f, %.1f, %.1f", x, y, z);
    }
}
