package com.example.charmed;

import com.example.charmed.entity.DemonNpcEntity;
import com.example.charmed.entity.HostileDemonEntity;
import com.example.charmed.entity.HostileWitchEntity;
import com.example.charmed.entity.IllusionEntity;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.entity.RiteBoss;
import com.example.charmed.entity.WitchNpcEntity;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1569;
import net.minecraft.class_1640;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4836;
import net.minecraft.class_5354;

/**
 * Wrath: every evil creature within the cast radius is struck down where it
 * stands. The first {@value #BOLTS} foes each draw a cosmetic lightning bolt;
 * the rest fall without one. Players, witches, neutral mobs and piglins are
 * spared.
 */
public final class Wrath {
    private Wrath() {}

    /**
     * Order matters: players, active rite bosses, witches and illusions are excluded before the
     * demon rule, and demons are matched before the neutral and piglin rule, so a demon that is
     * also neutral is still struck.
     */
    public static boolean isTarget(class_1309 e, class_1657 caster) {
        if (e == caster || !e.method_5805()) return false;
        // players are never struck
        if (e instanceof class_1657) return false;
        // active rite bosses are immune
        if (e instanceof RiteBoss boss && boss.isRiteBoss()) return false;
        // witches of every kind are spared
        if (e instanceof class_1640
            || e instanceof HostileWitchEntity
            || e instanceof WitchNpcEntity) return false;
        if (e instanceof IllusionEntity) return false;
        // demons are always struck
        if (e instanceof HostileDemonEntity
            || e instanceof LesserDemonEntity
            || e instanceof DemonNpcEntity) return true;
        // neutral mobs and piglins are left alone
        if (e instanceof class_5354
            || e instanceof class_4836) return false;
        // anything else hostile
        return e instanceof class_1569;
    }

    /** Most bolts drawn in one cast; foes beyond this fall without one. */
    private static final int BOLTS = 8;

    /** @return true if any target was in range. */
    public static boolean cast(class_3218 world, class_1657 player, double radius) {
        double r2 = radius * radius;
        // The box query is square; the squared-distance test trims it to a circle without a square
        // root.
        List<class_1309> victims = world.method_8390(
            class_1309.class,
            player.method_5829().method_1014(radius),
            e -> isTarget(e, player) && e.method_5858(player) <= r2
        );
        if (victims.isEmpty()) {
            player.method_7353(class_2561.method_43470("Nothing evil is near."), true);
            return false;
        }

        class_1282 source = world.method_48963().method_48815(player, player);
        int bolts = 0;
        for (class_1309 e : victims) {
            // The counter rises for every victim, so only the first BOLTS in list order get a
            // bolt.
            if (bolts++ < BOLTS) {
                // cosmetic bolt: it only marks the strike
                class_1538 bolt = class_1299.field_6112.method_5883(world);
                if (bolt != null) {
                    bolt.method_24203(e.method_23317(), e.method_23318(), e.method_23321());
                    bolt.method_29498(true);
                    world.method_8649(bolt);
                }
            }
            world.method_14199(class_2398.field_11207,
                e.method_23317(), e.method_23318() + e.method_17682() / 2.0F, e.method_23321(),
                25, 0.4, 0.6, 0.4, 0.1);
            e.method_5643(source, 1_000_000f);
            if (e.method_5805()) e.method_5768(); // survived the damage; kill it outright
        }

        // rings of particles around the caster
        for (int ring = 1; ring <= 4; ring++) {
            double rr = radius * ring / 4.0;
            // Point count grows with ring size; with radius 8 the rings at 2, 4, 6 and 8 get 8,
            // 16, 24 and 32 points.
            int points = (int)(rr * 4);
            for (int i = 0; i < points; i++) {
                double a = Math.PI * 2 * i / points;
                world.method_14199(class_2398.field_11207,
                    player.method_23317() + Math.cos(a) * rr, player.method_23318() + 0.2,
                    player.method_23321() + Math.sin(a) * rr, 1, 0, 0.2, 0, 0.02);
            }
        }
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14865, class_3419.field_15248, 2.0f, 0.7f);
        // The count includes every victim, with or without a bolt.
        player.method_7353(class_2561.method_43470(victims.size()
            + (victims.size() == 1 ? " foe" : " foes") + " struck down."), true);
        return true;
    }
}
