/*
 * A short-lived decoy mob with 1 health that only turns to look at players within 8 blocks. The
 * server removes it with a puff of particles on the first hit, or when its tick countdown (400 by
 * default, changed with setLifetime) runs out. The copied player's UUID lives in tracked data so
 * the client renderer can read it. The UUID and the remaining lifetime are both written to NBT and
 * read back from it.
 */
package com.example.charmed.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** A copy of a player made by Illusion Casting: it stands as a decoy, pops at any hit and fades when its time is up. */
public class IllusionEntity extends class_1314 {
    /**
     * Tracked data, so the value reaches clients; empty means no copied player, and the renderer
     * then falls back to the default skin.
     */
    private static final class_2940<Optional<UUID>> COPY_OF =
            class_2945.method_12791(IllusionEntity.class, class_2943.field_13313);

    /**
     * Ticks left before it pops by itself: 400 ticks is 20 seconds at 20 ticks per second.
     */
    private int lifetime = 400;

    public IllusionEntity(class_1299<? extends IllusionEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createIllusionAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 1.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(COPY_OF, Optional.empty());
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0f));
    }

    /** The player this is a copy of; the renderer draws that player's skin. */
    public void setCopyOf(UUID player) {
        this.field_6011.method_12778(COPY_OF, Optional.ofNullable(player));
    }

    public UUID getCopyOf() {
        return this.field_6011.method_12789(COPY_OF).orElse(null);
    }

    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }

    /** Any hit pops the copy. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Clients and copies that are already removed turn the hit down, so each copy pops once.
        // Otherwise true is returned although no health is taken.
        if (this.method_37908().field_9236 || this.method_31481()) return false;
        pop();
        return true;
    }

    private void pop() {
        if (this.method_37908() instanceof class_3218 world) {
            // Twenty particles a block above the feet, spread 0.3 sideways and 0.5 up.
            world.method_14199(class_2398.field_11203, this.method_23317(), this.method_23318() + 1, this.method_23321(), 20, 0.3, 0.5, 0.3, 0.02);
        }
        this.method_31472();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // A lifetime set to 0 or below pops the copy on its next server tick.
        if (!this.method_37908().field_9236 && --lifetime <= 0) pop();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Lifetime", lifetime);
        UUID copy = getCopyOf();
        // Stored as a string and only when set; reading checks the key before parsing it.
        if (copy != null) nbt.method_10582("CopyOf", copy.toString());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key reads as 0, so a copy saved without it pops on its first server tick.
        lifetime = nbt.method_10550("Lifetime");
        if (nbt.method_10545("CopyOf")) setCopyOf(UUID.fromString(nbt.method_10558("CopyOf")));
    }
}
