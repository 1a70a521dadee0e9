// Stand-in for Minecraft's LivingEntity, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/** An entity with health, attributes, status effects, hands and a death. */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
    private float health;
    private class_1309 attacker, attacking;
    private int lastAttackedTime, lastAttackTime;
    private boolean dead;
    protected boolean jumping;
    public final class_8080 field_42108 = new class_8080();
    public float field_6283, field_6220, field_6241, field_6259;
    public int field_6235, field_6213;
    public boolean field_6252;
    public int field_6251;
    public float field_6229;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULTS.get(type);
        if (defaults != null) defaults.copyInto(attributes);
        this.health = method_6063();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute.comp_349());
    }

    public double method_26825(class_6880<class_1320> attribute) {
        class_1324 instance = method_5996(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349().name());
        return instance.method_6194();
    }

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }

    public float method_6063() {
        class_1324 max = method_5996(class_5134.field_23716);
        return max == null ? 20.0f : (float) max.method_6194();
    }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    public boolean method_29504() { return health <= 0; }

    /**
     * Absorption is always zero in this stub. Unlike in Minecraft, no effect or call can give
     * extra hearts that soak up damage.
     */
    public float method_6067() { return 0.0f; }

    public int method_6096() {
        class_1324 armor = method_5996(class_5134.field_23724);
        return armor == null ? 0 : (int) armor.method_6194();
    }

    @Override public boolean method_5805() { return !method_31481() && health > 0; }

    public class_1309 method_6065() { return attacker; }

    public void method_6015(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }

    public int method_6117() { return lastAttackedTime; }

    public class_1309 method_6052() { return attacking; }

    public int method_6083() { return lastAttackTime; }

    public void method_6114(class_1297 target) {
        if (target instanceof class_1309 living) {
            attacking = living;
            lastAttackTime = field_6012;
        }
    }

    // status effects

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect.comp_349()); }

    /** The active status effects, as the game lists them. */
    public java.util.Collection<class_1293> statusEffects() { return effects.values(); }

    /** Adds the effect, or lengthens and strengthens one already there; its attribute modifiers apply at once. */
    public boolean method_6092(class_1293 instance) {
        class_1291 type = instance.method_5579().comp_349();
        class_1293 old = effects.get(type);
        if (old != null) {
            // Unlike Minecraft, a weaker effect with a longer duration is simply refused rather
            // than kept hidden to resume later. For example, with strength 2 (amplifier 1) for 100
            // ticks active, adding amplifier 0 for 600 ticks returns false and is lost.
            if (old.method_5578() > instance.method_5578() || (old.method_5578() == instance.method_5578() && old.method_5584() >= instance.method_5584())) return false;
            type.removeModifiers(this);
        }
        effects.put(type, instance);
        type.applyModifiers(this, instance.method_5578());
        return true;
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        class_1293 old = effects.remove(effect.comp_349());
        if (old != null) effect.comp_349().removeModifiers(this);
        return old != null;
    }

    /** Takes another entity's status effects, as the client learns them from the server. */
    public void copyEffectsFrom(class_1309 other) {
        effects.clear();
        effects.putAll(other.effects);
    }

    private void tickEffects() {
        for (class_1293 e : new ArrayList<>(effects.values())) {
            class_1291 type = e.method_5579().comp_349();
            boolean keep = true;
            if (type.method_5552(e.method_5584(), e.method_5578()) && !method_37908().field_9236) keep = type.method_5572(this, e.method_5578());
            if (!keep || !e.tick()) {
                effects.remove(type);
                type.removeModifiers(this);
            }
        }
    }

    // hands

    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }

    public void method_6122(class_1268 hand, class_1799 stack) { hands[hand.ordinal()] = stack; }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }

    public void method_6104(class_1268 hand) {
        field_6252 = true;
        field_6251 = 0;
    }

    // damage and death

    /** Takes damage, server side only; a false result means none was taken. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504() || dead) return false;
        if (method_5655() && !source.bypassesInvulnerability()) return false;
        if (source.isFire() && method_6059(class_1294.field_5918)) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (source.method_5529() instanceof class_1309 living && living != this) {
            method_6015(living);
            living.method_6114(this);
        }
        // This only sets the hurt animation counter. Unlike Minecraft, there is no invulnerability
        // window after a hit, and armor, resistance and absorption do not reduce the amount, so
        // two hits in the same tick both take full damage.
        field_6235 = 10;
        method_6033(health - amount);
        playSound(health <= 0 ? method_6002() : method_6011(source));
        if (health <= 0) method_6078(source);
        return true;
    }

    /** Dies: drops what it carries and tells the death listeners. */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        if (!method_37908().field_9236) {
            dropLoot(source);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    protected void dropLoot(class_1282 source) {}

    protected class_3414 method_6011(class_1282 source) { return null; }

    protected class_3414 method_6002() { return null; }

    private void playSound(class_3414 sound) {
        if (sound != null) method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, class_3419.field_15251, 1.0f, 1.0f);
    }

    @Override
    public void method_5768() {
        method_5643(method_48923().method_48829(), Float.MAX_VALUE);
        if (!dead) method_31472();
    }

    // ticking

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481()) return;
        tickEffects();
        if (field_6235 > 0) field_6235--;
        if (field_6252 && ++field_6251 >= 6) field_6252 = false;
        field_6229 = field_6252 ? field_6251 / 6.0f : 0;
        field_6220 = field_6283;
        field_6259 = field_6241;
        if (method_29504()) {
            if (++field_6213 >= 20 && !(this instanceof class_1657)) method_31472();
            return;
        }
        method_6007();
    }

    /** The movement part of a tick: AI first (for mobs), then travel under gravity and friction. */
    public void method_6007() {
        if (!method_37908().field_9236) tickAi();
        class_243 v = method_18798();
        if (jumping && method_24828()) v = new class_243(v.field_1352, 0.42, v.field_1350);
        if (!method_5740()) v = v.method_1031(0, -0.08, 0);
        method_18799(v);
        method_5784(v);
        class_243 after = method_18798();
        double friction = method_24828() ? 0.546 : 0.91;
        method_18799(new class_243(after.field_1352 * friction, after.field_1351 * 0.98, after.field_1350 * friction));
        double dx = method_23317() - field_6014, dz = method_23321() - field_5969;
        field_42108.method_48568((float) Math.min(1.0, Math.sqrt(dx * dx + dz * dz) * 4), 0.4f);
    }

    protected void tickAi() {}

    /** Whether nothing solid stands between the two pairs of eyes. */
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != method_37908()) return false;
        class_243 from = method_33571(), to = other.method_33571();
        if (from.method_1022(to) > 128) return false;
        class_3959 ray = new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this);
        return method_37908().method_17742(ray).method_17783() == class_239.class_240.field_1333;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("Health", health);
        class_2499 list = new class_2499();
        for (class_1293 e : effects.values()) list.add(e.writeNbt());
        nbt.method_10566("active_effects", list);
        class_2487 attrs = new class_2487();
        attributes.forEach((a, i) -> attrs.method_10549(a.name(), i.method_6201()));
        nbt.method_10566("attributes", attrs);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        class_2487 attrs = nbt.method_10562("attributes");
        attributes.forEach((a, i) -> { if (attrs.method_10545(a.name())) i.method_6192(attrs.method_10574(a.name())); });
        effects.clear();
        class_2499 list = nbt.method_10554("active_effects", class_2520.TYPE_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            class_1293 e = class_1293.readNbt(list.method_10602(i));
            if (e != null) method_6092(e);
        }
        if (nbt.method_10545("Health")) health = nbt.method_10583("Health");
    }
}
