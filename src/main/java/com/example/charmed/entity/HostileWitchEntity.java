/*
 * A hostile mob of tier 1 to 3 on the witch side. Tier sets its maximum health and is passed to
 * every cast and heal. Ranged shots go to MobPowers.tryCast with the demon flag cleared. Targets
 * by priority are whoever hurt it, hostile demons, lesser demons and demon NPCs, then players that
 * MobPowers.isDemonSide accepts. One cooldown map is shared by the casts and by
 * MobPowers.healFriend, which the server tick calls on a countdown, and each tick lowers every
 * cooldown toward zero.
 */
package com.example.charmed.entity;

import com.example.charmed.MobPowers;
import com.example.charmed.Power;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1381;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A wandering witch of tier 1 to 3, guarding the witch side: it casts witch powers at demons and demon
 * players, and heals nearby friends now and then.
 */
public class HostileWitchEntity extends class_1588 implements class_1603 {
    private final int tier;
    private final Map<Power, Integer> cooldowns = new EnumMap<>(Power.class);
    private int healCheck = 20;

    public HostileWitchEntity(class_1299<? extends HostileWitchEntity> type, class_1937 world, int tier) {
        super(type, world);
        this.tier = tier;
        // Each tier is tougher than the last: 26, 36 and 50 health.
        this.method_5996(class_5134.field_23716).method_6192(tier == 1 ? 26.0 : tier == 2 ? 36.0 : 50.0);
        // Health still holds the default 26, so a tier 2 or 3 witch needs it raised to the new
        // maximum.
        this.method_6033(this.method_6063());
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 26.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1381(this, 1.0, 30, 12.0f));
        // Wanders slower than the demons, at 0.6 against their 0.8.
        this.field_6201.method_6277(5, new class_1394(this, 0.6));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, HostileDemonEntity.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, LesserDemonEntity.class, true));
        // Lesser demons and demon NPCs share priority 3.
        this.field_6185.method_6277(3, new class_1400<>(this, DemonNpcEntity.class, true));
        // Players are chased only when isDemonSide is true for them, the reverse of the demon's
        // filter.
        this.field_6185.method_6277(4, new class_1400<>(this, class_1657.class, 10, true, false, MobPowers::isDemonSide));
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // false marks the witch side for the cast.
        MobPowers.tryCast(this, target, tier, false, cooldowns);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) return;
        cooldowns.replaceAll((power, left) -> Math.max(0, left - 1));
        // The first heal attempt comes 20 ticks after spawning, then one every 10 ticks;
        // healFriend gets the same cooldown map as the casts.
        if (--healCheck <= 0) {
            healCheck = 10;
            MobPowers.healFriend(this, tier, cooldowns);
        }
    }
}
