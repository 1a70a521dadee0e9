/*
 * Fireball projectile that, on hitting an entity on the server, sets it on fire for 5.0 and deals
 * its fixed damage as fireball damage credited to its owner. A living target with the Fire Ward
 * makes the fireball be removed with no fire and no damage.
 */
package com.example.charmed.entity;

import com.example.charmed.potion.ModEffects;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1677;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3966;

/** A fireball with set damage. A target under the Fire Ward makes it
 * simply vanish without harm. */
public class CharmedFireball extends class_1677 {
    private final float damage;

    public CharmedFireball(class_1937 world, class_1309 owner, class_243 velocity, float damage) {
        super(world, owner, velocity);
        this.damage = damage;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // Client copies do nothing, so the hit is applied once, on the server.
        if (this.method_37908().field_9236) return;
        class_1297 target = hit.method_17782();
        class_1297 owner = this.method_24921();
        if (target instanceof class_1309 living && ModEffects.hasFireWard(living)) {
            this.method_31472();
            return;
        }
        target.method_5639(5.0f);
        target.method_5643(this.method_48923().method_48804(this, owner), damage);
    }
}
