/*
 * Picks and fires one power for a hostile or allied demon or witch mob on a server world. tryCast
 * walks a fixed priority list per side and fires the first power that passes three checks: the
 * mob's tier knows it (knows), its entry in the caller's cooldown map is not above zero, and the
 * caster-to-target distance or state suits it (suitable). cast then runs the power's helper and
 * plays its effect only on success, and only then is the cooldown written. The damage and blast
 * scales read the static bossMult, which tryCastBoss raises to 2 for the length of one call.
 * Healing is separate: healFriend checks and writes its own cooldown.
 */
package com.example.charmed;

import com.example.charmed.entity.CharmedFireball;
import com.example.charmed.entity.DemonNpcEntity;
import com.example.charmed.entity.HostileDemonEntity;
import com.example.charmed.entity.HostileWitchEntity;
import com.example.charmed.entity.IllusionEntity;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.entity.WitchNpcEntity;
import com.example.charmed.potion.ModEffects;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3959;

/**
 * Decides and casts powers for mobs (demons and witches).
 */
public class MobPowers {

    /**
     * Earlier entries win: a tier-3 demon in range of everything conjures before it throws a
     * fireball. HEALING is absent from the witch list because only healFriend casts it.
     */
    private static final List<Power> DEMON_ORDER = List.of(Power.CONJURE, Power.LIGHTNING, Power.FEAR, Power.SHIMMER, Power.ENERGY_BALL, Power.FIREBALL);
    private static final List<Power> WITCH_ORDER = List.of(Power.FREEZE_TIME, Power.ORBING, Power.INVISIBILITY, Power.TELEKINESIS, Power.BLOWING_UP);

    /**
     * Clamps any tier to 1..3 and shifts it to 0..2, so tier 0 acts as tier 1 and tier 7 as tier
     * 3.
     */
    private static int index(int tier) { return Math.max(1, Math.min(3, tier)) - 1; }

    /** Whether a mob of the given side and tier knows the power. */
    public static boolean knows(boolean demon, int tier, Power power) {
        int t = index(tier) + 1;
        if (demon) return switch (power) {
            case FIREBALL, ENERGY_BALL -> true;
            case SHIMMER, FEAR -> t >= 2;
            case LIGHTNING, CONJURE -> t >= 3;
            default -> false;
        };
        return switch (power) {
            case TELEKINESIS, HEALING, BLOWING_UP -> true;
            case FREEZE_TIME -> t >= 2;
            case ORBING, INVISIBILITY -> t >= 3;
            default -> false;
        };
    }

    /** Extra multiplier layered on top of tier scaling — 2x for bosses, 1x otherwise. */
    private static float bossMult = 1f;

    /**
     * Example: a boss cast at tier 3 gives 1.4 × 2 = 2.8, so a fireball deals 5 × 2.8 = 14.
     * healScale ignores bossMult.
     */
    private static float damageScale(int tier) { return new float[]{0.8f, 1.0f, 1.4f}[index(tier)] * bossMult; }
    private static float blastScale(int tier) { return new float[]{0.5f, 0.75f, 1.0f}[index(tier)] * bossMult; }
    private static float healScale(int tier) { return new float[]{0.8f, 1.0f, 1.6f}[index(tier)]; }

    /** Tries to use one of the caster's powers — boss variant with doubled potency. */
    public static boolean tryCastBoss(class_1308 caster, class_1309 target, boolean demon, Map<Power, Integer> cooldowns) {
        // bossMult is shared static state, so the finally block must restore it to 1 even if the
        // cast throws. Boss casts always use tier 3.
        bossMult = 2f;
        try { return tryCast(caster, target, 3, demon, cooldowns); } finally { bossMult = 1f; }
    }

    /** Side check used when picking targets — player demons/witches count. */
    public static boolean isDemonSide(class_1309 e) {
        return e instanceof HostileDemonEntity
                || e instanceof LesserDemonEntity
                || e instanceof DemonNpcEntity
                || (e instanceof class_1657 p
                    && PlayerPowers.getPath(p.method_5667()) == Path.DEMON);
    }

    public static boolean isWitchSide(class_1309 e) {
        return e instanceof HostileWitchEntity
                || e instanceof WitchNpcEntity
                || e instanceof class_1646
                || (e instanceof class_1657 p
                    && PlayerPowers.getPath(p.method_5667()) == Path.WITCH);
    }

    /** Decides and casts one power for a mob. Returns true if a power fired. */
    public static boolean tryCast(class_1308 caster, class_1309 target, int tier, boolean demon, Map<Power, Integer> cooldowns) {
        // The cooldown map is only written here and in healFriend. Nothing in this class counts
        // its values down.
        if (!(caster.method_37908() instanceof class_3218)) return false;
        if (ModEffects.isIncapacitated(caster)) return false;
        double dist = caster.method_5739(target);
        for (Power p : demon ? DEMON_ORDER : WITCH_ORDER) {
            if (!knows(demon, tier, p)) continue;
            if (cooldowns.getOrDefault(p, 0) > 0) continue;
            if (!suitable(p, caster, target, dist)) continue;
            // A power can pass suitable and still fail in cast (blocked ray, no safe spot, cap
            // reached). The loop then tries the next power, and no cooldown is set.
            if (cast(p, caster, target, tier)) {
                cooldowns.put(p, p.cooldownTicks);
                return true;
            }
        }
        return false;
    }

    private static boolean suitable(Power p, class_1308 c, class_1309 t, double dist) {
        return switch (p) {
            // Distances are in blocks. Some ranges have gaps, such as fireball's minimum of 3 and
            // shimmer's minimum above 10, so a close target leaves those powers to others.
            case FIREBALL -> dist >= 3 && dist <= 22 && c.method_6057(t);
            case ENERGY_BALL -> dist <= 25 && c.method_6057(t);
            case SHIMMER -> dist > 10 && dist <= 28;
            case FEAR -> dist <= 7;
            case LIGHTNING -> dist <= 30;
            case CONJURE -> dist <= 24;
            case TELEKINESIS -> dist <= 4;
            case BLOWING_UP -> dist >= 5 && dist <= 20 && c.method_6057(t);
            case FREEZE_TIME -> dist <= 9;
            case ORBING -> dist <= 3;
            // Triggers only below 60% health. Example: a mob at 11 of 20 health (0.55) qualifies,
            // one at 12 (0.6) does not.
            case INVISIBILITY -> c.method_6032() < c.method_6063() * 0.6f && !c.method_5767();
            default -> false;
        };
    }

    private static boolean cast(Power p, class_1308 c, class_1309 t, int tier) {
        boolean ok = switch (p) {
            case FIREBALL -> fireball(c, t, damageScale(tier));
            case ENERGY_BALL -> energyBall(c, t, damageScale(tier));
            case SHIMMER -> shimmerTo(c, t);
            case FEAR -> fear(c);
            case LIGHTNING -> lightning(c, t, damageScale(tier));
            case CONJURE -> conjure(c, t);
            case TELEKINESIS -> telekinesis(c, t, damageScale(tier));
            case BLOWING_UP -> blast(c, t, blastScale(tier));
            case FREEZE_TIME -> freeze(c);
            case ORBING -> orbAwayFrom(c, t);
            case INVISIBILITY -> invisibility(c);
            default -> false;
        };
        // Effects play only for a successful cast, so failed attempts stay silent.
        if (ok && c.method_37908() instanceof class_3218 sw) {
            PowerEffects.play(sw, c, p);
        }
        return ok;
    }

    // --- Individual powers (mob versions of the player abilities) ---

    private static boolean fireball(class_1308 c, class_1309 t, float scale) {
        class_1937 w = c.method_37908();
        class_243 dir = t.method_33571().method_1020(c.method_33571()).method_1029();
        CharmedFireball fb = new CharmedFireball(w, c, dir.method_1021(1.2), 5f * scale);
        // Spawns the fireball 1.5 blocks ahead along the aim line, not at the caster's eyes.
        fb.method_33574(c.method_33571().method_1019(dir.method_1021(1.5)));
        w.method_8649(fb);
        return true;
    }

    private static boolean energyBall(class_1308 c, class_1309 t, float scale) {
        if (!(c.method_37908() instanceof class_3218 w)) return false;
        class_243 from = c.method_33571(), to = t.method_33571();
        class_239 hit = w.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, c));
        // Any ray result other than field_1333 cancels the cast before damage, with no cooldown.
        if (hit.method_17783() != class_239.class_240.field_1333) return false;
        float dmg = 8f * scale;
        // If the target's deflection shield is active, the damage goes back to the caster, with
        // the target as its source.
        if (DeflectionShield.isActive(t.method_5667())) {
            c.method_5643(w.method_48963().method_48815(t, t), dmg);
        } else {
            t.method_5643(w.method_48963().method_48815(c, c), dmg);
        }
        class_243 dir = to.method_1020(from);
        // About two particles per block, at least one. Example: a 10-block line gives 20
        // particles, each drawn 0.2 below the line.
        int steps = Math.max(1, (int) (dir.method_1033() * 2));
        for (int i = 1; i <= steps; i++) {
            class_243 p = from.method_1019(dir.method_1021((double) i / steps));
            w.method_14199(class_2398.field_29644, p.field_1352, p.field_1351 - 0.2, p.field_1350, 1, 0, 0, 0, 0);
        }
        return true;
    }

    private static boolean lightning(class_1308 c, class_1309 t, float scale) {
        if (!(c.method_37908() instanceof class_3218 w)) return false;
        class_243 tp = t.method_19538();
        class_1538 bolt = class_1299.field_6112.method_5883(w);
        if (bolt == null) return false;
        bolt.method_24203(tp.field_1352, tp.field_1351, tp.field_1350);
        bolt.method_29498(true);
        w.method_8649(bolt);
        class_1282 src = w.method_48963().method_48815(c, c);
        // Hits every living thing within 2.5 blocks of the strike point except the caster,
        // demon-side creatures, illusions and warded entities. The bolt itself is spawned with
        // method_29498(true) set.
        List<class_1309> hits = w.method_8390(class_1309.class, new class_238(tp, tp).method_1014(2.5),
                e -> e != c && e.method_5805() && !isDemonSide(e)
                        && !(e instanceof IllusionEntity)
                        && !ModEffects.hasLightningWard(e));
        for (class_1309 e : hits) {
            e.method_5643(src, 10f * scale);
            e.method_5639(3f);
        }
        return true;
    }

    private static boolean shimmerTo(class_1308 c, class_1309 t) {
        class_243 away = c.method_19538().method_1020(t.method_19538());
        class_243 flat = new class_243(away.field_1352, 0, away.field_1350);
        // Fails when the caster is within about 0.1 blocks horizontally of the target, where no
        // direction can be derived.
        if (flat.method_1027() < 0.01) return false;
        // Lands 3 blocks from the target on the side the caster came from.
        class_243 dest = t.method_19538().method_1019(flat.method_1029().method_1021(3));
        return teleport(c, dest);
    }

    private static boolean fear(class_1308 c) {
        if (c.method_37908() instanceof class_3218 w) {
            return FearEffect.cast(w, c, 160, 12) > 0;
        }
        return false;
    }

    private static boolean conjure(class_1308 c, class_1309 t) {
        class_1937 w = c.method_37908();
        // Respect a total cap so repeated casts cannot flood the area.
        List<HostileDemonEntity> existing = w.method_8390(HostileDemonEntity.class, c.method_5829().method_1014(16), e -> e != c);
        // Counts only HostileDemonEntity within 16 blocks of the caster, not counting the caster.
        // Each cast adds up to two, so a cast at 5 can reach 7.
        if (existing.size() >= 6) return false;
        boolean any = false;
        for (int i = 0; i < 2; i++) {
            HostileDemonEntity imp = CharmedPowers.DEMON_TIER_1.method_5883(w);
            if (imp == null) continue;
            // The imps flank the caster 1.5 blocks along x and are set on the caster's target
            // before spawning.
            imp.method_5808(c.method_23317() + (i == 0 ? -1.5 : 1.5), c.method_23318(), c.method_23321(), c.method_36454(), 0);
            imp.method_5980(t);
            w.method_8649(imp);
            any = true;
        }
        return any;
    }

    private static boolean telekinesis(class_1308 c, class_1309 t, float scale) {
        class_243 dir = t.method_19538().method_1020(c.method_19538());
        class_243 flat = new class_243(dir.field_1352, 0, dir.field_1350);
        // With no horizontal separation, the push falls back to +x instead of a zero vector.
        if (flat.method_1027() < 0.01) flat = new class_243(1, 0, 0);
        flat = flat.method_1029();
        // Example: at tier 1 (scale 0.8), the target is pushed 1.6 horizontally and 0.4 upward.
        t.method_5762(flat.field_1352 * 2.0 * scale, 0.5 * scale, flat.field_1350 * 2.0 * scale);
        t.field_6037 = true;
        return true;
    }

    private static boolean freeze(class_1308 c) {
        List<class_1309> targets = c.method_37908().method_8390(class_1309.class,
                c.method_5829().method_1014(10), e -> e != c && e.method_5805()
                        && (isDemonSide(e) || (e instanceof class_1657) && !isWitchSide(e)));
        if (targets.isEmpty()) return false;
        for (class_1309 e : targets) {
            // Slowed, weakened and marked with a glow.
            e.method_6092(new class_1293(class_1294.field_5909, 5 * 20, 10));
            e.method_6092(new class_1293(class_1294.field_5911, 5 * 20, 10));
            e.method_6092(new class_1293(class_1294.field_5912, 5 * 20, 0));
        }
        return true;
    }

    private static boolean blast(class_1308 c, class_1309 t, float blastScale) {
        class_1937 w = c.method_37908();
        List<class_1309> nearAlly = w.method_8390(class_1309.class, new class_238(t.method_19538(), t.method_19538()).method_1014(3.5),
                e -> e != c && e.method_5805() && isWitchSide(e));
        // Refuses to blast when any witch-side creature other than the caster stands within 3.5
        // blocks of the target.
        if (!nearAlly.isEmpty()) return false;
        double x = t.method_19538().field_1352, y = t.method_19538().field_1351, z = t.method_19538().field_1350;
        // Example: explosion power is 2.5 × blastScale, so 1.25 at tier 1 and 5 for a boss.
        w.method_8437(null, x, y, z, 2.5f * blastScale, class_1937.class_7867.field_40888);
        return true;
    }

    private static boolean orbAwayFrom(class_1308 c, class_1309 t) {
        class_243 away = c.method_19538().method_1020(t.method_19538());
        class_243 flat = new class_243(away.field_1352, 0, away.field_1350);
        if (flat.method_1027() < 0.01) flat = new class_243(1, 0, 0);
        // Aims 10 blocks farther from the target, straight away from it horizontally.
        class_243 dest = c.method_19538().method_1019(flat.method_1029().method_1021(10));
        return teleport(c, dest);
    }

    private static boolean invisibility(class_1308 c) {
        // Lasts 30 × 20 = 600 ticks.
        c.method_6092(new class_1293(class_1294.field_5905, 30 * 20, 0, false, false, true));
        return true;
    }

    /** Witch support: heals the most-hurt nearby witch-side creature. */
    public static boolean healFriend(class_1308 healer, int tier, Map<Power, Integer> cooldowns) {
        // Does not check knows or incapacitation, unlike tryCast.
        if (cooldowns.getOrDefault(Power.HEALING, 0) > 0) return false;
        if (!(healer.method_37908() instanceof class_3218 w)) return false;
        List<class_1309> friends = w.method_8390(class_1309.class, healer.method_5829().method_1014(12),
                e -> e.method_5805() && (e == healer || isWitchSide(e)));
        // bestRatio starts at 1, so only creatures below full health qualify. If everyone is full,
        // nothing happens and no cooldown is set. The healer can pick itself.
        class_1309 best = null; float bestRatio = 1f;
        for (class_1309 f : friends) {
            float r = f.method_6032() / f.method_6063();
            if (r < bestRatio) { bestRatio = r; best = f; }
        }
        if (best == null) return false;
        // Example: tier 3 heals 6 × 1.6 = 9.6. Boss scaling does not apply.
        best.method_6025(6f * healScale(tier));
        w.method_14199(class_2398.field_11201, best.method_23317(), best.method_23318() + best.method_17682() + 0.2,
                best.method_23321(), 8, 0.4, 0.3, 0.4, 0.02);
        PowerEffects.play(w, healer, Power.HEALING);
        cooldowns.put(Power.HEALING, Power.HEALING.cooldownTicks);
        return true;
    }

    private static boolean teleport(class_1308 c, class_243 around) {
        class_243 safe = SafeTeleport.standNear(c.method_37908(), c, around);
        // With no standable spot near the goal, the caster does not move and the power counts as
        // failed.
        if (safe == null) return false;
        c.method_5942().method_6340();
        c.method_5859(safe.field_1352, safe.field_1351, safe.field_1350);
        return true;
    }
}
