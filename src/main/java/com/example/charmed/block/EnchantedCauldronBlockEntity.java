/*
 * Holds what an enchanted cauldron contains and runs its boil. A null potion means plain water,
 * added keeps ingredient ids in insertion order, and brewing with brewTicks marks a boil. While
 * the block is filled and heated, the server half of the static tick counts that boil down and
 * then promotes it into potion. The client half only draws bubbles, steam and sound, heavier while
 * brewing is set, so brewing has to reach clients: startBrewing and the promotion push block
 * updates, and the update packet and chunk data carry every saved field.
 */
package com.example.charmed.block;

import com.example.charmed.potion.CharmedPotion;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_7225;

/**
 * The cauldron's contents: plain water until a charmed potion is poured in or brewed, plus the
 * ingredients added so far and any brew in progress.
 */
public class EnchantedCauldronBlockEntity extends class_2586 {

    /**
     * getColor returns this while the cauldron holds plain water.
     */
    public static final int WATER_COLOR = 0x3F76E4;

    /**
     * Saved as "water" while null; isWater and getColor both test for null.
     */
    private CharmedPotion potion = null; // null = plain water
    /**
     * Insertion-ordered, and saved and loaded as a list in that order.
     */
    private final Set<String> added = new LinkedHashSet<>();
    /** Set while a pot is boiling; promotes to {@link #potion} when the timer runs out. */
    private CharmedPotion brewing = null;
    /**
     * Ticks left in the current boil; read only while brewing is non-null.
     */
    private int brewTicks = 0;
    public static final int BOIL_TICKS = 40; // 2 seconds

    public EnchantedCauldronBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.EMERALD_CAULDRON_ENTITY, pos, state);
    }

    public CharmedPotion getPotion() {
        return potion;
    }

    public boolean isWater() {
        return potion == null;
    }

    /**
     * Returns the live set, not a copy; the block copies it before testing a trial ingredient.
     */
    public Set<String> getAdded() {
        return added;
    }

    /**
     * Always clears added, so reset, a fresh pour and a finished boil all start with no
     * ingredients.
     */
    public void setPotion(CharmedPotion potion) {
        this.potion = potion;
        added.clear();
        method_5431();
    }

    public void addIngredient(String itemId) {
        added.add(itemId);
        method_5431();
    }

    public boolean isBrewing() {
        return brewing != null;
    }

    /** Begins boiling toward {@code made}. The pot is inert until it resolves. */
    public void startBrewing(CharmedPotion made) {
        this.brewing = made;
        this.brewTicks = BOIL_TICKS;
        method_5431();
        // Passes the same state as old and new with flag 3, so the change to brewing is sent to
        // clients for the heavier boiling effects.
        if (field_11863 != null) field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, EnchantedCauldronBlockEntity be) {
        int level = state.method_11654(EnchantedCauldronBlock.LEVEL);
        // No water, or no fire under it: nothing happens. Mid-boil promotion also needs the flame.
        if (level <= 0 || !EnchantedCauldronBlock.isHeated(world, pos)) return;
        class_5819 random = world.method_8409();
        boolean boilingHard = be.brewing != null;

        if (world.field_9236) {
            // The effects rise with the liquid: level 1 puts them at y + 0.55, level 3 at y +
            // 0.95.
            double top = pos.method_10264() + 0.35 + level * 0.2;
            // Three bubbles every tick while brewing; otherwise one bubble on about a third of
            // ticks.
            int bubbles = boilingHard ? 3 : (random.method_43048(3) == 0 ? 1 : 0);
            for (int i = 0; i < bubbles; i++) {
                world.method_8406(class_2398.field_11241,
                        pos.method_10263() + 0.25 + random.method_43058() * 0.5,
                        top,
                        pos.method_10260() + 0.25 + random.method_43058() * 0.5,
                        0, 0.02, 0);
            }
            if (boilingHard || random.method_43048(8) == 0) {
                world.method_8406(class_2398.field_11204,
                        pos.method_10263() + 0.3 + random.method_43058() * 0.4,
                        top + 0.05,
                        pos.method_10260() + 0.3 + random.method_43058() * 0.4,
                        0, 0.04, 0);
            }
            // The sound plays on about 1 tick in 4 while brewing and 1 in 14 otherwise.
            if (random.method_43048(boilingHard ? 4 : 14) == 0) {
                world.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5,
                        class_3417.field_15161, class_3419.field_15245, 0.4f, 1.2f, false);
            }
            return;
        }

        // Server: count the boil down, and deliver the new brew when it ends.
        if (be.brewing != null) {
            // With BOIL_TICKS at 40, the brew resolves on the 40th heated server tick after
            // startBrewing.
            be.brewTicks--;
            if (be.brewTicks <= 0) {
                CharmedPotion made = be.brewing;
                // brewing is cleared before setPotion, so isBrewing is already false once the
                // potion is set.
                be.brewing = null;
                be.setPotion(made); // pours it and clears the added set
                // Pushes the update so clients stop drawing the hard boil.
                world.method_8413(pos, state, state, 3);
                world.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 1f, 1f);
                ((class_3218) world).method_14199(class_2398.field_11249,
                        pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 24, 0.3, 0.2, 0.3, 0.05);
            }
        }
    }

    /** Empties back to plain water and forgets the added ingredients. */
    public void reset() {
        setPotion(null);
    }

    public int getColor() {
        return potion == null ? WATER_COLOR : potion.color;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Every field is written on each save, whether or not a boil is running.
        nbt.method_10582("Potion", potion == null ? "water" : potion.id);
        class_2499 list = new class_2499();
        for (String s : added) list.add(class_2519.method_23256(s));
        nbt.method_10566("Added", list);
        nbt.method_10582("Brewing", brewing == null ? "" : brewing.id);
        nbt.method_10569("BrewTicks", brewTicks);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Both ids are turned back into potions through CharmedPotion.byId.
        potion = nbt.method_10545("Potion") ? CharmedPotion.byId(nbt.method_10558("Potion")) : null;
        brewing = nbt.method_10545("Brewing") ? CharmedPotion.byId(nbt.method_10558("Brewing")) : null;
        brewTicks = nbt.method_10550("BrewTicks");
        // Cleared first, so loading replaces the set and never merges with it.
        added.clear();
        if (nbt.method_10573("Added", 9)) {
            class_2499 list = nbt.method_10554("Added", 8);
            for (int i = 0; i < list.size(); i++) added.add(list.method_10608(i));
        }
        // On the client, a load also issues a block update with flag 8 at this position.
        if (field_11863 != null && field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 8);
        }
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Initial chunk data sends the full saved fields through method_38244.
        return method_38244(registries);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The update packet is built from this entity, so block updates carry the same fields.
        return class_2622.method_38585(this);
    }

}
