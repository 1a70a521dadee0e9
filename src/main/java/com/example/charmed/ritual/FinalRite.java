/*
 * Runs the final boss rite for a player who is on a path and has the final quest active. A block
 * use with one of two held items, beside a pile holding at least three of the rite's item stacks,
 * starts a Rite once every needed item is present, consuming one of each. The server tick then
 * counts down 100 ticks, summons the opposing boss, fences in whoever stood within RADIUS, and
 * drives the barrier and boss bar until onBossDeath or fail ends it. All rites share the static
 * RITES map keyed by owner UUID, and both endings go through clear. Owner death, disconnect or
 * leaving the dimension fails the rite, as does the boss being gone for over 100 ticks.
 */
package com.example.charmed.ritual;

import com.example.charmed.CharmedPowers;
import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.entity.DemonNpcEntity;
import com.example.charmed.entity.WitchNpcEntity;
import com.example.charmed.quest.QuestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class FinalRite {
    /**
     * Horizontal barrier radius in blocks. Insiders are held at RADIUS - 2 (13), outsiders are
     * kept at RADIUS + 2.5 (17.5), and the boss is pulled back to RADIUS - 4 (11).
     */
    private static final double RADIUS = 15;

    /**
     * Per-owner rite state, created in tryStart and dropped from RITES by clear.
     */
    private static final class Rite {
        UUID owner;
        class_5321<class_1937> dim;
        class_243 center;
        boolean demon;
        /**
         * Ticks left before the boss spawns: 100 ticks, announced as 5 down to 1 on each multiple
         * of 20.
         */
        int countdown = 100;
        boolean fighting = false;
        UUID boss;
        /**
         * Consecutive ticks the boss was unfound or dead. It resets to 0 whenever the boss is
         * seen, and the rite fails once it passes 100.
         */
        int missing = 0;
        /**
         * Snapshot of players within RADIUS when the fight starts. It never changes afterwards and
         * decides which side of the wall each player is held on.
         */
        final Set<UUID> inside = new HashSet<>();
        /**
         * Created only in startFight, so it stays null during the countdown.
         */
        class_3213 bar;
    }

    /**
     * Keyed by owner UUID, so a player has at most one rite. It lives only in memory and is never
     * saved.
     */
    private static final Map<UUID, Rite> RITES = new HashMap<>();

    private FinalRite() {}

    /**
     * A rite's boss is null until startFight, so this is true only for a boss whose fight is under
     * way.
     */
    public static boolean isLive(UUID bossId) {
        for (Rite r : RITES.values()) if (bossId.equals(r.boss)) return true;
        return false;
    }

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Only the server side with a server player acts. Any other case passes so normal use
            // continues.
            if (world.field_9236 || !(player instanceof class_3222 sp)) return class_1269.field_5811;
            class_1799 held = player.method_5998(hand);
            if (!held.method_31574(class_1802.field_8884) && !held.method_31574(class_1802.field_8814))
                return class_1269.field_5811;
            Path path = PlayerPowers.getPath(sp.method_5667());
            // Players with no path, or without the final quest active, never start a rite.
            if (path == Path.NONE || !QuestManager.finalActive(sp.method_5667())) return class_1269.field_5811;
            boolean demon = path == Path.DEMON;
            // The pile is sought around the block touching the clicked face, not the clicked block
            // itself. The demon path summons the High Priestess and the witch path summons The
            // Source.
            return tryStart(sp, (class_3218) world, hit.method_17777().method_10093(hit.method_17780()), demon);
        });

        ServerTickEvents.END_SERVER_TICK.register(FinalRite::tick);

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Only the owner's death collapses the rite. Other players dying inside the barrier
            // change nothing.
            if (entity instanceof class_3222 sp && RITES.containsKey(sp.method_5667())) {
                var server = sp.method_5682();
                if (server != null)
                    fail(server, RITES.get(sp.method_5667()), "You have fallen. The rite collapses.");
            }
        });

        // a rite ends with its owner; it does not survive them
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            Rite r = RITES.get(handler.method_32311().method_5667());
            // No message, since the owner is no longer online to read it.
            if (r != null) fail(server, r, null);
        });

        // Rites are in-memory only, so a stopped server simply forgets them.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> RITES.clear());
    }

    private static String idOf(class_1799 stack) {
        // Gives the registry id string, e.g. "minecraft:diamond", in the same form as the RiteInfo
        // lists.
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    private static String nameOf(String id) {
        // Inverse of idOf, turning an id back into the item's display name for the "still needs"
        // message.
        return class_7923.field_41178.method_10223(class_2960.method_60654(id)).method_7848().getString();
    }

    // lighting a pile of the rite's items next to the fire starts the rite
    private static class_1269 tryStart(class_3222 player, class_3218 world, class_2338 fire, boolean demon) {
        List<String> needed = RiteInfo.items(demon);
        // Living item entities within the fire block's box grown by 3 blocks on every side.
        List<class_1542> lying = world.method_8390(class_1542.class,
                new class_238(fire).method_1014(3), e -> e.method_5805());

        Map<String, List<class_1542>> found = new HashMap<>();
        int ritualStacks = 0;
        for (class_1542 e : lying) {
            String id = idOf(e.method_6983());
            if (needed.contains(id)) {
                found.computeIfAbsent(id, k -> new ArrayList<>()).add(e);
                // Counts entities, not distinct ids. Three separate diamond stacks reach the
                // threshold of 3 even though two more item types are still missing.
                ritualStacks++;
            }
        }
        if (ritualStacks < 3) return class_1269.field_5811; // not a ritual pile; don't eat the click

        // Checked only after the pile test, so an ordinary click with the item is never blocked by
        // a running rite.
        if (RITES.containsKey(player.method_5667())) {
            player.method_7353(class_2561.method_43470("A rite is already under way."), true);
            return class_1269.field_5814;
        }
        List<String> missing = new ArrayList<>();
        // Missing names are listed in RiteInfo order.
        for (String id : needed) if (!found.containsKey(id)) missing.add(nameOf(id));
        if (!missing.isEmpty()) {
            player.method_7353(class_2561.method_43470("The rite still needs: " + String.join(", ", missing)), true);
            return class_1269.field_5814;
        }

        // the rite is real: one of each is consumed
        for (String id : needed) {
            // Takes one item from the first stack found per id and discards that entity once the
            // stack is empty. Extra stacks are left lying.
            class_1542 e = found.get(id).get(0);
            class_1799 stack = e.method_6983();
            stack.method_7934(1);
            if (stack.method_7960()) e.method_31472();
        }
        Rite r = new Rite();
        r.owner = player.method_5667();
        r.dim = world.method_27983();
        r.center = new class_243(fire.method_10263() + 0.5, fire.method_10264(), fire.method_10260() + 0.5);
        r.demon = demon;
        RITES.put(player.method_5667(), r);
        world.method_8396(null, fire, class_3417.field_15193, class_3419.field_15251, 1.5f, 0.6f);
        say(world, r, RiteInfo.name(demon) + " begins...", class_124.field_1065);
        return class_1269.field_5811;
    }

    private static void say(class_3218 world, Rite r, String text, class_124 color) {
        // Squared distance is compared with 3600, so only players within 60 blocks of the centre
        // hear it.
        for (class_3222 p : world.method_18456())
            if (p.method_5707(r.center) <= 60 * 60)
                p.method_7353(class_2561.method_43470(text).method_27695(color, class_124.field_1067), false);
    }

    private static void tick(MinecraftServer server) {
        if (RITES.isEmpty()) return;
        // Iterates a copy because fail removes entries from RITES during the loop.
        for (Rite r : new ArrayList<>(RITES.values())) {
            if (!RITES.containsKey(r.owner)) continue; // a fail() earlier this tick settled it
            class_3218 w = server.method_3847(r.dim);
            class_3222 owner = server.method_3760().method_14602(r.owner);
            // An offline owner gets null as the message, since nobody could receive it. A dead
            // owner, or one in another world, is told why.
            if (w == null || owner == null || !owner.method_5805() || owner.method_37908() != w) {
                fail(server, r, owner == null ? null : "You left the rite. It collapses.");
                continue;
            }
            if (!r.fighting) { countdown(w, r, owner); continue; }
            fight(server, w, r, owner);
        }
    }

    private static void countdown(class_3218 w, Rite r, class_3222 owner) {
        // Particles appear every second tick, and their count grows as the countdown falls: 3 at
        // 100, 8 at 50 and 12 at 2.
        if (r.countdown % 2 == 0) {
            w.method_14199(r.demon ? class_2398.field_22246 : class_2398.field_11207,
                    r.center.field_1352, r.center.field_1351 + 0.5, r.center.field_1350,
                    3 + (100 - r.countdown) / 10, 0.6, 0.5, 0.6, 0.05);
        }
        // Fires at 100, 80, 60, 40 and 20, saying 5 to 1. Pitch rises as 0.6 + (5 - n) * 0.1, from
        // 0.6 at "5" to 1.0 at "1".
        if (r.countdown > 0 && r.countdown % 20 == 0) {
            say(w, r, String.valueOf(r.countdown / 20), class_124.field_1054);
            w.method_43128(null, r.center.field_1352, r.center.field_1351, r.center.field_1350,
                    class_3417.field_14793.comp_349(),
                    class_3419.field_15251, 1.5f, 0.6f + (5 - r.countdown / 20) * 0.1f);
        }
        // The decrement comes first, so the fight begins on the hundredth countdown call.
        if (--r.countdown <= 0) startFight(w, r, owner);
    }

    private static void startFight(class_3218 w, Rite r, class_3222 owner) {
        class_1297 boss;
        if (r.demon) {
            WitchNpcEntity priestess = CharmedPowers.HIGH_PRIESTESS.method_5883(w);
            if (priestess == null) { fail(w.method_8503(), r, "The rite fizzles."); return; }
            // The boss faces the owner, using the owner's yaw turned 180 degrees.
            priestess.method_5808(r.center.field_1352, r.center.field_1351, r.center.field_1350,
                    owner.method_36454() + 180, 0);
            priestess.makeRiteBoss();
            priestess.method_5980(owner);
            boss = priestess;
        } else {
            DemonNpcEntity demon = CharmedPowers.THE_SOURCE.method_5883(w);
            if (demon == null) { fail(w.method_8503(), r, "The rite fizzles."); return; }
            demon.method_5808(r.center.field_1352, r.center.field_1351, r.center.field_1350,
                    owner.method_36454() + 180, 0);
            demon.makeRiteBoss();
            demon.method_5980(owner);
            boss = demon;
        }
        // The boss UUID is stored before spawning, so isLive and onBossDeath already recognise it.
        r.boss = boss.method_5667();
        r.fighting = true;
        // Counts horizontal distance only, so players above or below the rite are shut in too. The
        // owner counts only if they are within RADIUS.
        for (class_3222 p : w.method_18456())
            if (horizontal(p.method_19538(), r.center) <= RADIUS) r.inside.add(p.method_5667());

        r.bar = new class_3213(class_2561.method_43470(r.demon ? "The High Priestess" : "The Source"),
                r.demon ? class_1259.class_1260.field_5785 : class_1259.class_1260.field_5784,
                class_1259.class_1261.field_5795);
        w.method_8649(boss);
        w.method_14199(class_2398.field_17909, r.center.field_1352, r.center.field_1351 + 1, r.center.field_1350,
                3, 0.2, 0.2, 0.2, 0);
        w.method_43128(null, r.center.field_1352, r.center.field_1351, r.center.field_1350, class_3417.field_14792,
                class_3419.field_15251, 1.5f, 0.8f);
        say(w, r, "A barrier closes around you. " + (r.demon ? "The High Priestess" : "The Source") + " has come.",
                class_124.field_1061);
    }

    private static double horizontal(class_243 p, class_243 center) {
        double dx = p.field_1352 - center.field_1352, dz = p.field_1350 - center.field_1350;
        return Math.sqrt(dx * dx + dz * dz);
    }

    private static void fight(MinecraftServer server, class_3218 w, Rite r, class_3222 owner) {
        class_1297 e = w.method_14190(r.boss);
        if (e == null || !e.method_5805()) {
            if (++r.missing > 100) fail(server, r, "The rite has gone silent.");
            return;
        }
        r.missing = 0;
        // Health fraction clamped to 0..1, e.g. 30 of 120 health gives 0.25.
        if (e instanceof class_1309 le && r.bar != null)
            r.bar.method_5408(Math.max(0, Math.min(1, le.method_6032() / le.method_6063())));

        for (class_3222 p : w.method_18456()) {
            double d = horizontal(p.method_19538(), r.center);
            boolean in = r.inside.contains(p.method_5667());
            // The 0.7 margin triggers pushes just before the wall. An insider at 14.4 is set back
            // to 13, and an outsider at 15.6 is set out to 17.5.
            if (in && d > RADIUS - 0.7) pushTo(p, r.center, RADIUS - 2);
            else if (!in && d < RADIUS + 0.7) pushTo(p, r.center, RADIUS + 2.5);
            if (r.bar != null) {
                // Players beyond 45 blocks lose the bar.
                if (d <= 45) r.bar.method_14088(p); // bar reach, not the wall
                else r.bar.method_14089(p);
            }
        }
        // the boss is kept inside the wall rather than stepping out
        if (horizontal(e.method_19538(), r.center) > RADIUS - 1.5) {
            // The boss is set back to RADIUS - 4 (11) along its own bearing from the centre, with
            // its height unchanged.
            class_243 dir = e.method_19538().method_1020(r.center);
            class_243 flat = new class_243(dir.field_1352, 0, dir.field_1350).method_1029().method_1021(RADIUS - 4);
            e.method_5859(r.center.field_1352 + flat.field_1352, e.method_23318(), r.center.field_1350 + flat.field_1350);
        }

        // Every fourth tick, 40 columns of 4 particles outline the wall, 160 in all. Their angle
        // advances 0.01 radians per world tick, so the ring turns.
        if (w.method_8510() % 4 == 0) {
            for (int i = 0; i < 40; i++) {
                double angle = i * Math.PI * 2 / 40 + w.method_8510() * 0.01;
                for (int h = 0; h < 4; h++)
                    w.method_14199(r.demon ? class_2398.field_22246 : class_2398.field_11207,
                            r.center.field_1352 + Math.cos(angle) * RADIUS, r.center.field_1351 + 0.5 + h * 2.5,
                            r.center.field_1350 + Math.sin(angle) * RADIUS, 1, 0, 0, 0, 0);
            }
        }
    }

    private static void pushTo(class_3222 p, class_243 center, double radius) {
        class_243 dir = p.method_19538().method_1020(center);
        class_243 flat = new class_243(dir.field_1352, 0, dir.field_1350);
        // A player exactly at the centre has no direction, so +X is used instead.
        if (flat.method_1027() < 0.01) flat = new class_243(1, 0, 0);
        flat = flat.method_1029().method_1021(radius);
        p.method_5859(center.field_1352 + flat.field_1352, p.method_23318(), center.field_1350 + flat.field_1350);
        // Zeroing velocity keeps momentum from carrying the player straight back across the wall.
        p.method_18799(class_243.field_1353);
        p.field_6037 = true;
    }

    /**
     * Called from outside this class. It matches the dying entity to a rite by boss UUID and
     * ignores any entity that is no boss or is not in a server world.
     */
    public static void onBossDeath(class_1297 boss) {
        Rite found = null;
        for (Rite r : RITES.values())
            if (boss.method_5667().equals(r.boss)) found = r;
        if (found == null || !(boss.method_37908() instanceof class_3218 w)) return;
        MinecraftServer server = w.method_8503();
        class_3222 owner = server.method_3760().method_14602(found.owner);
        // The rite is cleared even when the owner is offline; the quest is then simply not
        // finished.
        clear(found);
        if (owner == null) return;
        w.method_43128(null, found.center.field_1352, found.center.field_1351, found.center.field_1350,
                class_3417.field_15195, class_3419.field_15251, 2f, 0.8f);
        w.method_14199(class_2398.field_11220, found.center.field_1352, found.center.field_1351 + 1,
                found.center.field_1350, 80, 1, 1, 1, 0.3);
        owner.method_7353(class_2561.method_43470("The barrier falls. "
                + (found.demon ? "The High Priestess" : "The Source") + " is defeated.")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        QuestManager.finishFinal(owner);
    }

    /**
     * Searches every world for the boss and removes it, so no rite boss outlives a failed rite. A
     * null message ends it silently.
     */
    private static void fail(MinecraftServer server, Rite r, String message) {
        class_1297 boss = null;
        if (r.boss != null)
            for (class_3218 w : server.method_3738()) {
                boss = w.method_14190(r.boss);
                if (boss != null) break;
            }
        if (boss != null) boss.method_31472();
        class_3222 owner = server.method_3760().method_14602(r.owner);
        clear(r);
        if (owner != null && message != null)
            owner.method_7353(class_2561.method_43470(message).method_27692(class_124.field_1061), false);
    }

    /**
     * The only place rites leave RITES. It also tears down the bar if the fight had started.
     */
    private static void clear(Rite r) {
        RITES.remove(r.owner);
        if (r.bar != null) r.bar.method_14094();
    }
}
