package com.example.charmed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A player's spirit roams free (as a spectator) for a while, then snaps back to where the body was left. */
public class AstralProjection {
    private record Projection(class_243 body, float yaw, class_1934 mode, int[] ticksLeft) {}

    private static final Map<UUID, Projection> ACTIVE = new HashMap<>();

    /** Starts a projection; refused while one is already running. */
    public static boolean start(class_3222 player, int ticks) {
        if (ACTIVE.containsKey(player.method_5667())) return false;
        ACTIVE.put(player.method_5667(), new Projection(player.method_19538(), player.method_36454(), player.field_13974.method_14257(), new int[] {ticks}));
        player.method_7336(class_1934.field_9219);
        player.method_7353(class_2561.method_43470("Your spirit slips out of your body..."), true);
        return true;
    }

    public static void tick(MinecraftServer server) {
        for (var e : Map.copyOf(ACTIVE).entrySet()) {
            class_3222 player = server.method_3760().method_14602(e.getKey());
            if (player != null && --e.getValue().ticksLeft()[0] <= 0) end(player);
        }
    }

    /** Ends the player's projection at once: back to the body, in the old game mode. */
    public static void end(class_3222 player) {
        Projection p = ACTIVE.remove(player.method_5667());
        if (p == null) return;
        player.method_7336(p.mode());
        player.method_5808(p.body().field_1352, p.body().field_1351, p.body().field_1350, p.yaw(), player.method_36455());
        player.method_7353(class_2561.method_43470("You snap back into your body."), true);
    }

    public static void endAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) end(player);
    }
}
