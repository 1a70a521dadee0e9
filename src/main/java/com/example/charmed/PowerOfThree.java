package com.example.charmed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1657;
import net.minecraft.class_2170;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Three players holding a Book of Shadows, standing within RADIUS blocks of one another, share the Power of
 * Three: their powers cost half, cool down in half the time and hit about half again as hard.
 */
public class PowerOfThree {
    /** The guide's "within 1 block of each other". */
    private static final double RADIUS = 1.0;

    private static final Set<UUID> ACTIVE = new HashSet<>();

    public static boolean isActive(class_1657 player) {
        return ACTIVE.contains(player.method_5667());
    }

    /** Works out again who stands in a circle of three (called twice a second). */
    public static void tick(MinecraftServer server) {
        ACTIVE.clear();
        List<class_3222> holders = new ArrayList<>();
        for (class_3222 p : server.method_3760().method_14571()) {
            if (p.method_6047().method_31574(CharmedPowers.BOOK_OF_SHADOWS) || p.method_6079().method_31574(CharmedPowers.BOOK_OF_SHADOWS)) holders.add(p);
        }
        for (int a = 0; a < holders.size(); a++)
            for (int b = a + 1; b < holders.size(); b++)
                for (int c = b + 1; c < holders.size(); c++) {
                    class_3222 x = holders.get(a), y = holders.get(b), z = holders.get(c);
                    if (near(x, y) && near(y, z) && near(x, z)) {
                        ACTIVE.add(x.method_5667());
                        ACTIVE.add(y.method_5667());
                        ACTIVE.add(z.method_5667());
                    }
                }
    }

    private static boolean near(class_3222 a, class_3222 b) {
        return a.method_37908() == b.method_37908() && a.method_5858(b) <= RADIUS * RADIUS;
    }

    /** The gold ring and the chime that show a boosted cast. */
    public static void castEffects(class_3218 world, class_1657 player) {
        for (int i = 0; i < 24; i++) {
            double a = i * Math.PI / 12;
            world.method_14199(class_2398.field_11220, player.method_23317() + Math.cos(a) * 1.5, player.method_23318() + 0.2,
                    player.method_23321() + Math.sin(a) * 1.5, 1, 0, 0, 0, 0);
        }
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14627, class_3419.field_15248, 1.0f, 1.5f);
    }

    /** /powerofthree tells the running player whether the Power of Three is with them. */
    public static void registerCommand() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(class_2170.method_9247("powerofthree").executes(ctx -> {
                class_3222 player = ctx.getSource().method_9207();
                boolean on = isActive(player);
                ctx.getSource().method_9226(() -> class_2561.method_43470(on
                        ? "The Power of Three is with you."
                        : "The Power of Three is not with you. Stand with two other holders of a Book of Shadows."), false);
                return on ? 1 : 0;
            })));
    }
}
