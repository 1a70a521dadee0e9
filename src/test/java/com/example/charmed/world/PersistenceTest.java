package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Metamorphosis;
import com.example.charmed.Path;
import com.example.charmed.Play;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;
import com.example.charmed.client.QuestClient;
import com.example.charmed.client.RitualClient;
import com.example.charmed.morph.MorphData;
import com.example.charmed.ritual.RitualManager;
import com.example.charmed.ritual.SelectRitualPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.launch.Game;

import org.junit.jupiter.api.Test;

class PersistenceTest {
    @Test
    void theGuideIsGivenOnlyOnceEvenAfterARestart() {
        try (Play play = new Play()) {
            assertEquals(1, play.count("charmed_guide"));
            String out = Look.run(play, "inv click 36 throw", "/kill @e[type=minecraft:item]", "restart");
            assertEquals(0, play.count("charmed_guide"));
            assertFalse(out.contains("You received the Charmed Guide"), out);
        }
    }

    @Test
    void pathManaProgressQuestsRitualsAndFormsReloadAfterARestart() {
        try (Play play = new Play()) {
            Look.run(play, "/charmedpath demon", "/charmedpowers points 5", "/summon charmed_powers:smoke_demon ~2 ~ ~", "use entity smoke_demon", "close");
            Look.quest(play).progress = 2;
            ClientPlayNetworking.send(new SelectRitualPayload(3));
            MorphData forms = play.game.server.method_30002().method_17983().method_17924(MorphData.TYPE, "charmed_morph");
            forms.forms.put(Game.ID, "minecraft:pig");
            forms.method_80();
            PlayerPowers.spend(Game.ID, 60f);
            Look.run(play, "wait 1", "restart");
            assertEquals(Path.DEMON, PlayerPowers.getPath(Game.ID));
            float mana = PlayerPowers.getMana(Game.ID);
            assertTrue(mana > 40f && mana < 43f, "mana " + mana);
            assertEquals(5, PlayerPowers.data().progress.get(Game.ID).get(Power.FIREBALL).points);
            assertEquals("smoke_demon_1", Look.quest(play).active);
            assertEquals(2, Look.quest(play).progress);
            assertEquals("smoke_demon_1", QuestClient.active);
            assertEquals(3, RitualManager.data().selected.get(Game.ID));
            assertEquals(3, RitualClient.selected);
            assertTrue(Metamorphosis.isShifted(Game.ID));
        }
    }
}
