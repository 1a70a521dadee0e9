/*
 * Casts fear around a caster, then steers the frightened mobs away from the cast point on each
 * tick. cast gives players without a Grimoire two status effects and records each affected mob in
 * FLEEING, with the caster's position and a countdown. tick must run every server tick to redirect
 * those mobs, and it drops each one when its time runs out or it is gone.
 */
package com.example.charmed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** Terror: mobs flee from the caster for a while, players are crippled; anyone carrying a Grimoire is spared. */
public class FearEffect {
    /**
     * The world is kept so tick can look the mob up by UUID; the ticks sit in a one-element array
     * so they can be decremented in place.
     */
    private record Fleeing(class_3218 world, class_243 from, int[] ticksLeft) {}

    private static final Map<UUID, Fleeing> FLEEING = new HashMap<>();

    /** Frightens everyone within the radius but the caster; returns how many were frightened. */
    public static int cast(class_3218 world, class_1309 caster, int ticks, double radius) {
        int count = 0;
        // The box query is a cube, so the squared-distance check trims it to a sphere: with radius
        // 5, an entity 4 blocks east and 4 north lies in the box but is left out, since 32 > 25.
        for (class_1309 e : world.method_8390(class_1309.class, caster.method_5829().method_1014(radius),
                e -> e != caster && e.method_5805() && e.method_5858(caster) <= radius * radius)) {
            if (e instanceof class_1657 player) {
                // Players carrying a Grimoire are skipped and not counted.
                if (player.method_31548().method_7379(new class_1799(CharmedPowers.GRIMOIRE))) continue;
                player.method_6092(new class_1293(class_1294.field_5909, ticks, 2));
                player.method_6092(new class_1293(class_1294.field_5911, ticks, 1));
            } else if (e instanceof class_1308 mob) {
                mob.method_5980(null);
                // Casting again on a mob that is already fleeing replaces its entry, restarting
                // the countdown from the new caster's position.
                FLEEING.put(mob.method_5667(), new Fleeing(world, caster.method_19538(), new int[] {ticks}));
            } else {
                // Entities that are neither players nor mobs are left untouched and not counted.
                continue;
            }
            count++;
        }
        return count;
    }

    /** Keeps each frightened mob running away from where the fear came from. */
    public static void tick(MinecraftServer server) {
        // Iterates over a copy because entries are removed inside the loop.
        for (var e : Map.copyOf(FLEEING).entrySet()) {
            Fleeing f = e.getValue();
            class_1297 entity = f.world().method_14190(e.getKey());
            // An entry is dropped when its entity is missing or no longer a mob, or when its
            // countdown reaches zero; a mob still present has its navigation reset with
            // method_6340.
            if (!(entity instanceof class_1308 mob) || --f.ticksLeft()[0] <= 0) {
                FLEEING.remove(e.getKey());
                if (entity instanceof class_1308 mob) mob.method_5942().method_6340();
                continue;
            }
            class_243 away = mob.method_19538().method_1020(f.from());
            // Only the horizontal direction away from the cast point counts; a mob standing
            // straight above it gives a near-zero vector, so +X is used instead.
            class_243 flat = new class_243(away.field_1352, 0, away.field_1350).method_1029();
            if (flat.method_1027() < 0.01) flat = new class_243(1, 0, 0);
            // The target lies 8 blocks further along that direction, at the mob's own height, and
            // is recomputed every tick at speed factor 1.4.
            class_243 to = mob.method_19538().method_1019(flat.method_1021(8));
            mob.method_5980(null);
            mob.method_5942().method_6337(to.field_1352, mob.method_23318(), to.field_1350, 1.4);
        }
    }
}
