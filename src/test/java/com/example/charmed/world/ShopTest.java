package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;
import com.example.charmed.entity.WitchNpcEntity;

import net.minecraft.class_492;

import org.junit.jupiter.api.Test;

class ShopTest {
    @Test
    void coinsBuyPotionsAndTheShopLevelsUpOnceTheScreenCloses() {
        try (Play play = new Play()) {
            String out = Look.run(play, "/charmedpath witch", "/summon charmed_powers:kitchen_witch ~2 ~ ~", "/give charmed_powers:iron_coin 30", "slot 1",
                    "use entity kitchen_witch", "show screen");
            // A coin in hand goes to the shop before any quest talk.
            assertTrue(play.game.client.field_1755 instanceof class_492 && out.contains("Kitchen Witch - Novice"), out);
            assertNull(Look.quest(play).active);
            WitchNpcEntity witch = (WitchNpcEntity) Look.all(play, "kitchen_witch").get(0);
            // Pick the healing potion offer and take the output until the offer is used up: 2 iron coins a potion.
            Look.run(play, "click 100 60", "inv click 2 shift");
            assertEquals(24, witch.method_19269());
            // The level-up waits for the screen to close.
            assertEquals(1, witch.method_8264().size());
            out = Look.run(play, "close", "wait 2", "use entity kitchen_witch", "show screen");
            assertTrue(out.contains("Kitchen Witch - Apprentice"), out);
            assertEquals(2, witch.method_8264().size());
            assertEquals(12, play.count("healing"));
            assertEquals(6, play.count("iron_coin"));
            // The shop's level is kept with the witch.
            out = Look.run(play, "close", "restart", "use entity kitchen_witch", "show screen");
            assertTrue(out.contains("Kitchen Witch - Apprentice"), out);
        }
    }

    @Test
    void demonPlayersAreRefusedEvenWithACoin() {
        try (Play play = new Play()) {
            String out = Look.run(play, "/charmedpath demon", "/summon charmed_powers:forest_witch ~2 ~ ~", "/give charmed_powers:copper_coin 6", "slot 1",
                    "use entity forest_witch");
            assertTrue(out.contains("<Forest Witch> I smell brimstone on you. Leave this village, demon."), out);
            assertNull(play.game.client.field_1755);
        }
    }
}
