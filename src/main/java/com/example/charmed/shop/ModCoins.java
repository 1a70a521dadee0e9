/*
 * Registers three coin items in the item registry under the charmed_powers namespace and provides
 * two lookups over them: a test of a stack's item and a name-to-coin mapping used for trade
 * prices. The three fields stay null until register runs, so both lookups depend on register
 * having been called first.
 */
package com.example.charmed.shop;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Three coin items: copper, iron and gold. */
public final class ModCoins {
    public static class_1792 COPPER, IRON, GOLD;

    private ModCoins() {}

    public static void register() {
        COPPER = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("charmed_powers", "copper_coin"),
                new class_1792(new class_1792.class_1793()));
        IRON = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("charmed_powers", "iron_coin"),
                new class_1792(new class_1792.class_1793()));
        GOLD = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("charmed_powers", "gold_coin"),
                new class_1792(new class_1792.class_1793()));
    }

    public static boolean isCoin(class_1799 stack) {
        class_1792 item = stack.method_7909();
        // Compares by identity against the registered instances; before register runs, all three
        // are null and a stack's item will not match them.
        return item == COPPER || item == IRON || item == GOLD;
    }

    public static class_1792 byName(String name) {
        return switch (name) {
            case "copper" -> COPPER;
            case "iron" -> IRON;
            // Any name other than copper or iron, including an unknown or misspelled one, maps to
            // gold.
            default -> GOLD;
        };
    }
}
