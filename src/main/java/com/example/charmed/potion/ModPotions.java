/*
 * Registers one item per CharmedPotion, each with a stack size of 16, and registers the
 * thrown-potion entity type. An enum-keyed map lets other code fetch the item for a potion.
 * register also registers the status effects first, and item returns null until register has run.
 */
package com.example.charmed.potion;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Registers the charmed potion items and the thrown-potion entity. */
public class ModPotions {

    /**
     * Filled only by register, so lookups made before it runs get null.
     */
    private static final Map<CharmedPotion, class_1792> ITEMS = new EnumMap<>(CharmedPotion.class);

    public static class_1792 item(CharmedPotion p) {
        return ITEMS.get(p);
    }

    /**
     * Registered during class initialisation, so it exists as soon as ModPotions is first touched,
     * even before register.
     */
    public static final class_1299<CharmedPotionEntity> THROWN_POTION = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("charmed_powers", "thrown_potion"),
            class_1299.class_1300.<CharmedPotionEntity>method_5903(CharmedPotionEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f).method_27299(4).method_27300(10)
                    .method_5905("thrown_potion"));

    public static void register() {
        ModEffects.register();
        for (CharmedPotion p : CharmedPotion.values()) {
            // Each item id is the potion's id under charmed_powers, for example
            // charmed_powers:healing.
            class_1792 item = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("charmed_powers", p.id),
                    new CharmedPotionItem(p, new class_1792.class_1793().method_7889(16)));
            ITEMS.put(p, item);
        }
    }
}
