// Stand-in for Minecraft's World, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/** A world: a map from position to block state over a generator's terrain, block entities, and a list of entities. */
public abstract class class_1937 implements class_4538, class_1924 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("the_nether"));

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> key;
    protected final class_1928 gameRules;
    private final class_8109 damageSources = new class_8109();

    protected class_1937(class_5321<class_1937> key, boolean isClient, class_1928 gameRules) {
        this.key = key;
        this.field_9236 = isClient;
        this.gameRules = gameRules;
    }

    public class_5321<class_1937> method_27983() { return key; }

    public boolean method_8608() { return field_9236; }

    public class_5819 method_8409() { return field_9229; }

    public class_8109 method_48963() { return damageSources; }

    public class_1928 method_8450() { return gameRules; }

    // blocks

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return false; }

    /** Tells the clients a block changed; the stand-in client reads the server's blocks, so nothing is sent. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}

    /** Breaks the block, dropping its loot unless told not to. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop && this instanceof class_3218 sw) class_2248.method_9497(state, sw, pos, method_8321(pos));
        return method_8652(pos, state.method_26227().method_15769() ? class_2246.field_10124.method_9564() : state.method_26227().blockState(), 3);
    }

    // entities

    public boolean method_8649(class_1297 entity) { return false; }

    public abstract List<? extends class_1297> entities();

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities())) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8390(class_1297.class, box, e -> e != except);
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 e : entities()) if (e instanceof class_1657 p && p.method_5667().equals(uuid)) return p;
        return null;
    }

    // sound, particles, events: the stand-in plays and shows none

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    /** A sound heard only on this client. */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {}

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}

    public void method_20290(int eventId, class_2338 pos, int data) {}

    // explosions and rays

    public enum class_7867 { field_40888, field_40889, field_40890, field_40891, field_40892 }

    /** Hurts the living within twice the power, more the closer they are; NONE breaks no blocks. */
    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        if (field_9236) return;
        class_243 centre = new class_243(x, y, z);
        double reach = power * 2.0;
        for (class_1309 e : method_8390(class_1309.class, new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), class_1297::method_5805)) {
            // Damage here falls off with distance alone, with no exposure or line-of-sight test,
            // so walls shield no one, unlike the game's explosion.
            double d = Math.sqrt(e.method_5707(centre)) / reach;
            if (d > 1.0) continue;
            float damage = (float) ((1.0 - d) * (1.0 - d) * 7.0 * power + 1.0);
            e.method_5643(damageSources.method_48805(source, source), damage);
            class_243 push = e.method_19538().method_1020(centre).method_1029().method_1021(1.0 - d);
            e.method_5762(push.field_1352, push.field_1351, push.field_1350);
        }
        // Breaks every block within power of the centre that is not air, bedrock or holding fluid,
        // ignoring blast resistance, randomness and the mobGriefing rule, and drops all its loot;
        // the game casts rays that weaken through resistant blocks.
        if (type != class_7867.field_40888) {
            int r = (int) Math.ceil(power);
            for (class_2338 p : class_2338.method_10097(class_2338.method_49637(x - r, y - r, z - r), class_2338.method_49637(x + r, y + r, z + r))) {
                class_2680 s = method_8320(p);
                if (p.method_46558().method_1022(centre) <= power && !s.method_26215() && !s.method_27852(class_2246.field_9987) && s.method_26227().method_15769()) {
                    method_22352(p, true);
                }
            }
        }
    }

    /** The first block the ray meets, or a miss at its end. */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.start(), to = context.end();
        double len = from.method_1022(to);
        class_243 dir = to.method_1020(from).method_1029();
        // Samples the ray every 0.05 blocks and tests whole block states rather than collision
        // shapes, so the hit point is the first sample inside a block, not the exact face crossing
        // the game's raycast returns.
        for (double d = 0; d <= len; d += 0.05) {
            class_243 p = from.method_1019(dir.method_1021(d));
            class_2338 pos = class_2338.method_49638(p);
            class_2680 state = method_8320(pos);
            boolean hit = context.shape() == class_3959.class_3960.field_17558 ? state.blocksMovement() : !state.method_26215() && state.method_26227().method_15769();
            if (!hit && context.fluid() != class_3959.class_242.field_1348 && !state.method_26227().method_15769()) hit = true;
            if (hit) return new class_3965(p, faceHit(p, dir, pos), pos, false);
        }
        return class_3965.method_17778(to, class_2350.method_10150(0), class_2338.method_49638(to));
    }

    /**
     * Picks the face from the ray's largest axis, not the face actually entered, so a glancing hit
     * can report the wrong side.
     */
    private static class_2350 faceHit(class_243 p, class_243 dir, class_2338 pos) {
        double ax = Math.abs(dir.field_1352), ay = Math.abs(dir.field_1351), az = Math.abs(dir.field_1350);
        if (ay >= ax && ay >= az) return dir.field_1351 > 0 ? class_2350.field_11033 : class_2350.field_11036;
        if (ax >= az) return dir.field_1352 > 0 ? class_2350.field_11039 : class_2350.field_11034;
        return dir.field_1350 > 0 ? class_2350.field_11043 : class_2350.field_11035;
    }

    /** What a projectile moving from one point to another hits first: a living entity or a block. */
    public class_239 raycastProjectile(class_1676 projectile, class_243 from, class_243 to) {
        class_3965 block = method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, projectile));
        class_243 end = block.method_17783() == class_239.class_240.field_1333 ? to : block.method_17784();
        class_3966 entity = class_1675.method_18077(this, projectile, from, end, projectile.method_5829().method_18804(end.method_1020(from)).method_1014(0.3), projectile::canHit);
        if (entity != null) return entity;
        return block.method_17783() == class_239.class_240.field_1333 ? null : block;
    }
}
