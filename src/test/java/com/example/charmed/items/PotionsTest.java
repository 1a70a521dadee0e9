/*
 * Checks the mod's drinkable and thrown potions in a scripted session, reading results from
 * health, from the text of the `show entities` command and from inventory counts. shown picks one
 * entity's line from that output, and ticks pulls the remaining duration of a named effect from
 * it. Durations are compared with a tolerance, because ticks pass between an effect starting and
 * the read. Each test builds its own Play in try-with-resources.
 */
package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.example.charmed.Play;
import com.example.charmed.potion.ModEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class PotionsTest {
    @Test
    void drinkingHealsOrWardsAndLeavesAnEmptyBottle() {
        try (Play play = new Play()) {
            class_3222 me = play.game.player;
            // Health starts at 5 so the healing drink shows: the assertion below expects 17, a
            // gain of 12.
            me.method_6033(5f);
            play.run("/give charmed_powers:healing", "/give charmed_powers:invisibility", "/give charmed_powers:fire_resistance",
                    "/give charmed_powers:lightning_resistance", "slot 1", "use");
            assertEquals(17f, me.method_6032(), 0.01f);
            // Sets the player alight so the fire resistance drink has a fire to put out, which is
            // checked by the absence of "on fire".
            me.method_5639(10f);
            play.run("slot 2", "use", "slot 3", "use", "slot 4", "use");
            String shown = shown(play, "[player]");
            // 3600 ticks is three minutes at 20 ticks a second; the tolerance of 10 covers the
            // ticks spent drinking the two later potions.
            assertEquals(3600, ticks(shown, "minecraft:invisibility"), 10, "invisible for 3 minutes");
            assertTrue(shown.contains("charmed_powers:fire_ward") && shown.contains("minecraft:fire_resistance"), shown);
            assertFalse(shown.contains("on fire"), "the fire is put out");
            assertTrue(shown.contains("charmed_powers:lightning_ward"), shown);
            // Each of the four drinks leaves one glass bottle.
            assertEquals(4, play.count("minecraft:glass_bottle"));
            assertEquals(0, play.count("charmed_powers:healing") + play.count("charmed_powers:lightning_resistance"));
        }
    }

    /**
     * Returns whatever entity play.game.entity finds for the type, cast so that health and life
     * can be read.
     */
    private static class_1309 mob(Play play, String type) { return (class_1309) play.game.entity(type); }

    /** The line of `show entities` that starts with the prefix: an entity's type, or [player]. */
    private static String shown(Play play, String prefix) {
        // Lines start with an index such as "3: ", which is stripped so the prefix is matched
        // against the entity's own text; orElseThrow fails the test when no line matches.
        return play.run("show entities").lines().map(l -> l.replaceFirst("^\\d+: ", "")).filter(l -> l.startsWith(prefix)).findFirst().orElseThrow();
    }

    /** The ticks left of the effect on the shown line. */
    private static int ticks(String shown, String effect) {
        // On "minecraft:invisibility x1, 3580 ticks" this returns 3580; quoting makes the effect
        // id match as literal text.
        Matcher m = Pattern.compile(Pattern.quote(effect) + " x\\d+, (\\d+) ticks").matcher(shown);
        assertTrue(m.find(), shown);
        return Integer.parseInt(m.group(1));
    }

    @Test
    void thrownPotionsPutToSleepStunOrVanquishWhatTheyHit() {
        try (Play play = new Play()) {
            play.run("/give charmed_powers:sleeping", "/give charmed_powers:stunning", "/give charmed_powers:vanquishing",
                    "/summon minecraft:villager 5 -60 2.5", "look -90 0", "slot 1", "use", "wait 15");
            class_1309 villager = mob(play, "villager");
            // 600 ticks is 30 seconds, with 20 ticks of tolerance.
            assertEquals(600, ticks(shown(play, "minecraft:villager"), "charmed_powers:sleeping"), 20);
            assertFalse(shown(play, "[player]").contains("charmed_powers:sleeping"), "never the thrower");
            assertEquals(0, play.count("charmed_powers:sleeping"));

            play.run("slot 2", "use", "wait 15");
            assertEquals(200, ticks(shown(play, "minecraft:villager"), "charmed_powers:stunned"), 20);
            // A stunned mob must read exactly zero on this attribute, which the test takes as
            // being unable to move.
            assertEquals(0.0, villager.method_26825(class_5134.field_23719), 1e-9, "a stunned mob cannot move");

            // A demon is summoned near the villager, so one vanquishing potion is checked against
            // both: the demon dies and the villager keeps full health.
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
            // Stunned for 200 ticks before any use, so the drink and the throw must both be
            // refused.
            me.method_6092(new class_1293(ModEffects.STUNNED, 200));
            play.run("/give charmed_powers:healing", "/give charmed_powers:sleeping", "look -90 0", "slot 1", "use", "slot 2", "use", "wait 5");
            assertEquals(5f, me.method_6032(), 0.01f);
            // The potions are still in the inventory and no thrown_potion entity exists, so the
            // uses were refused and not just left without effect.
            assertEquals(1, play.count("charmed_powers:healing"));
            assertEquals(1, play.count("charmed_powers:sleeping"));
            assertNull(play.game.entity("thrown_potion"));
        }
    }
}
