/*
 * Grants flight by setting two of the player's ability flags and a custom fly speed, and keeps the
 * old speed in FLYING. tick, run every server tick, ends the flight once the player sneaks, puts
 * them in DRIFTING with slow falling, and clears the effect once they are on the ground. end
 * restores the saved speed and resets the flags, and endAll applies end to everyone online.
 */
package com.example.charmed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1656;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Free flight until the player sneaks; then a gentle drift down (slow falling) until the ground. */
public class LevitationFlight {
    private static final Map<UUID, Float> FLYING = new HashMap<>();
    private static final Set<UUID> DRIFTING = new HashSet<>();
    /**
     * With a factor of 2 the fly speed becomes 0.1.
     */
    private static final float BASE_SPEED = 0.05f;

    /** Starts flying at the base speed times the factor; refused while already flying. */
    public static boolean start(class_3222 player, float speedFactor) {
        if (FLYING.containsKey(player.method_5667())) return false;
        class_1656 abilities = player.method_31549();
        // The speed before the change is stored so end can put it back.
        FLYING.put(player.method_5667(), abilities.method_7252());
        // Starting again while drifting stops the drift tracking, so landing later does not clear
        // the effect.
        DRIFTING.remove(player.method_5667());
        abilities.field_7478 = true;
        abilities.field_7479 = true;
        abilities.method_7248(BASE_SPEED * speedFactor);
        player.method_7355();
        return true;
    }

    public static void tick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID id = player.method_5667();
            if (FLYING.containsKey(id) && player.method_5715()) {
                end(player);
                DRIFTING.add(id);
                // The effect lasts at most 200 ticks, and landing earlier removes it through the
                // next branch.
                player.method_6092(new class_1293(class_1294.field_5906, 200, 0, false, false, true));
            } else if (DRIFTING.contains(id) && player.method_24828()) {
                DRIFTING.remove(id);
                player.method_6016(class_1294.field_5906);
            }
        }
    }

    /** Ends the flight at once and gives back the abilities the player had. */
    public static void end(class_3222 player) {
        Float speed = FLYING.remove(player.method_5667());
        if (speed == null) return;
        class_1656 abilities = player.method_31549();
        abilities.method_7248(speed);
        abilities.field_7479 = false;
        // This flag stays set when either of the player's own checks is true, so ending the flight
        // does not take flight away from a player who had it anyway.
        abilities.field_7478 = player.method_7337() || player.method_7325();
        player.method_7355();
    }

    public static void endAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) end(player);
    }
}
