/*
 * Keeps a countdown for each owner's deflection shield and turns projectiles near the owner back
 * on each server tick. start registers a shield, isActive reports one, and tick must run every
 * server tick to count down, drop expired shields and redirect nearby projectiles.
 */
package com.example.charmed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** While active, projectiles that come near the owner fly back at whoever fired them. */
public class DeflectionShield {
    /**
     * The tick count sits in a one-element array so tick can decrement it inside the immutable
     * record.
     */
    private record Shield(int[] ticksLeft, double radius) {}

    private static final Map<UUID, Shield> ACTIVE = new HashMap<>();

    public static boolean start(UUID owner, int ticks, double radius) {
        // A second start for the same owner replaces the shield, resetting both time and radius.
        ACTIVE.put(owner, new Shield(new int[] {ticks}, radius));
        return true;
    }

    public static boolean isActive(UUID owner) {
        return ACTIVE.containsKey(owner);
    }

    public static void tick(MinecraftServer server) {
        // Counting down comes before deflecting: a shield started with 20 ticks deflects on 19
        // ticks and is removed on the 20th, and one started with 1 tick never deflects.
        ACTIVE.values().removeIf(s -> --s.ticksLeft()[0] <= 0);
        for (var e : ACTIVE.entrySet()) {
            class_3222 owner = server.method_3760().method_14602(e.getKey());
            if (owner == null) continue;
            for (class_1676 p : owner.method_51469().method_8390(class_1676.class, owner.method_5829().method_1014(e.getValue().radius()),
                    p -> p.method_24921() != owner)) {
                class_1297 shooter = p.method_24921();
                // With a known shooter the new heading points from the projectile toward the
                // shooter; without one it is the current velocity reversed.
                class_243 back = shooter != null
                        ? shooter.method_33571().method_1020(p.method_19538()).method_1029()
                        : p.method_18798().method_1021(-1).method_1029();
                // Keeps the projectile's speed but never below 0.5, so a nearly still projectile
                // still flies back.
                p.method_18799(back.method_1021(Math.max(0.5, p.method_18798().method_1033())));
                p.method_7432(owner);
            }
        }
    }
}
