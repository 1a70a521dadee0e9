package com.example.charmed;

import com.example.charmed.entity.HostileDemonEntity;
import com.example.charmed.entity.HostileWitchEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3449;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * The witch and demon villages keep their own mobs: while a player is inside one and few of its side's
 * hostile mobs are about, a tier-1 witch (or demon) turns up near the player from time to time.
 */
public class MobVillages {
    private static final int INTERVAL = 300;
    private static final int MAX_NEARBY = 4;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % INTERVAL != 0) return;
            for (class_3218 world : server.method_3738()) {
                for (class_3222 player : world.method_18456()) {
                    class_2338 pos = player.method_24515();
                    if (inside(world, pos, "witch_village")) {
                        populate(world, player, CharmedPowers.WITCH_TIER_1, HostileWitchEntity.class);
                    } else if (inside(world, pos, "demon_village")) {
                        populate(world, player, CharmedPowers.DEMON_TIER_1, HostileDemonEntity.class);
                    }
                }
            }
        });
    }

    private static boolean inside(class_3218 world, class_2338 pos, String village) {
        class_3449 start = world.method_27056().method_57560(pos,
                class_6862.method_40092(class_7924.field_41246, class_2960.method_60655("charmed_powers", village)));
        return start != null && start.method_16657();
    }

    private static <T extends class_1308> void populate(class_3218 world, class_3222 player, class_1299<? extends T> type, Class<T> kind) {
        if (world.method_8390(kind, player.method_5829().method_1014(48), e -> true).size() >= MAX_NEARBY) return;
        double angle = world.method_8409().method_43058() * Math.PI * 2;
        spawnNear(world, type, player.method_19538().method_1031(Math.cos(angle) * 16, 0, Math.sin(angle) * 16));
    }

    /**
     * Makes a mob of the type, stands it on a safe spot near around with a random yaw and spawns it; none while mobs
     * don't spawn (doMobSpawning off, or Peaceful), as for the game's own spawning, or if no spot was found.
     */
    static void spawnNear(class_3218 world, class_1299<? extends class_1308> type, class_243 around) {
        if (!world.method_8450().method_8355(class_1928.field_19390) || world.method_8407() == class_1267.field_5801) return;
        class_1308 mob = type.method_5883(world);
        class_243 spot = SafeTeleport.standNear(world, mob, around);
        if (spot == null) return;
        mob.method_5808(spot.field_1352, spot.field_1351, spot.field_1350, world.method_8409().method_43057() * 360f, 0f);
        world.method_8649(mob);
    }
}
