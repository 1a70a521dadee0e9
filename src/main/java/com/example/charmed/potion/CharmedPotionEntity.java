/*
 * Implements the thrown charmed potion. On impact, server-side only, it reads the potion from the
 * stack it carries, applies that potion's area effect through splash, plays the tinted shatter
 * event and removes itself. splash acts only for SLEEPING, STUNNING and VANQUISHING. drink holds
 * the self-buffs that CharmedPotionItem applies when a drinkable potion is used from hand.
 */
package com.example.charmed.potion;

import com.example.charmed.MobPowers;
import com.example.charmed.entity.RiteBoss;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3857;

/** A thrown charmed potion: shatters on impact and applies its effect to everything within a few blocks. */
public class CharmedPotionEntity extends class_3857 {

    /**
     * Sets the horizontal reach of the search box in blocks. It is also the spherical distance
     * cap, which is compared as a squared distance.
     */
    private static final double RADIUS = 4.0;

    public CharmedPotionEntity(class_1299<? extends CharmedPotionEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Used when a player throws; the owner set here is excluded from the splash.
     */
    public CharmedPotionEntity(class_1937 world, class_1309 owner) {
        super(ModPotions.THROWN_POTION, owner, world);
    }

    @Override
    protected class_1792 method_16942() {
        // Returns the SLEEPING item from the ModPotions map, which is null until
        // ModPotions.register has run.
        return ModPotions.item(CharmedPotion.SLEEPING);
    }

    @Override
    protected double method_7490() {
        return 0.05;
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        // Effects run only in the server world, and a hit on an entity that is already removed is
        // ignored.
        if (!(method_37908() instanceof class_3218 sw) || method_31481()) return;
        // The potion comes from the carried stack, not the entity type. A stack of any other item
        // gives no splash and a white shatter tint.
        if (method_7495().method_7909() instanceof CharmedPotionItem cp) {
            splash(sw, cp.potion);
        }
        // 2002: splash potion shatter effect, tinted with the potion colour
        sw.method_20290(2002, class_2338.method_49638(method_19538()),
                method_7495().method_7909() instanceof CharmedPotionItem cp ? cp.potion.color : 0xFFFFFF);
        // Runs after the splash, so the effects are applied before the entity disappears.
        method_31472();
    }

    private void splash(class_3218 world, CharmedPotion potion) {
        // Grows the box by 4 sideways and 2 vertically, and the predicate then trims it to a
        // sphere. For example, a mob 3 blocks away on both horizontal axes is about 4.24 blocks
        // off (squared distance 18 > 16), so it is excluded.
        class_238 area = method_5829().method_1009(RADIUS, 2.0, RADIUS);
        // Dead entities and the thrower are skipped, so the thrower is never affected by their own
        // splash.
        List<class_1309> targets = world.method_8390(class_1309.class, area,
                e -> e.method_5805() && e != method_24921() && e.method_5858(this) <= RADIUS * RADIUS);
        for (class_1309 e : targets) {
            switch (potion) {
                case SLEEPING -> {
                    // 600 ticks is the 30 seconds the tooltip promises.
                    e.method_6092(new class_1293(ModEffects.SLEEPING, 600, 0, false, true, true));
                    if (e instanceof class_1657) {
                        // Players also get a second effect for the same 600 ticks, with all three
                        // flags false.
                        e.method_6092(new class_1293(class_1294.field_5919, 600, 0, false, false, false));
                    }
                    world.method_14199(class_2398.field_11224, e.method_23317(), e.method_23320() + 0.4, e.method_23321(), 3, 0.3, 0.2, 0.3, 0.0);
                }
                case STUNNING -> {
                    // 200 ticks is the tooltip's 10 seconds.
                    e.method_6092(new class_1293(ModEffects.STUNNED, 200, 0, false, true, true));
                    world.method_14199(class_2398.field_29644, e.method_23317(), e.method_23320(), e.method_23321(), 12, 0.3, 0.3, 0.3, 0.1);
                }
                case VANQUISHING -> { // destroys demon-side creatures; demon-side players take heavy damage
                    // This break leaves only the switch, so the loop moves on to the next target
                    // without harming this one.
                    if (!MobPowers.isDemonSide(e)) break;
                    // Rite bosses are immune.
                    if (e instanceof RiteBoss rb && rb.isRiteBoss()) break;
                    float amount = (e instanceof class_1657) ? 14.0f : 1000.0f; // 7 hearts, or instant removal
                    e.method_5643(world.method_48963().method_48815(this, method_24921()), amount);
                    world.method_14199(class_2398.field_22246, e.method_23317(), e.method_23318() + 1.0, e.method_23321(), 30, 0.4, 0.8, 0.4, 0.05);
                }
                default -> { }
            }
        }
    }

    /** Drinking the potion from hand: self-buffs for potions that are not thrown. */
    public static void drink(class_1937 world, class_1309 drinker, CharmedPotion potion) {
        // Does nothing outside the server world.
        if (!(world instanceof class_3218 sw)) return;
        switch (potion) {
            case HEALING -> {
                // 12 health points is the 6 hearts stated in the tooltip.
                drinker.method_6025(12.0f);
                sw.method_14199(class_2398.field_11201, drinker.method_23317(), drinker.method_23318() + 1.2, drinker.method_23321(), 8, 0.4, 0.4, 0.4, 0.0);
            }
            // 3600 ticks is 3 minutes, the same length used for both wards.
            case INVISIBILITY -> drinker.method_6092(new class_1293(class_1294.field_5905, 3600, 0, false, false, true));
            case FIRE_RESISTANCE -> {
                drinker.method_6092(new class_1293(ModEffects.FIRE_WARD, 3600, 0, false, true, true));
                drinker.method_6092(new class_1293(class_1294.field_5918, 3600, 0, false, false, true));
                drinker.method_5646();
            }
            case LIGHTNING_RESISTANCE ->
                    drinker.method_6092(new class_1293(ModEffects.LIGHTNING_WARD, 3600, 0, false, true, true));
            // SLEEPING, STUNNING and VANQUISHING fall here, so drinking them changes nothing.
            default -> { } // thrown potions have no drink effect
        }
    }
}
