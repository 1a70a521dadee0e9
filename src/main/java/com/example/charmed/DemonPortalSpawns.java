/*
 * Every INTERVAL server ticks, each player in the overworld gets a one-in-two chance of a tier-1
 * demon appearing at the first nether portal block found around them. The chance is skipped when
 * MAX_NEARBY hostile demons are already near the player. register hooks this onto the end of every
 * server tick. The spawn goes through MobVillages.spawnNear, which applies the mob-spawning rules
 * and looks for a spot to stand.
 */
package com.example.charmed;

import com.example.charmed.entity.HostileDemonEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Demons slip through nether portals into the overworld: now and then a tier-1 demon steps out of a portal
 * near a player, while only a few are about.
 */
public class DemonPortalSpawns {
    private static final int INTERVAL = 400;
    private static final int SEARCH = 16;
    private static final int MAX_NEARBY = 3;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // 400 ticks is 20 seconds at the normal 20 ticks per second.
            if (server.method_3780() % INTERVAL != 0) return;
            class_3218 world = server.method_30002();
            for (class_3222 player : world.method_18456()) {
                if (world.method_8409().method_43048(2) != 0) continue;
                // The demon count uses a box grown by SEARCH * 2 = 32 blocks, wider than the
                // 16-block portal search.
                if (world.method_8390(HostileDemonEntity.class, player.method_5829().method_1014(SEARCH * 2), e -> true).size() >= MAX_NEARBY) continue;
                class_2338 portal = findPortal(world, player.method_24515());
                if (portal != null) MobVillages.spawnNear(world, CharmedPowers.DEMON_TIER_1, class_243.method_24955(portal));
            }
        });
    }

    private static class_2338 findPortal(class_1937 world, class_2338 around) {
        // Scans a box 33 blocks wide and 9 high around the player and returns the first portal
        // block in iteration order, or null.
        for (class_2338 p : class_2338.method_10097(around.method_10069(-SEARCH, -4, -SEARCH), around.method_10069(SEARCH, 4, SEARCH))) {
            if (world.method_8320(p).method_27852(class_2246.field_10316)) return p.method_10062();
        }
        return null;
    }
}
