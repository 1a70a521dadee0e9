/*
 * Handles using a charmed potion. A sleeping or stunned user is refused. A thrown potion plays a
 * sound, spawns a CharmedPotionEntity on the server carrying the held stack, and removes one from
 * the stack. A drinkable potion calls CharmedPotionEntity.drink on the server, then swaps one
 * potion for a class_1802.field_8469 item unless user.method_7337() is true. The tooltip gives one
 * fixed line per potion.
 */
package com.example.charmed.potion;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** A charmed potion bottle. Thrown potions are launched as a projectile; drinkables apply to the drinker. */
public class CharmedPotionItem extends class_1792 {

    /**
     * Holds the recipe this item stands for; CharmedPotionEntity reads it back from the stack to
     * choose its splash.
     */
    public final CharmedPotion potion;

    public CharmedPotionItem(CharmedPotion potion, class_1792.class_1793 settings) {
        super(settings);
        this.potion = potion;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Returns the stack unchanged, so nothing is thrown or drunk while SLEEPING or STUNNED is
        // active.
        if (ModEffects.isIncapacitated(user)) return class_1271.method_22431(stack); // sleeping/stunned can't throw or drink

        if (potion.thrown) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14910,
                    class_3419.field_15248, 0.5f, 0.4f / (world.method_8409().method_43057() * 0.4f + 0.8f));
            if (!world.field_9236) {
                CharmedPotionEntity thrown = new CharmedPotionEntity(world, user);
                // The stack is set before it is shrunk below, so the projectile holds this
                // potion's item.
                thrown.method_16940(stack);
                thrown.method_24919(user, user.method_36455(), user.method_36454(), -20.0f, 0.5f, 1.0f);
                world.method_8649(thrown);
            }
            // Runs on both client and server, unlike the spawn above, which is server-only.
            stack.method_57008(1, user);
            return class_1271.method_29237(stack, world.method_8608());
        }

        // Drinkable: apply the effect immediately, then empty the bottle.
        if (!world.field_9236) {
            CharmedPotionEntity.drink(world, user, potion);
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_20613,
                    class_3419.field_15248, 0.8f, world.method_8409().method_43057() * 0.1f + 0.9f);
        }
        // When method_7337 is true, the stack is left as it is and no empty bottle is handed out.
        if (!user.method_7337()) {
            stack.method_7934(1);
            // If that was the last potion, the empty bottle is returned as the new hand stack.
            if (stack.method_7960()) return class_1271.method_29237(new class_1799(class_1802.field_8469), world.method_8608());
            // Otherwise the empty bottle goes into the inventory, and if method_7394 fails it is
            // passed to method_7328 instead.
            if (!world.field_9236 && !user.method_31548().method_7394(new class_1799(class_1802.field_8469))) {
                user.method_7328(new class_1799(class_1802.field_8469), false);
            }
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The switch expression covers all seven constants with no default, so adding a potion
        // requires a line here or the code won't compile.
        String line = switch (potion) {
            case HEALING -> "Drink: restores 6 hearts";
            case INVISIBILITY -> "Drink: invisible for 3 minutes";
            case FIRE_RESISTANCE -> "Drink: immune to fire and demon fireballs for 3 minutes";
            case LIGHTNING_RESISTANCE -> "Drink: immune to demon lightning for 3 minutes";
            case SLEEPING -> "Throw: enemies sleep for 30 seconds";
            case STUNNING -> "Throw: enemies are stunned for 10 seconds";
            case VANQUISHING -> "Throw: destroys demons";
        };
        tooltip.add(class_2561.method_43470(line).method_27692(class_124.field_1080));
    }
}
