package com.example.charmed;

import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/** Finds spots where an entity can stand: solid ground below, two free blocks above, no liquid. */
public class SafeTeleport {
    /**
     * The safe spot at or before the first block the player's look meets, within maxDistance, or null.
     * A spot that is not safe is given up for the one a block nearer the player.
     */
    public static class_243 find(class_1937 world, class_1657 player, double maxDistance) {
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1f);
        class_3965 hit = world.method_17742(new class_3959(start, start.method_1019(dir.method_1021(maxDistance)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        double reach = Math.min(maxDistance, hit.method_17784().method_1022(start) - 0.5);
        for (double d = reach; d >= 1.0; d -= 1.0) {
            class_243 spot = standAt(world, class_2338.method_49638(start.method_1019(dir.method_1021(d))));
            if (spot != null) return spot;
        }
        return null;
    }

    /** A safe spot for the mob within three blocks of the point, nearest first, or null. */
    public static class_243 standNear(class_1937 world, class_1308 entity, class_243 around) {
        class_2338 centre = class_2338.method_49638(around);
        for (int r = 0; r <= 3; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                    class_243 spot = standAt(world, centre.method_10069(dx, 0, dz));
                    if (spot != null) return spot;
                }
            }
        }
        return null;
    }

    /** The feet position of a safe spot in the column, up to four blocks up or down from pos, or null. */
    private static class_243 standAt(class_1937 world, class_2338 pos) {
        for (int i = 0; i <= 8; i++) {
            class_2338 feet = pos.method_10086(i % 2 == 0 ? -i / 2 : (i + 1) / 2);
            if (safe(world, feet)) return new class_243(feet.method_10263() + 0.5, feet.method_10264(), feet.method_10260() + 0.5);
        }
        return null;
    }

    private static boolean safe(class_1937 world, class_2338 feet) {
        return free(world.method_8320(feet)) && free(world.method_8320(feet.method_10084()))
                && world.method_8320(feet.method_10074()).method_26212(world, feet.method_10074());
    }

    private static boolean free(class_2680 state) {
        return state.method_26227().method_15769() && (state.method_26215() || state.method_45474());
    }
}
