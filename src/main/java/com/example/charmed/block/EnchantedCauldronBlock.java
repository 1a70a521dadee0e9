/*
 * Implements a cauldron block whose LEVEL property (0 to 3) counts the bottles held, while a
 * paired block entity records what the liquid is: water or a CharmedPotion, the ingredient ids
 * dropped in, and any boil in progress. On the server, item use tests the held item in a fixed
 * order: water bucket, empty bottle, full bottle, ingredient. Each branch checks the level and
 * contents first, then changes both through setLevel and the entity's setters. Ingredients are
 * accepted only into heated water; when the set completes a recipe the entity starts a timed boil,
 * which the ticker registered here finishes. Bare-handed use only reports the contents.
 */
package com.example.charmed.block;

import com.example.charmed.potion.CharmedPotion;
import com.example.charmed.potion.CharmedPotionItem;
import com.example.charmed.potion.ModPotions;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_3922;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;
import net.minecraft.class_9062;
import net.minecraft.class_9334;

/**
 * The Enchanted Cauldron: holds water or a charmed potion. Ingredients dropped into heated water
 * brew new potions. Right-clicking bare-handed shows what it holds.
 */
public class EnchantedCauldronBlock extends class_2248 implements class_2343 {

    /**
     * Built from the settings constructor and handed back by method_53969.
     */
    public static final MapCodec<EnchantedCauldronBlock> CODEC = method_54094(EnchantedCauldronBlock::new);

    /**
     * Bottles held; the bottle branch resets the entity when this drops to 0, and each fill from 0
     * resets or sets the contents, so stale ingredients never survive an empty cauldron.
     */
    public static final class_2758 LEVEL = class_2758.method_11867("level", 0, 3);
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Inset 2.5 on every side and 13 high; the same shape is returned for every state.
     */
    private static final class_265 SHAPE = method_9541(2.5, 0.0, 2.5, 13.5, 13.0, 13.5);

    public EnchantedCauldronBlock(class_4970.class_2251 settings) {
        super(settings);
        // Placed cauldrons start empty and facing field_11043 unless method_9605 overrides the
        // facing.
        method_9590(method_9595().method_11664().method_11657(LEVEL, 0).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LEVEL, FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Faces the opposite of the direction given by the placement context's method_8042.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    /** True when sitting on a lit campfire — the heat source that makes the cauldron brew. */
    public static boolean isHeated(class_1937 world, class_2338 pos) {
        class_2680 below = world.method_8320(pos.method_10074());
        // The method_28498 test comes before method_11654, so the property is only read on states
        // that have it.
        return below.method_26164(class_3481.field_23799) && below.method_28498(class_3922.field_17352)
                && below.method_11654(class_3922.field_17352);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new EnchantedCauldronBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Only the cauldron's own entity type gets a ticker; any other type gets null. The ticker
        // runs on both sides, and tick itself splits client effects from server logic.
        if (type != ModBlocks.EMERALD_CAULDRON_ENTITY) return null;
        return (w, p, st, be) -> EnchantedCauldronBlockEntity.tick(w, p, st, (EnchantedCauldronBlockEntity) be);
    }

    /** Vanilla water bottle (not a charmed one). */
    private static boolean isWaterBottle(class_1799 stack) {
        // Accepts only the vanilla potion item whose contents component names the field_8991
        // entry, compared by comp_349; charmed bottles are a separate item class and fail the
        // first test.
        if (!stack.method_31574(class_1802.field_8574)) return false;
        var contents = stack.method_57824(class_9334.field_49651);
        return contents != null && contents.comp_2378().isPresent()
                && contents.comp_2378().get().comp_349() == class_1847.field_8991.comp_349();
    }

    private static String idOf(class_1799 stack) {
        // The item's registry id as a string, the same form CharmedPotion.isIngredient, the added
        // set and the saved list all use.
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // An empty stack gets field_47731, the same result as any item no branch below handles.
        if (stack.method_7960()) return class_9062.field_47731;
        boolean charmedBottle = stack.method_7909() instanceof CharmedPotionItem;
        // The client changes nothing. Its item list must stay in step with the four server
        // branches, since an item left out here gets field_47731 on the client whatever the server
        // does.
        if (world.field_9236) {
            // The client only predicts whether the item does anything here.
            boolean relevant = stack.method_31574(class_1802.field_8705) || stack.method_31574(class_1802.field_8469)
                    || isWaterBottle(stack) || charmedBottle
                    || CharmedPotion.isIngredient(idOf(stack));
            return relevant ? class_9062.field_47728 : class_9062.field_47731;
        }
        // Without the cauldron's entity there are no contents to test, so nothing is handled.
        if (!(world.method_8321(pos) instanceof EnchantedCauldronBlockEntity cauldron)) {
            return class_9062.field_47731;
        }
        int level = state.method_11654(LEVEL);
        class_3218 server = (class_3218) world;

        // Mid-alchemy: the brew may not be touched while it boils.
        if (cauldron.isBrewing()) {
            player.method_7353(class_2561.method_43470("The brew is still boiling."), true);
            return class_9062.field_47729;
        }

        // Water bucket: fills the cauldron with water.
        if (stack.method_31574(class_1802.field_8705)) {
            // Buckets only add water. Example: 2 bottles of water becomes 3, while 1 bottle of a
            // potion is refused as busy. At level 0 the entity is reset first so leftovers are
            // cleared.
            if (level > 0 && !cauldron.isWater()) return busy(player);
            if (level >= 3) return class_9062.field_47729; // already full
            if (level == 0) cauldron.reset();
            setLevel(world, pos, state, 3);
            // The bucket is swapped for field_8550 only when method_7337 is false.
            if (!player.method_7337()) player.method_6122(hand, new class_1799(class_1802.field_8550));
            world.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 1f, 1f);
            return class_9062.field_47728;
        }

        // Empty bottle: draw one level for the held liquid.
        if (stack.method_31574(class_1802.field_8469)) {
            if (level <= 0) return class_9062.field_47729;
            // Water gives a vanilla water bottle; a potion gives its ModPotions item. Example:
            // level 1 yields one bottle, resets the entity and drops to 0.
            class_1799 out = cauldron.isWater()
                    ? class_1844.method_57400(class_1802.field_8574, class_1847.field_8991)
                    : new class_1799(ModPotions.item(cauldron.getPotion()));
            takeOne(player, hand, stack, out);
            if (level == 1) cauldron.reset();
            setLevel(world, pos, state, level - 1);
            world.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1f, 1f);
            return class_9062.field_47728;
        }

        // Pour a water bottle or a charmed potion.
        if (isWaterBottle(stack) || charmedBottle) {
            // Water bottles pour as null, matching isWater's null. The != test compares
            // references, so only the same potion mixes: water into 2 bottles of water makes 3, a
            // charmed potion into water is refused.
            CharmedPotion pouring = charmedBottle ? ((CharmedPotionItem) stack.method_7909()).potion : null;
            if (level > 0 && cauldron.getPotion() != pouring) return busy(player);
            if (level >= 3) return class_9062.field_47729;
            // setPotion also clears the added set, so a fresh pour starts with no ingredients.
            if (level == 0) cauldron.setPotion(pouring);
            setLevel(world, pos, state, level + 1);
            takeOne(player, hand, stack, new class_1799(class_1802.field_8469));
            world.method_8396(null, pos, class_3417.field_14826, class_3419.field_15245, 1f, 1f);
            return class_9062.field_47728;
        }

        // Charmed ingredient items drop into the water to build recipes.
        String itemId = idOf(stack);
        // Ingredient rules run in order: some water, still plain water, heat below, not already
        // added, still fits a recipe.
        if (CharmedPotion.isIngredient(itemId)) {
            if (level <= 0 || !cauldron.isWater()) {
                player.method_7353(class_2561.method_43470(level <= 0 ? "Fill the cauldron with water first."
                        : "The cauldron already holds a finished potion."), true);
                return class_9062.field_47729;
            }
            if (!isHeated(world, pos)) {
                player.method_7353(class_2561.method_43470("The cauldron must sit on a lit campfire to brew."), true);
                return class_9062.field_47729;
            }
            if (cauldron.getAdded().contains(itemId)) {
                player.method_7353(class_2561.method_43470("That is already in the cauldron."), true);
                return class_9062.field_47729;
            }
            // Accept the ingredient only if the set still fits a recipe.
            Set<String> trial = new LinkedHashSet<>(cauldron.getAdded());
            trial.add(itemId);
            if (!CharmedPotion.fits(trial)) {
                player.method_7353(class_2561.method_43470("That does not belong with what is already in the cauldron."), true);
                return class_9062.field_47729;
            }
            // The item is consumed only after every check passes, and never when method_7337 is
            // true.
            if (!player.method_7337()) stack.method_7934(1);
            cauldron.addIngredient(itemId);
            // trial now equals the entity's added set. Ingredients never change LEVEL.
            CharmedPotion made = CharmedPotion.complete(trial);
            if (made != null) {
                // From here isBrewing locks the cauldron until the server tick promotes the brew.
                cauldron.startBrewing(made);
                world.method_8396(null, pos, class_3417.field_14737, class_3419.field_15245, 0.8f, 0.8f);
                // A finished recipe gets 16 particles and a low 0.8 pitch; a partial one gets 8
                // and 1.3. Example: a second ingredient that completes nothing reports "Added to
                // the cauldron (2 so far)."
                server.method_14199(class_2398.field_11241, pos.method_10263() + 0.5,
                        pos.method_10264() + 0.9, pos.method_10260() + 0.5, 16, 0.25, 0.1, 0.25, 0.03);
                player.method_7353(class_2561.method_43470("The brew begins to boil..."), true);
            } else {
                world.method_8396(null, pos, class_3417.field_14737, class_3419.field_15245, 0.6f, 1.3f);
                server.method_14199(class_2398.field_11241, pos.method_10263() + 0.5,
                        pos.method_10264() + 0.9, pos.method_10260() + 0.5, 8, 0.25, 0.1, 0.25, 0.02);
                player.method_7353(class_2561.method_43470("Added to the cauldron (" + trial.size() + " so far)."), true);
            }
            return class_9062.field_47728;
        }

        return class_9062.field_47731;
    }

    /** Bare-handed inspection: reports the level and contents. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client returns at once; only the server reads the contents and sends the message.
        if (world.field_9236) return class_1269.field_5812;
        int level = state.method_11654(LEVEL);
        if (!(world.method_8321(pos) instanceof EnchantedCauldronBlockEntity cauldron)) return class_1269.field_5811;
        if (level <= 0) {
            player.method_7353(class_2561.method_43470("The cauldron is empty."), true);
        } else if (cauldron.isWater()) {
            int n = cauldron.getAdded().size();
            // Example: level 2 with one ingredient added reads "2 bottles of water with 1 herb".
            player.method_7353(class_2561.method_43470(level + (level == 1 ? " bottle of water" : " bottles of water")
                    + (n > 0 ? " with " + n + (n == 1 ? " herb" : " herbs") : "")), true);
        } else {
            // getPotion is non-null here, because isWater was false.
            player.method_7353(class_2561.method_43470(level + (level == 1 ? " bottle of " : " bottles of ")
                    + cauldron.getPotion().displayName), true);
        }
        return class_1269.field_21466;
    }

    /**
     * The shared refusal when the cauldron holds a different liquid from the one offered.
     */
    private static class_9062 busy(class_1657 player) {
        player.method_7353(class_2561.method_43470("The cauldron already holds something else."), true);
        return class_9062.field_47729;
    }

    /**
     * Writes the new LEVEL with flag 3, then calls method_5431 on the entity, the same call the
     * entity's setters make after each change.
     */
    private static void setLevel(class_1937 world, class_2338 pos, class_2680 state, int level) {
        world.method_8652(pos, state.method_11657(LEVEL, level), 3);
        class_2586 be = world.method_8321(pos);
        if (be != null) be.method_5431();
    }

    /** Replaces one of the held stack with {@code replacement}. */
    private static void takeOne(class_1657 player, class_1268 hand, class_1799 held, class_1799 replacement) {
        // When method_7337 is true the held stack is kept, and a copy of the replacement is
        // inserted unless method_7379 finds one already in the inventory.
        if (player.method_7337()) {
            if (!player.method_31548().method_7379(replacement)) {
                player.method_31548().method_7394(replacement.method_7972());
            }
            return;
        }
        // Otherwise one item is used. If the stack runs out the replacement takes the hand slot;
        // if not, it goes into the inventory, and method_7328 drops it when insertion fails.
        held.method_7934(1);
        if (held.method_7960()) {
            player.method_6122(hand, replacement);
        } else if (!player.method_31548().method_7394(replacement)) {
            player.method_7328(replacement, false);
        }
    }
}
