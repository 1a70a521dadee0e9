package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.Play;
import com.example.charmed.potion.ModEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class PotionsTest {
    @Test
    void drinkingHealsOrWardsAndLeavesAnEmptyBottle() {
        try (Play play = new Play()) {
            class_3222 me = play.game.player;
            me.method_6033(5f);
            play.run("/give charmed_powers:healing", "/give charmed_powers:invisibility", "/give charmed_powers:fire_resistance",
                    "/give charmed_powers:lightning_resistance", "slot 1", "use");
            assertEquals(17f, me.method_6032(), 0.01f);
            me.method_5639(10f);
            play.run("slot 2", "use", "slot 3", "use", "slot 4", "use");
            assertEquals(3600, me.method_6112(class_1294.field_5905).method_5584(), 10, "invisible for 3 minutes");
            assertTrue(me.method_6059(ModEffects.FIRE_WARD) && me.method_6059(class_1294.field_5918));
            assertFalse(me.method_5809(), "the fire is put out");
            assertTrue(me.method_6059(ModEffects.LIGHTNING_WARD));
            assertEquals(4, play.count("minecraft:glass_bottle"));
            assertEquals(0, play.count("charmed_powers:healing") + play.count("charmed_powers:lightning_resistance"));
        }
    }

    private static class_1309 mob(Play play, String type) { return (class_1309) play.game.entity(type); }

    @Test
    void thrownPotionsPutToSleepStunOrVanquishWhatTheyHit() {
        try (Play play = new Play()) {
            play.run("/give charmed_powers:sleeping", "/give charmed_powers:stunning", "/give charmed_powers:vanquishing",
                    "/summon minecraft:villager 5 -60 2.5", "look -90 0", "slot 1", "use", "wait 15");
            class_1309 villager = mob(play, "villager");
            assertEquals(600, villager.method_6112(ModEffects.SLEEPING).method_5584(), 20);
            assertFalse(play.game.player.method_6059(ModEffects.SLEEPING), "never the thrower");
            assertEquals(0, play.count("charmed_powers:sleeping"));

            play.run("slot 2", "use", "wait 15");
            assertEquals(200, villager.method_6112(ModEffects.STUNNED).method_5584(), 20);
            assertEquals(0.0, villager.method_26825(class_5134.field_23719), 1e-9, "a stunned mob cannot move");

            play.run("/summon charmed_powers:demon_tier_1 5 -60 -1.5");
            class_1309 imp = mob(play, "demon_tier_1");
            play.run("slot 3", "use", "wait 15");
            assertFalse(imp.method_5805(), "a demon is vanquished");
            assertEquals(villager.method_6063(), villager.method_6032(), "the villager is unharmed");
        }
    }

    @Test
    void aSleepingOrStunnedPlayerCanNeitherDrinkNorThrow() {
        try (Play play = new Play()) {
            class_3222 me = play.game.player;
            me.method_6033(5f);
            me.method_6092(new class_1293(ModEffects.STUNNED, 200));
            play.run("/give charmed_powers:healing", "/give charmed_powers:sleeping", "look -90 0", "slot 1", "use", "slot 2", "use", "wait 5");
            assertEquals(5f, me.method_6032(), 0.01f);
            assertEquals(1, play.count("charmed_powers:healing"));
            assertEquals(1, play.count("charmed_powers:sleeping"));
            assertNull(play.game.entity("thrown_potion"));
        }
    }
}
