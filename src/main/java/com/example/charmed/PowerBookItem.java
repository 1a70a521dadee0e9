package com.example.charmed;

import com.example.charmed.entity.CharmedFireball;
import com.example.charmed.entity.DemonVariant;
import com.example.charmed.entity.IllusionEntity;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.potion.ModEffects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3966;

/** A book of powers (plain or demonic). Using it directly passes; powers are cast through
 * {@link #cast}, which checks mana, scales by progression and Power of Three, and enters cooldown. */
public class PowerBookItem extends class_1792 {

    private final boolean demonic;

    public PowerBookItem(class_1792.class_1793 settings, boolean demonic) {
        super(settings);
        this.demonic = demonic;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** Casts a power: cost, cooldown and strength scaled by progression and any Power of Three, then
     * the per-power effect; on success spends mana, starts the cooldown, plays effects and grants XP. */
    public static class_1271<class_1799> cast(class_1937 world, class_1657 player,
                                                    class_1799 stack, Power power,
                                                    class_1792 cooldownItem) {
        UUID id = player.method_5667();
        boolean pot3 = PowerOfThree.isActive(player);
        float mult = pot3 ? 1.5f : 1f; // Power of Three boosts strength by 50%
        // Each factor is the progression multiplier times the Power of Three boost, so a 1.2
        // damage branch under Power of Three gives 1.2 × 1.5 = 1.8.
        Scale s = new Scale(mult * (float) Progression.multiplier(id, power, PowerTree.BranchType.DAMAGE),
                mult * (float) Progression.multiplier(id, power, PowerTree.BranchType.RANGE),
                mult * (float) Progression.multiplier(id, power, PowerTree.BranchType.DURATION),
                pot3);
        double effMul = Progression.multiplier(id, power, PowerTree.BranchType.EFFICIENCY);
        // Rounding up means any positive fractional cost costs at least 1. With manaCost 20 and
        // efficiency 0.9 the cost is 18, or ceil(9.0) = 9 under Power of Three.
        int cost = (int) Math.ceil(power.manaCost * effMul * (pot3 ? 0.5 : 1)); // halved under Power of Three
        double cdMul = Progression.multiplier(id, power, PowerTree.BranchType.COOLDOWN) * (pot3 ? 0.5 : 1);
        // The cast to int truncates, so 100 ticks × 0.75 × 0.5 = 37.5 becomes a 37-tick cooldown.
        int cooldown = (int) (power.cooldownTicks * cdMul);

        // Mana is only checked here and is not spent until the power reports success, so a power
        // that returns false costs nothing and starts no cooldown.
        if (PlayerPowers.getMana(id) < cost) {
            player.method_7353(class_2561.method_43470("Not enough mana!"), true);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15008, class_3419.field_15248, 0.5f, 1.2f);
            return class_1271.method_22431(stack);
        }

        // This switch expression has no default, so every Power constant needs a case here or the
        // class stops compiling.
        boolean ok = switch (power) {
            case TELEKINESIS -> telekinesis(world, player, s);
            case ORBING -> orb(world, player, s);
            case FREEZE_TIME -> freezeTime(world, player, s);
            case PREMONITION -> premonition(world, player, s);
            case LEVITATION -> levitation(player, s);
            case ASTRAL_PROJECTION -> astralProjection(player, s);
            case BLOWING_UP -> blowingUp(world, player, s);
            case HEALING -> healing(world, player, s);
            case DEFLECTION -> deflection(player, s);
            case INVISIBILITY -> invisibility(player, s);
            case SHIELDING -> shielding(player, s);
            case ILLUSION -> illusion(world, player, s);
            // Wrath runs only on a server world and yields false elsewhere. Its radius is 16
            // blocks times the range factor.
            case WRATH_OF_THE_ELDERS -> world instanceof class_3218 sw
                    && Wrath.cast(sw, player, 16.0 * s.range());
            // Metamorphosis needs a server player and receives the book stack itself.
            case METAMORPHOSIS -> player instanceof class_3222 sp
                    && Metamorphosis.cast(sp, stack);
            case FIREBALL -> fireball(world, player, s);
            case ENERGY_BALL -> energyBall(world, player, s);
            case SHIMMER -> shimmer(world, player, s);
            case FEAR -> fear(world, player, s);
            case LIGHTNING -> lightning(world, player, s);
            case CONJURE -> conjure(world, player, s);
        };
        if (ok) {
            // Spending comes before the message below, so the mana it shows is already reduced by
            // this cast.
            PlayerPowers.spend(id, cost);
            player.method_7357().method_7906(cooldownItem, cooldown);
            if (world instanceof class_3218 serverWorld) {
                PowerEffects.play(serverWorld, player, power);
                if (pot3) PowerOfThree.castEffects(serverWorld, player);
            }
            if (power != Power.ASTRAL_PROJECTION) { // astral projection shows no status message here
                String prefix = pot3 ? "Power of Three!  " : "";
                // Mana is shown truncated to a whole number.
                player.method_7353(class_2561.method_43470(prefix + power.displayName + "  |  Mana: "
                        + (int) PlayerPowers.getMana(id) + (power == Power.LEVITATION ? "  |  Shift to land" : "")), true);
            }
            // XP goes only to server players, and never for powers marked special.
            if (player instanceof class_3222 sp && !power.isSpecial()) {
                Progression.gainXp(sp, power);
            }
        }
        // Both success and a refused power reach this same return; only the not-enough-mana path
        // returns something else.
        return class_1271.method_22427(stack);
    }

    /** The per-cast power scaling: a damage/heal factor, an area/range factor, and a time-effect
     * factor, each already folding in the progression branches and any Power of Three empowerment. */
    private record Scale(float damage, float range, float duration, boolean trio) {}

    /** Pushes nearby living entities in front of the player up and forward along the look direction. */
    private static boolean telekinesis(class_1937 world, class_1657 player, Scale s) {
        class_243 look = player.method_5828(1f);
        List<class_1309> targets = world.method_8390(class_1309.class,
                player.method_5829().method_1014(8 * s.range()),
                e -> e != player && e.method_5805());
        for (class_1309 e : targets) {
            class_243 toward = e.method_19538().method_1020(player.method_19538()).method_1029();
            // A dot product above 0.5 keeps only targets roughly in front of the player, so
            // entities beside or behind are not pushed.
            if (toward.method_1026(look) > 0.5) {
                // The push is 2 × range horizontally and 0.5 × range upward. At range 1.5 that is
                // 3 and 0.75.
                e.method_5762(look.field_1352 * 2 * s.range(), 0.5 * s.range(), look.field_1350 * 2 * s.range());
                e.field_6037 = true;
            }
        }
        return true;
    }

    /** Teleports the player to a safe spot found by {@link SafeTeleport}. */
    private static boolean orb(class_1937 world, class_1657 player, Scale s) {
        // The search radius is 30 blocks times the range factor. A null result means nothing
        // suitable was found, and the orb fails without cost.
        class_243 target = SafeTeleport.find(world, player, 30.0 * s.range());
        if (target == null) {
            player.method_7353(class_2561.method_43470("No safe place to orb!"), true);
            return false;
        }
        if (player instanceof class_3222 sp) {
            sp.method_5859(target.field_1352, target.field_1351, target.field_1350);
        }
        return true;
    }

    /** Applies strong status effects to nearby living entities for a short time. */
    private static boolean freezeTime(class_1937 world, class_1657 player, Scale s) {
        // The base is 100 ticks, so a duration factor of 1.5 gives 150 ticks.
        int ticks = (int) (100 * s.duration());
        List<class_1309> targets = world.method_8390(class_1309.class,
                player.method_5829().method_1014(10 * s.range()), e -> e != player && e.method_5805());
        for (class_1309 e : targets) {
            // Amplifier 10 on the first two effects, against 0 on the third.
            e.method_6092(new class_1293(class_1294.field_5909, ticks, 10));
            e.method_6092(new class_1293(class_1294.field_5911, ticks, 10));
            e.method_6092(new class_1293(class_1294.field_5912, ticks, 0));
        }
        return true;
    }

    /** Makes nearby living entities glow so they can be seen. */
    private static boolean premonition(class_1937 world, class_1657 player, Scale s) {
        // The base is 200 ticks, over a 24-block cube scaled by range.
        int ticks = (int) (200 * s.duration());
        List<class_1309> targets = world.method_8390(class_1309.class,
                player.method_5829().method_1014(24 * s.range()), e -> e != player && e.method_5805());
        for (class_1309 e : targets) {
            e.method_6092(new class_1293(class_1294.field_5912, ticks, 0));
        }
        return true;
    }

    /** Starts levitation flight through {@link LevitationFlight}; sneaking lands. */
    private static boolean levitation(class_1657 player, Scale s) {
        if (player instanceof class_3222 sp) {
            // Only a server player can start the flight; anything else fails and spends no mana.
            return LevitationFlight.start(sp, s.range());
        }
        return false;
    }

    /** Starts an astral projection through {@link AstralProjection}. */
    private static boolean astralProjection(class_1657 player, Scale s) {
        if (player instanceof class_3222 sp) {
            // The base is 200 ticks, scaled by duration.
            return AstralProjection.start(sp, (int) (200 * s.duration()));
        }
        return false;
    }

    /** Explosion at the entity or block the player looks at; refused when it would be too close. */
    private static boolean blowingUp(class_1937 world, class_1657 player, Scale s) {
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1f);
        double range = 30; // fixed reach, not scaled by the range factor
        class_239 blockHit = world.method_17742(new class_3959(start, start.method_1019(dir.method_1021(range)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_243 end = blockHit.method_17784();
        // The player's box is swept along the ray and widened by one block. This limits which
        // entities are tested against the ray.
        class_238 box = player.method_5829().method_18804(end.method_1020(start)).method_1014(1.0);
        // Summoned demons and illusions are never picked as the target.
        class_3966 entityHit = class_1675.method_18075(player, start, end, box,
                e -> !e.method_7325() && e.method_5863() && e != player
                        && e instanceof class_1309
                        && !(e instanceof LesserDemonEntity)
                        && !(e instanceof IllusionEntity),
                range * range);
        class_243 pos;
        if (entityHit != null) {
            class_1297 target = entityHit.method_17782();
            // The blast is centred at the target's mid-height rather than its feet.
            pos = new class_243(target.method_23317(), target.method_23318() + target.method_17682() / 2.0, target.method_23321());
        } else {
            // With no block in reach, the end is the far point of the 30-block ray, so the blast
            // can happen in open air.
            pos = end;
        }
        // Refuse blasts too close to the caster.
        double minDistance = Math.max(4.0, 3.5 * s.damage());
        if (pos.method_1022(start) < minDistance) {
            player.method_7353(class_2561.method_43470("Too close!"), true);
            return false;
        }
        // Power is 2.5 × damage, so 3.75 at a damage factor of 1.5.
        world.method_8437(null, pos.field_1352, pos.field_1351, pos.field_1350, 2.5f * s.damage(),
                class_1937.class_7867.field_40888);
        return true;
    }

    /** Heals the living entity the player looks at, or the player if there is none. */
    private static boolean healing(class_1937 world, class_1657 player, Scale s) {
        // Reach is a fixed 20 blocks. With no one in sight the caster heals themself.
        class_1309 target = findLookTarget(world, player, 20);
        if (target == null) {
            target = player;
        }
        // This check also applies to the caster fallback, so a healthy caster with no target
        // spends no mana.
        if (target.method_6032() >= target.method_6063()) {
            player.method_7353(class_2561.method_43470("Already at full health!"), true);
            return false;
        }
        // The base heal is 6 scaled by damage.
        target.method_6025(6f * s.damage());
        if (world instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11201, target.method_23317(), target.method_23318() + target.method_17682() + 0.2,
                    target.method_23321(), 8, 0.4, 0.3, 0.4, 0.02);
        }
        return true;
    }

    /**
     * A living entity in the player's line of sight within {@code range}, or null. Blocks occlude;
     * summoned demons and illusions are skipped.
     */
    private static class_1309 findLookTarget(class_1937 world, class_1657 player, double range) {
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1f);
        // The ray stops at the first block, so entities behind walls are not found.
        class_239 blockHit = world.method_17742(new class_3959(start, start.method_1019(dir.method_1021(range)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_243 end = blockHit.method_17784();
        class_238 box = player.method_5829().method_18804(end.method_1020(start)).method_1014(1.0);
        class_3966 hit = class_1675.method_18075(player, start, end, box,
                e -> !e.method_7325() && e.method_5863() && e != player
                        && e instanceof class_1309
                        && !(e instanceof LesserDemonEntity)
                        && !(e instanceof IllusionEntity),
                range * range);
        // Hits on non-living entities are treated as no target.
        return (hit != null && hit.method_17782() instanceof class_1309 le) ? le : null;
    }

    /** Switches the holder's Deflection Shield on for a while. */
    private static boolean deflection(class_1657 player, Scale s) {
        // The base is 120 ticks and a 6-block radius, scaled by duration and range.
        return DeflectionShield.start(player.method_5667(), (int) (120 * s.duration()), 6.0 * s.range());
    }

    /** Makes the player invisible, without particles. */
    private static boolean invisibility(class_1657 player, Scale s) {
        player.method_6092(new class_1293(class_1294.field_5905,
                (int) (600 * s.duration()), 0, false, false, true));
        return true;
    }

    /** Switches the holder's Shielding Bubble on for a while. */
    private static boolean shielding(class_1657 player, Scale s) {
        // The base is 400 ticks and a 5-block radius.
        return ShieldBubble.start(player.method_5667(), (int) (400 * s.duration()), 5.0 * s.range());
    }

    /** Conjures temporary illusion copies of the caster; mobs targeting the caster switch onto them. */
    private static boolean illusion(class_1937 world, class_1657 player, Scale s) {
        if (!(world instanceof class_3218 sw)) return false;
        // Three copies under Power of Three, two otherwise. The centre copy at dx 0 is moved 1.5
        // on z instead, so it does not stand on the caster.
        double[] offs = s.trio() ? new double[]{-2, 0, 2} : new double[]{-1.5, 1.5};
        int lifetime = (int) (400 * s.duration());
        List<IllusionEntity> spawned = new ArrayList<>();
        for (double dx : offs) {
            IllusionEntity ill = CharmedPowers.ILLUSION.method_5883(world);
            // A copy that fails to create is skipped; the others still spawn.
            if (ill == null) continue;
            ill.method_5808(player.method_23317() + dx, player.method_23318(),
                    player.method_23321() + (dx == 0 ? 1.5 : 0), player.method_36454(), 0);
            ill.setCopyOf(player.method_5667());
            ill.setLifetime(lifetime);
            ill.method_5971();
            world.method_8649(ill);
            sw.method_14199(class_2398.field_11203, ill.method_23317(), ill.method_23318() + 1, ill.method_23321(), 10, 0.3, 0.6, 0.3, 0.02);
            spawned.add(ill);
        }
        // Reaching the modulo below requires at least one copy, so it never divides by zero.
        if (spawned.isEmpty()) return false;
        // Mobs targeting the caster are spread over the copies.
        List<class_1308> hunters = world.method_8390(class_1308.class,
                player.method_5829().method_1014(16), m -> m.method_5968() == player);
        int i = 0;
        for (class_1308 m : hunters) {
            // Hunters are dealt round-robin, so 5 hunters over 2 copies give 3 and 2.
            m.method_5980(spawned.get(i++ % spawned.size()));
        }
        return true;
    }

    /** Launches a charmed fireball along the look direction; three in a spread under Power of Three. */
    private static boolean fireball(class_1937 world, class_1657 player, Scale s) {
        class_243 look = player.method_5828(1f);
        // Three shots turned by -0.2, 0 and 0.2 under Power of Three, a single straight shot
        // otherwise.
        float[] spreads = s.trio() ? new float[]{-0.2f, 0f, 0.2f} : new float[]{0f};
        for (float spread : spreads) {
            class_243 dir = look.method_1024(spread);
            // Speed is 1.2 along the direction, and the fireball's damage is 5 scaled by damage.
            CharmedFireball fb = new CharmedFireball(world, player, dir.method_1021(1.2), 5f * s.damage());
            // The fireball starts 1.5 blocks ahead of the eye position along its own direction.
            fb.method_33574(player.method_33571().method_1019(dir.method_1021(1.5)));
            world.method_8649(fb);
        }
        return true;
    }

    /** An instant bolt at what the player looks at; a target with an active deflection shield turns
     * the damage back onto the caster. */
    private static boolean energyBall(class_1937 world, class_1657 player, Scale s) {
        if (!(world instanceof class_3218 sw)) return false;
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1f);
        double range = 25.0 * s.range();
        float damage = 8f * s.damage();
        class_239 blockHit = world.method_17742(new class_3959(start, start.method_1019(dir.method_1021(range)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_243 end = blockHit.method_17784();
        class_238 box = player.method_5829().method_18804(end.method_1020(start)).method_1014(1.0);
        // Unlike the other aimed powers, this filter does not skip demons or illusions.
        class_3966 entityHit = class_1675.method_18075(player, start, end, box,
                e -> !e.method_7325() && e.method_5863() && e != player, range * range);
        if (entityHit != null) {
            // Ending at the hit point makes the particle trail stop at the target.
            end = entityHit.method_17784();
            if (entityHit.method_17782() instanceof class_1309 target) {
                // A deflection shield reflects the bolt onto the caster.
                if (DeflectionShield.isActive(target.method_5667())) {
                    // The damage source names the target as both parties, so the caster is hurt as
                    // if by the target.
                    player.method_5643(world.method_48963()
                            .method_48815(target, target), damage);
                    sw.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1,
                            target.method_23321(), 12, 0.3, 0.4, 0.3, 0.2);
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                            class_3417.field_15150, class_3419.field_15248, 1f, 1.2f);
                } else {
                    target.method_5643(world.method_48963()
                            .method_48815(player, player), damage);
                }
            }
        }
        // Draw the bolt along the ray actually traveled, not the full cast range, so it ends
        // where it hit.
        class_243 travelled = end.method_1020(start);
        // Two particles per block travelled, at least one. A 10-block path gives 20 steps.
        int steps = Math.max(1, (int) (travelled.method_1033() * 2));
        for (int i = 1; i <= steps; i++) {
            class_243 p = start.method_1019(travelled.method_1021((double) i / steps));
            sw.method_14199(class_2398.field_29644, p.field_1352, p.field_1351 - 0.2, p.field_1350, 1, 0, 0, 0, 0);
        }
        return true;
    }

    /** Short teleport to a safe spot nearby, with particles at both ends. */
    private static boolean shimmer(class_1937 world, class_1657 player, Scale s) {
        if (!(player instanceof class_3222 sp) || !(world instanceof class_3218 sw)) return false;
        // The search radius is 10 blocks times the range factor.
        class_243 target = SafeTeleport.find(world, player, 10.0 * s.range());
        if (target == null) {
            player.method_7353(class_2561.method_43470("No safe place to shimmer!"), true);
            return false;
        }
        sw.method_14199(class_2398.field_11237, player.method_23317(), player.method_23318() + 1, player.method_23321(),
                15, 0.3, 0.5, 0.3, 0.02);
        sp.method_5859(target.field_1352, target.field_1351, target.field_1350);
        sw.method_14199(class_2398.field_11237, target.field_1352, target.field_1351 + 1, target.field_1350,
                15, 0.3, 0.5, 0.3, 0.02);
        return true;
    }

    /** Summons lesser demons owned by the caster; three under Power of Three, with looks taken from
     * a shuffled list of variants. */
    private static boolean conjure(class_1937 world, class_1657 player, Scale s) {
        if (!(world instanceof class_3218 sw)) return false;
        double[] offs = s.trio() ? new double[]{-2, 0, 2} : new double[]{-1.5, 1.5};
        int lifetime = (int) (800 * s.duration());
        // List.of is unmodifiable, so it is copied before shuffling.
        List<DemonVariant> looks = new ArrayList<>(List.of(DemonVariant.values()));
        Collections.shuffle(looks);
        int i = 0;
        for (double dx : offs) {
            LesserDemonEntity demon = CharmedPowers.LESSER_DEMON.method_5883(world);
            if (demon == null) continue;
            demon.method_5808(player.method_23317() + dx, player.method_23318(),
                    player.method_23321() + (dx == 0 ? 1.5 : 0), player.method_36454(), 0);
            demon.method_6170(player);
            // Variants repeat when there are fewer than demons. DemonVariant needs at least one
            // constant, or the modulo divides by zero.
            demon.applyVariant(looks.get(i++ % looks.size()), lifetime, s.damage());
            demon.method_5971();
            // This effect lasts exactly as long as the demon's lifetime.
            demon.method_6092(new class_1293(class_1294.field_5918, lifetime, 0));
            world.method_8649(demon);
            sw.method_14199(class_2398.field_11240, demon.method_23317(), demon.method_23318() + 0.5, demon.method_23321(),
                    20, 0.3, 0.4, 0.3, 0.02);
        }
        return true;
    }

    /** Frightens nearby creatures through {@link FearEffect}; fails when no one is affected. */
    private static boolean fear(class_1937 world, class_1657 player, Scale s) {
        if (!(player instanceof class_3222 sp) || !(world instanceof class_3218 sw)) return false;
        // The base is 160 ticks and a 12-block radius. The return value is the count of creatures
        // affected.
        int scared = FearEffect.cast(sw, sp, (int) (160 * s.duration()), 12.0 * s.range());
        if (scared == 0) {
            player.method_7353(class_2561.method_43470("No one to frighten!"), true);
            return false;
        }
        return true;
    }

    /** Strikes lightning at what the player looks at; entities around the strike take damage and
     * catch fire. */
    private static boolean lightning(class_1937 world, class_1657 player, Scale s) {
        if (!(world instanceof class_3218 sw)) return false;
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1f);
        // Reach is 40 blocks times the range factor.
        double range = 40.0 * s.range();
        class_239 blockHit = world.method_17742(new class_3959(start, start.method_1019(dir.method_1021(range)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_243 end = blockHit.method_17784();
        class_238 box = player.method_5829().method_18804(end.method_1020(start)).method_1014(1.0);
        // The caster is never picked as the target.
        class_3966 entityHit = class_1675.method_18075(player, start, end, box,
                e -> !e.method_7325() && e.method_5863() && e != player, range * range);
        // The strike lands on the entity's hit point, else where the ray stopped.
        class_243 strike = entityHit != null ? entityHit.method_17784() : end;
        class_1538 bolt = class_1299.field_6112.method_5883(world);
        // A bolt that cannot be created fails the cast before any damage.
        if (bolt == null) return false;
        bolt.method_24203(strike.field_1352, strike.field_1351, strike.field_1350);
        bolt.method_29498(true); // visual only; the damage is applied below
        world.method_8649(bolt);
        // Splash damage spares the caster, demons, illusions and lightning-warded entities.
        class_1282 source = world.method_48963().method_48815(player, player);
        // Splash covers a cube 2.5 blocks out from the strike on every side, not scaled by range.
        for (class_1309 e : world.method_8390(class_1309.class, new class_238(strike, strike).method_1014(2.5),
                e -> e != player && e.method_5805() && !(e instanceof LesserDemonEntity)
                        && !(e instanceof IllusionEntity)
                        && !ModEffects.hasLightningWard(e))) {
            // The base is 10 damage scaled by the damage factor. Each entity also catches fire
            // with a value of 3.
            e.method_5643(source, 10f * s.damage());
            e.method_5639(3);
        }
        return true;
    }

}
