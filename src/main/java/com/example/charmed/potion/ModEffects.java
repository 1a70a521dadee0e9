/*
 * Holds the four custom status effects and the checks for them. The static fields stay null until
 * register runs, and ModPotions.register calls it before registering items. The two incapacitating
 * effects add four attribute modifiers and, every tick, reset a mob's target and navigation. The
 * two wards carry no behaviour of their own and are only detected through hasFireWard and
 * hasLightningWard.
 */
package com.example.charmed.potion;

import net.minecraft.class_1291;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/** Custom status effects. */
public class ModEffects {

    public static class_6880<class_1291> SLEEPING;
    public static class_6880<class_1291> STUNNED;
    public static class_6880<class_1291> FIRE_WARD;
    public static class_6880<class_1291> LIGHTNING_WARD;

    private static class_2960 id(String path) {
        return class_2960.method_60655("charmed_powers", path);
    }

    private static class Incapacitated extends class_1291 {
        Incapacitated(class_4081 category, int color, String name) {
            super(category, color);
            // All four modifiers share one id per effect, such as charmed_powers:sleeping, so
            // sleeping and stunned modifiers never collide.
            class_2960 mod = class_2960.method_60655("charmed_powers", name);
            // Incapacitated entities have these attributes reduced to zero.
            method_5566(class_5134.field_23719, mod, -1.0, class_1322.class_1323.field_6331);
            method_5566(class_5134.field_23720, mod, -1.0, class_1322.class_1323.field_6331);
            method_5566(class_5134.field_23728, mod, -1.0, class_1322.class_1323.field_6331);
            method_5566(class_5134.field_23721, mod, -1.0, class_1322.class_1323.field_6331);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            // Because this always returns true, method_5572 runs on every tick the effect is
            // active.
            return true; // runs every tick
        }

        @Override
        public boolean method_5572(class_1309 entity, int amplifier) {
            // Only mobs get the target and navigation reset. Doing it every tick keeps them from
            // resuming a chase while the effect lasts.
            if (entity instanceof class_1308 mob) {
                mob.method_5980(null);
                mob.method_5942().method_6340();
            }
            // Applies to every living entity, players included.
            entity.method_5728(false);
            return true;
        }
    }

    private static class Ward extends class_1291 {
        Ward(int color) {
            // Adds no modifiers and no tick behaviour; a ward exists only to be found by
            // hasFireWard or hasLightningWard.
            super(class_4081.field_18271, color);
        }
    }

    public static boolean isIncapacitated(class_1309 entity) {
        // Either incapacitating effect counts. CharmedPotionItem uses this to refuse throwing or
        // drinking.
        return entity.method_6059(SLEEPING) || entity.method_6059(STUNNED);
    }

    public static boolean hasFireWard(class_1309 entity) {
        return entity.method_6059(FIRE_WARD);
    }

    public static boolean hasLightningWard(class_1309 entity) {
        return entity.method_6059(LIGHTNING_WARD);
    }

    public static void register() {
        // Each colour matches the tint of the matching potion in CharmedPotion, for example
        // 0x4B1A8C for SLEEPING.
        SLEEPING = class_2378.method_47985(class_7923.field_41174, id("sleeping"),
                new Incapacitated(class_4081.field_18272, 0x4B1A8C, "sleeping"));
        STUNNED = class_2378.method_47985(class_7923.field_41174, id("stunned"),
                new Incapacitated(class_4081.field_18272, 0xFFEB1F, "stunned"));
        FIRE_WARD = class_2378.method_47985(class_7923.field_41174, id("fire_ward"),
                new Ward(0xFF6A00));
        LIGHTNING_WARD = class_2378.method_47985(class_7923.field_41174, id("lightning_ward"),
                new Ward(0x1E6BFF));
    }
}
