/*
 * Checks quest givers through the dialogue screen. It covers which giver talks to which side, and
 * how gather, hunt, ritual and delivery quests count and pay. It also checks sneak-talk for giving
 * up a quest or taking a repeat job, and the unlock counts up to the final quest. done() marks a
 * giver's first quests complete in QuestData, so later quests can be reached without playing the
 * earlier ones.
 */
package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;
import com.example.charmed.PlayerPowers;
import com.example.charmed.client.QuestClient;
import com.example.charmed.client.QuestDialogueScreen;
import com.example.charmed.quest.QuestData;
import com.example.charmed.quest.Quests;

import net.minecraft.launch.Game;

import org.junit.jupiter.api.Test;

class QuestTest {
    /**
     * KITCHEN summons a kitchen witch two blocks away and TALK uses that entity, the pair most
     * tests start from.
     */
    static final String KITCHEN = "/summon charmed_powers:kitchen_witch ~2 ~ ~", TALK = "use entity kitchen_witch";

    static void done(Play play, String giver, int upTo) {
        // Quest ids are the giver name, an underscore and a number from 1, so done(play,
        // "kitchen_witch", 3) adds kitchen_witch_1 to kitchen_witch_3.
        for (int i = 1; i <= upTo; i++) Look.quest(play).completed.add(giver + "_" + i);
    }

    @Test
    void talkingToYourSidesGiverGivesANewQuestInTheDialogueScreen() {
        try (Play play = new Play()) {
            String out = Look.run(play, "/charmedpath witch", KITCHEN, TALK, "show screen");
            assertTrue(play.game.client.field_1755 instanceof QuestDialogueScreen, out);
            assertTrue(out.contains("New quest") && out.contains("A Pinch of Silverleaf") && out.contains("Bring 8 Silverleaf (0/8)"), out);
            assertEquals("kitchen_witch_1", Look.quest(play).active);
            assertEquals("kitchen_witch_1", QuestClient.active);
        }
    }

    @Test
    void gatherIsHandedInWhenEnoughIsCarriedAndPaysCoinsXpAndMana() {
        try (Play play = new Play()) {
            // Five leaves are short of the eight wanted, so the next talk only shows progress.
            Look.run(play, "/charmedpath witch", KITCHEN, TALK, "close", "/give charmed_powers:silver_leaf 5");
            String out = Look.run(play, TALK, "show screen");
            assertTrue(out.contains("In progress") && out.contains("(5/8)"), out);
            assertEquals(5, play.count("silver_leaf"));
            // With 10 carried, the hand-in takes 8 and leaves 2.
            out = Look.run(play, "close", "/give charmed_powers:silver_leaf 5", TALK);
            assertTrue(out.contains("Quest complete: A Pinch of Silverleaf"), out);
            assertEquals(2, play.count("silver_leaf"));
            assertEquals(1, play.count("copper_coin"));
            assertEquals(6, play.count("minecraft:bread"));
            assertEquals(20, play.game.player.experience());
            // The first quest of the chain leaves the 100 mana pool alone.
            assertEquals(100f, PlayerPowers.maxMana(Game.ID));
            // The fifth quest of a chain adds to the mana pool.
            done(play, "kitchen_witch", 4);
            // With four marked done, this gather is the fifth kitchen quest, and it raises the
            // pool by 3 to 103, kept as manaBonus.
            Look.run(play, "close", TALK, "close", "/give charmed_powers:calendula 10", TALK);
            assertEquals(103f, PlayerPowers.maxMana(Game.ID));
            assertEquals(3, Look.quest(play).manaBonus);
        }
    }

    @Test
    void aRitualQuestAsksForAsManyCallsAsItsTextSaysAtEveryTier() {
        try (Play play = new Play()) {
            // Ten koza demon quests marked done put the giver at a later tier, where the text and
            // the count must still agree on three.
            done(play, "koza_demon", 10);
            String out = Look.run(play, "/charmedpath demon", "/summon charmed_powers:koza_demon ~2 ~ ~", "use entity koza_demon", "show screen");
            assertTrue(out.contains("Call a demon, three times.") && out.contains("Complete 3 summoning rituals (0/3)"), out);
        }
    }

    @Test
    void huntCountsOnlyThePlayersKillsOfTheTarget() {
        try (Play play = new Play()) {
            done(play, "kitchen_witch", 3);
            // A demon killed by command does not count toward kitchen_witch_4.
            Look.run(play, "/charmedpath witch", KITCHEN, TALK, "close", "/summon charmed_powers:demon_tier_1 ~ ~ ~-6", "/kill @e[type=charmed_powers:demon_tier_1]");
            QuestData.State s = Look.quest(play);
            assertEquals("kitchen_witch_4", s.active);
            assertEquals(0, s.progress);
            // The potion is thrown first and the demons step in where it lands, before any can wander out of its reach.
            String out = Look.run(play, "/give charmed_powers:vanquishing", "slot 1", "use", "/summon charmed_powers:demon_tier_1 ~-1 ~ ~5", "/summon charmed_powers:demon_tier_1 ~ ~ ~5",
                    "/summon charmed_powers:demon_tier_1 ~1 ~ ~5", "/summon charmed_powers:demon_tier_2 ~ ~ ~6", "wait 15");
            assertTrue(Look.all(play, "demon_tier_1").isEmpty() && Look.all(play, "demon_tier_2").isEmpty(), out);
            // Four demons die but progress is 3, so the tier 2 demon does not count toward this
            // hunt.
            assertEquals(3, s.progress);
            out = Look.run(play, TALK);
            assertTrue(out.contains("Quest complete: Pests in the Pantry"), out);
        }
    }

    @Test
    void deliveryIsCompletedByTalkingToTheReceiver() {
        try (Play play = new Play()) {
            done(play, "kitchen_witch", 5);
            // With five done, the next kitchen quest is a delivery; the first TALK gives it and
            // the second shows its text.
            String out = Look.run(play, "/charmedpath witch", KITCHEN, "/summon charmed_powers:nature_witch ~-2 ~ ~", TALK, "close", TALK, "show screen");
            assertTrue(out.contains("Take my message to Nature Witch. Go."), out);
            out = Look.run(play, "close", "use entity nature_witch", "show screen");
            assertTrue(out.contains("Quest complete: A Recipe for the Nature Witch") && out.contains("So that is the news."), out);
            // Finishing at the receiver clears the active quest.
            assertNull(Look.quest(play).active);
        }
    }

    @Test
    void sneakTalkGivesUpTheQuestOrTakesARepeatJobThatPaysOnlyCoinsAndXp() {
        try (Play play = new Play()) {
            // No gather quest has been done yet, so sneak-talk has no repeat job to offer.
            String out = Look.run(play, "/charmedpath witch", KITCHEN, "sneak on", TALK, "show screen");
            assertTrue(out.contains("You have no gathering job to repeat with me yet."), out);
            // A normal talk takes the quest, and the sneak-talk after it gives the quest up.
            out = Look.run(play, "close", "sneak off", TALK, "close", "sneak on", TALK, "show screen");
            assertTrue(out.contains("Very well. The offer stands"), out);
            assertNull(Look.quest(play).active);
            // The quest is taken again and handed in with 8 leaves, which makes the repeat job
            // available.
            Look.run(play, "close", "sneak off", TALK, "close", "/give charmed_powers:silver_leaf 8", TALK, "close");
            out = Look.run(play, "sneak on", TALK, "show screen");
            assertTrue(out.contains("Repeat job") && out.contains("Reward: 20 XP, 1 copper coin"), out);
            out = Look.run(play, "close", "sneak off", "/give charmed_powers:silver_leaf 8", TALK);
            assertTrue(out.contains("Quest complete"), out);
            assertEquals(2, play.count("copper_coin"));
            // Bread stays at the 6 from the first hand-in while coins and xp double, so the repeat
            // pays only those two.
            assertEquals(6, play.count("minecraft:bread"));
            assertEquals(40, play.game.player.experience());
        }
    }

    @Test
    void giversTalkOnlyToTheirSideAndUnlockInTurnUpToTheFinal() {
        try (Play play = new Play()) {
            // The kitchen witch is spoken to as a demon, and the smoke demon after the switch to
            // the witch path; both refuse.
            String out = Look.run(play, "/charmedpath demon", KITCHEN, TALK, "/summon charmed_powers:smoke_demon ~-2 ~ ~", "/charmedpath witch", "use entity smoke_demon");
            assertTrue(out.contains("<Kitchen Witch> I smell brimstone on you. Leave this village, demon."), out);
            assertTrue(out.contains("<Smoke Demon> I smell lavender on you."), out);
            assertNull(Look.quest(play).active);
            out = Look.run(play, "/summon charmed_powers:nature_witch ~ ~ ~2", "use entity nature_witch", "show screen");
            // The nature witch needs ten more quests done elsewhere.
            assertTrue(out.contains("I have no work for you yet. Prove yourself to others first. (10 more quests)"), out);
            done(play, "high_priestess", 15);
            out = Look.run(play, "close", "/summon charmed_powers:high_priestess ~ ~ ~-2", "use entity high_priestess", "show screen");
            // Even with 15 of its own quests marked done, the High Priestess still asks for 30
            // more.
            assertTrue(out.contains("(30 to go)"), out);
            done(play, "kitchen_witch", 15);
            done(play, "nature_witch", 15);
            // With 15 each from the kitchen and nature witches, the final quest becomes the active
            // one without being completed.
            out = Look.run(play, "close", "use entity high_priestess", "show screen");
            assertTrue(out.contains("A new rite has appeared at the back of your Book of Shadows.") && out.contains("The Source Rises"), out);
            assertEquals(Quests.FINAL_WITCH.id, Look.quest(play).active);
            assertFalse(out.contains("Quest complete"));
        }
    }
}
