/*
 * Checks the boss rites. The rite items are thrown on the ground and lit with flint and steel at 0
 * -61 2. A rite starts only when the active quest belongs to the player's side and every item is
 * there. The rite boss then comes inside a barrier, and either its death or the owner's death ends
 * the rite. Quest completion, reward and boss bar are read through Look.
 */
package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;
import com.example.charmed.entity.DemonNpcEntity;
import com.example.charmed.entity.WitchNpcEntity;
import com.example.charmed.ritual.RiteInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class FinalRiteTest {
    /** Throws one of each item on the ground in front of the player. */
    static void throwItems(Play play, List<String> items) {
        for (String item : items) {
            Look.run(play, "/give " + item);
            // Hotbar slot i is clicked as 36 + i, the number "inv click" uses for that slot, and
            // "throw" drops the item.
            Look.run(play, "inv click " + (36 + Look.slot(play, item)) + " throw");
        }
    }

    static String light(Play play) {
        // A fresh flint and steel is given, and 40 ticks pass before it is used.
        Look.run(play, "/give minecraft:flint_and_steel", "wait 40");
        return Look.run(play, "slot " + Look.slot(play, "minecraft:flint_and_steel"), "use block 0 -61 2");
    }

    @Test
    void theRiteOfTheSourceCallsTheSourceWhoseDeathFinishesTheFinalQuest() {
        try (Play play = new Play()) {
            Look.run(play, "/charmedpath witch");
            // Setting the active quest directly is enough for the rite to accept it.
            Look.quest(play).active = RiteInfo.WITCH_QUEST;
            throwItems(play, RiteInfo.WITCH_ITEMS);
            String out = light(play);
            assertTrue(out.contains("Rite of the Source begins..."), out);
            // Lighting consumes every thrown item, so no item entity is left.
            assertTrue(Look.all(play, "minecraft:item").isEmpty());
            out = Look.run(play, "wait 100", "show bars");
            assertTrue(out.contains("A barrier closes around you. The Source has come.") && out.contains("[boss bar] The Source"), out);
            DemonNpcEntity boss = (DemonNpcEntity) Look.all(play, "the_source").get(0);
            assertTrue(boss.isRiteBoss());
            // 450 is the value the rite boss starts with.
            assertEquals(450f, boss.method_6032());
            out = Look.run(play, "/kill @e[type=charmed_powers:the_source]");
            assertTrue(out.contains("The barrier falls. The Source is defeated.") && out.contains("Quest complete: The Source Rises"), out);
            // The kill hands out one Wrath of the Elders amulet.
            assertEquals(1, play.count("wrath_of_the_elders_amulet"));
            assertFalse(Look.run(play, "show bars").contains("[boss bar]"));
        }
    }

    @Test
    void theRiteNeedsTheBossQuestAndEveryItemAndCollapsesWithItsOwner() {
        try (Play play = new Play()) {
            Look.run(play, "/charmedpath demon");
            List<String> items = RiteInfo.DEMON_ITEMS;
            // The first three items, thrown without the boss quest, must not start anything.
            throwItems(play, items.subList(0, 3));
            assertFalse(light(play).contains("rite"));
            Look.quest(play).active = RiteInfo.DEMON_QUEST;
            // Leftover items are cleared so the next pile is counted from scratch.
            Look.run(play, "/kill @e[type=minecraft:item]");
            throwItems(play, items.subList(0, 2));
            assertFalse(light(play).contains("rite"), "fewer than three rite items is no rite pile");
            throwItems(play, items.subList(2, 3));
            String out = light(play);
            // With three items down, the pile is recognised but incomplete, and the message lists
            // what is missing: Hemlock is among it and Mandrake is not.
            assertTrue(out.contains("The rite still needs: ") && out.contains("Hemlock") && !out.contains("Mandrake"), out);
            // Items 3 to 9 complete the set.
            throwItems(play, items.subList(3, 10));
            out = light(play) + Look.run(play, "wait 100");
            assertTrue(out.contains("Rite of the High Priestess begins...") && out.contains("The High Priestess has come."), out);
            WitchNpcEntity boss = (WitchNpcEntity) Look.all(play, "high_priestess").get(0);
            // The wall keeps the owner in.
            Look.run(play, "/tp 30 -60 2", "wait 1");
            assertTrue(Math.hypot(play.game.player.method_23317() - 0.5, play.game.player.method_23321() - 2.5) < 15);
            out = Look.run(play, "/kill @s", "wait 2");
            // The owner's death removes the boss along with the rite.
            assertTrue(out.contains("You have fallen. The rite collapses."), out);
            assertTrue(boss.method_31481());
            // A rite boss without a live rite does not talk and soon leaves.
            Look.run(play, "wait 20", "/summon charmed_powers:high_priestess ~2 ~ ~");
            WitchNpcEntity lone = (WitchNpcEntity) Look.all(play, "high_priestess").get(0);
            // makeRiteBoss on a fresh summon gives it the same 450 as a rite boss, but no rite to
            // belong to.
            lone.makeRiteBoss();
            assertEquals(450f, lone.method_6063());
            out = Look.run(play, "use entity high_priestess", "wait 60");
            // The talk is tried while it still exists, and within 60 ticks it is gone.
            assertFalse(out.contains("<High Priestess>"), out);
            assertTrue(lone.method_31481());
        }
    }
}
