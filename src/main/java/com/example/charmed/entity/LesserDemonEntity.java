/*
 * Short-lived summoned demon whose stats come from applyVariant and whose variant index and
 * dormant flag live in synced tracked data. method_5773 removes it when its lifetime counts down
 * to zero, or, if it is bound, once RitualManager no longer reports it as current. A bound demon's
 * death is reported to RitualManager. setDormant freezes it by turning off AI and damage and
 * clearing its path and target. Variant, remaining life, binding and dormancy are saved through
 * NBT, and it cannot breed.
 */
package com.example.charmed.entity;

import com.example.charmed.ritual.RitualManager;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1321;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1403;
import net.minecraft.class_1406;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** A summoned demon: short-lived, melee-only and loyal to its owner.
 * Its stats come from a {@link DemonVariant}. */
public class LesserDemonEntity extends class_1321 {

    /**
     * Holds the enum ordinal, which getVariant turns back into a variant through
     * DemonVariant.fromIndex.
     */
    private static final class_2940<Integer> VARIANT =
            class_2945.method_12791(LesserDemonEntity.class, class_2943.field_13327);
    /** A dormant demon has no AI and cannot be hurt. */
    private static final class_2940<Boolean> DORMANT =
            class_2945.method_12791(LesserDemonEntity.class, class_2943.field_13323);

    /**
     * 600 ticks, that is 30 seconds at 20 ticks per second, until applyVariant or NBT sets another
     * value. A value of 0 or less never expires.
     */
    private int lifeTicks = 20 * 30;
    /** Bound to the current ritual; vanishes once that ritual ends. */
    private boolean bound = false;

    public LesserDemonEntity(class_1299<? extends LesserDemonEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createDemonAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults are variant index 0 and awake.
        builder.method_56912(VARIANT, 0);
        builder.method_56912(DORMANT, false);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(1, new class_1347(this));
        field_6201.method_6277(2, new class_1366(this, 1.2, true));
        field_6201.method_6277(3, new class_1350(this, 1.1, 6.0f, 2.0f));
        field_6201.method_6277(4, new class_1394(this, 1.0));
        field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        field_6201.method_6277(6, new class_1376(this));

        // Defends and joins the owner's fights before retaliating. Otherwise it targets any
        // hostile mob, with the final false meaning no line of sight is required.
        field_6185.method_6277(1, new class_1403(this));
        field_6185.method_6277(2, new class_1406(this));
        field_6185.method_6277(3, new class_1399(this).method_6318());
        field_6185.method_6277(4, new class_1400<>(this, class_1588.class, false));
    }

    /** Sets the variant's stats and name, and how long the demon lasts. */
    public void applyVariant(DemonVariant variant, int lifetimeTicks, double damageScale) {
        // The ordinal goes into tracked data so clients see the same variant.
        this.field_6011.method_12778(VARIANT, variant.ordinal());
        // Max health is set before method_6033 so the heal is not clipped. Damage is scaled, so a
        // variant damage of 4 with damageScale 1.5 gives 6.
        this.method_5996(class_5134.field_23716).method_6192(variant.health);
        this.method_5996(class_5134.field_23719).method_6192(variant.speed);
        this.method_5996(class_5134.field_23721).method_6192(variant.damage * damageScale);
        this.method_5996(class_5134.field_47760).method_6192(variant.scale);
        this.method_6033((float) variant.health);
        // The variant's name is set and shown at all times.
        this.method_5665(class_2561.method_43470(variant.displayName));
        this.method_5880(true);
        this.lifeTicks = lifetimeTicks;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isDormant() {
        return this.field_6011.method_12789(DORMANT);
    }

    /** Dormancy: no AI, no damage, no target. */
    public void setDormant(boolean dormant) {
        this.field_6011.method_12778(DORMANT, dormant);
        // Invulnerability and disabled AI follow the flag both ways, but path and target are
        // cleared only when entering dormancy.
        this.method_5684(dormant);
        this.method_5977(dormant);
        if (dormant) {
            this.method_5942().method_6340();
            this.method_5980(null);
        }
    }

    /** A dormant demon cannot be pushed. */
    @Override
    public boolean method_5810() {
        return !isDormant() && super.method_5810();
    }

    /** A bound demon's death is reported to the ritual. */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (!this.method_37908().field_9236 && bound) {
            RitualManager.onBoundDeath(this);
        }
    }

    public DemonVariant getVariant() {
        return DemonVariant.fromIndex(this.field_6011.method_12789(VARIANT));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Every 40 ticks a bound demon checks that its ritual is still the current one.
        if (!this.method_37908().field_9236 && bound && this.field_6012 > 40
                && this.field_6012 % 40 == 0 && !RitualManager.isCurrent(this)) {
            this.method_31472();
            return;
        }
        // Counts down only while positive, so a lifetime of 0 never expires. From 600, the demon
        // is removed on the 600th server tick with 20 particles half a block above its feet.
        if (!this.method_37908().field_9236 && lifeTicks > 0) {
            lifeTicks--;
            if (lifeTicks == 0) {
                if (this.method_37908() instanceof class_3218 server) {
                    server.method_14199(class_2398.field_11237, this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                            20, 0.3, 0.4, 0.3, 0.02);
                }
                this.method_31472();
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The variant is saved as its raw index.
        nbt.method_10569("DemonVariant", this.field_6011.method_12789(VARIANT));
        nbt.method_10569("LifeTicks", lifeTicks);
        nbt.method_10556("RitualBound", bound);
        nbt.method_10556("Dormant", isDormant());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Missing keys leave the current values, and RitualBound reads false when absent.
        if (nbt.method_10545("DemonVariant")) this.field_6011.method_12778(VARIANT, nbt.method_10550("DemonVariant"));
        if (nbt.method_10545("LifeTicks")) this.lifeTicks = nbt.method_10550("LifeTicks");
        this.bound = nbt.method_10577("RitualBound");
        if (nbt.method_10577("Dormant")) this.field_6011.method_12778(DORMANT, true);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        // Returning null gives no offspring, and with method_6481 always false no item can breed
        // it.
        return null;
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        return false;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14964;
    }

    public class_1924 method_48926() {
        return super.method_37908();
    }
}
