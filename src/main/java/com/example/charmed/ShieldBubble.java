/*
 * Tracks a timed shield bubble for each owner and answers whether a player is covered by one.
 * start registers or replaces a bubble. isProtected checks ownership first, then, for witch-path
 * players, whether they stand within any online owner's radius in the same world. tick, run every
 * server tick, counts bubbles down, drops expired ones and draws a ring of particles at each
 * radius.
 */
package com.example.charmed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2398;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A bubble around its owner in which the owner and every other witch take no damage. */
public class ShieldBubble {
    /**
     * The ticks sit in a one-element array so tick can decrement them inside the record.
     */
    private record Bubble(int[] ticksLeft, double radius) {}

    private static final Map<UUID, Bubble> ACTIVE = new HashMap<>();

    public static boolean start(UUID owner, int ticks, double radius) {
        ACTIVE.put(owner, new Bubble(new int[] {ticks}, radius));
        return true;
    }

    /** Whether the player is the owner of a bubble, or a witch inside someone's bubble. */
    public static boolean isProtected(class_3222 player) {
        if (ACTIVE.containsKey(player.method_5667())) return true;
        // Players off the witch path are covered only by their own bubble; without a server no
        // owners can be looked up, so the answer is false.
        if (PlayerPowers.getPath(player.method_5667()) != Path.WITCH || player.method_5682() == null) return false;
        for (var e : ACTIVE.entrySet()) {
            class_3222 owner = player.method_5682().method_3760().method_14602(e.getKey());
            double r = e.getValue().radius();
            // Distances are compared squared: with radius 4, a witch 3 blocks east and 2 north of
            // the owner is covered, since 9 + 4 = 13 ≤ 16.
            if (owner != null && owner.method_37908() == player.method_37908() && owner.method_5858(player) <= r * r) return true;
        }
        return false;
    }

    public static void tick(MinecraftServer server) {
        // A bubble started for 100 ticks lasts 99 ticks and is removed on the 100th, before any
        // drawing.
        ACTIVE.values().removeIf(s -> --s.ticksLeft()[0] <= 0);
        for (var e : ACTIVE.entrySet()) {
            class_3222 owner = server.method_3760().method_14602(e.getKey());
            // The ring is drawn only when the owner's field_6012 is a multiple of 10, which thins
            // out the particles.
            if (owner == null || owner.field_6012 % 10 != 0) continue;
            double r = e.getValue().radius();
            // Sixteen points spaced π/8 apart make a full circle at the radius, 0.5 above the
            // owner's y.
            for (int i = 0; i < 16; i++) {
                double a = i * Math.PI / 8;
                owner.method_51469().method_14199(class_2398.field_11249, owner.method_23317() + Math.cos(a) * r,
                        owner.method_23318() + 0.5, owner.method_23321() + Math.sin(a) * r, 1, 0, 0, 0, 0);
            }
        }
    }
}
