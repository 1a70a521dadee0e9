/*
 * Checks what a restart keeps. The guide stays a one-time gift. A player's path, mana, points,
 * ranks, xp, amulet slots, quest, chosen ritual and form are all read back after "restart", and an
 * astral projection in progress ends with the body returned. State is set up partly by commands
 * and partly by writing the saved data objects directly.
 */
package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Metamorphosis;
import com.example.charmed.Path;
import com.example.charmed.Play;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;
import com.example.charmed.PowerProgress;
import com.example.charmed.SpendPointPayload;
import com.example.charmed.client.QuestClient;
import com.example.charmed.client.RitualClient;
import com.example.charmed.morph.MorphData;
import com.example.charmed.ritual.RitualManager;
import com.example.charmed.ritual.SelectRitualPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1934;
import net.minecraft.launch.Game;

import org.junit.jupiter.api.Test;

class PersistenceTest {
    @Test
    void theGuideIsGivenOnlyOnceEvenAfterARestart() {
        try (Play play = new Play()) {
            assertEquals(1, play.count("charmed_guide"));
            // The guide is thrown away and its item killed before the restart, so a second gift
            // would show as a count of 1 or in the output.
            String out = Look.run(play, "inv click 36 throw", "/kill @e[type=minecraft:item]", "restart");
            assertEquals(0, play.count("charmed_guide"));
            assertFalse(out.contains("You received the Charmed Guide"), out);
        }
    }

    @Test
    void pathManaProgressAmuletsQuestsRitualsAndFormsReloadAfterARestartWhichEndsAProjection() {
        try (Play play = new Play()) {
            // As a demon, 5 points are granted, and talking to the smoke demon gives its first
            // quest, which the next line sets to progress 2.
            Look.run(play, "/charmedpath demon", "/charmedpowers points 5", "/summon charmed_powers:smoke_demon ~2 ~ ~", "use entity smoke_demon", "close");
            Look.quest(play).progress = 2;
            ClientPlayNetworking.send(new SelectRitualPayload(3));
            MorphData forms = play.game.server.method_30002().method_17983().method_17924(MorphData.TYPE, "charmed_morph");
            forms.forms.put(Game.ID, "minecraft:pig");
            // method_80 is called after the pig form is put in the map.
            forms.method_80();
            // Then a witch, Telekinesis and Astral Projection worn with a gap between: a cast, two points spent on it, the spirit sent off.
            Look.run(play, "wait 1", "/charmedpath witch", "/charmedpowers points 2", "/give charmed_powers:telekinesis_amulet",
                    "/give charmed_powers:astral_projection_amulet", "inv click 37 shift", "inv click 38", "inv click 48", "key z");
            // Two points go to Telekinesis node 0, sent after the cast from "key z".
            ClientPlayNetworking.send(new SpendPointPayload(Power.TELEKINESIS.ordinal(), 0, 2));
            // "key c" sends the spirit off before the tp and restart, so the projection is still
            // running when the game restarts.
            String out = Look.run(play, "key c", "/tp 10 -55 10", "restart", "wait 1", "show inventory");
            assertEquals(Path.WITCH, PlayerPowers.getPath(Game.ID));
            float mana = PlayerPowers.getMana(Game.ID);
            assertTrue(mana > 40f && mana < 45f, "mana " + mana);
            // The 5 points granted while a demon stay on Fireball's progress, apart from the
            // witch's Telekinesis points.
            assertEquals(5, PlayerPowers.data().progress.get(Game.ID).get(Power.FIREBALL).points);
            PowerProgress telekinesis = PlayerPowers.data().progress.get(Game.ID).get(Power.TELEKINESIS);
            assertEquals(10, telekinesis.xp);
            assertEquals(2, telekinesis.ranks[0]);
            // The amulets sit in slots 46 and 48 with 47 empty, the gap set up before the restart.
            assertTrue(out.contains("slot 46: 1 charmed_powers:telekinesis_amulet") && !out.contains("slot 47:")
                    && out.contains("slot 48: 1 charmed_powers:astral_projection_amulet"), out);
            // The body is back where the spirit left it, in survival.
            assertTrue(out.contains("[player] 0.5 -60.0 0.5"), out);
            assertEquals(class_1934.field_9215, play.game.player.field_13974.method_14257());
            // Quest, ritual choice and form are checked on the saved side and again on the client
            // side through QuestClient and RitualClient.
            assertEquals("smoke_demon_1", Look.quest(play).active);
            assertEquals(2, Look.quest(play).progress);
            assertEquals("smoke_demon_1", QuestClient.active);
            assertEquals(3, RitualManager.data().selected.get(Game.ID));
            assertEquals(3, RitualClient.selected);
            assertTrue(Metamorphosis.isShifted(Game.ID));
        }
    }
}
