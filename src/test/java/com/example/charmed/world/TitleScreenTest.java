package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;
import com.example.charmed.client.CharmedTitleScreen;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class TitleScreenTest {
    @Test
    void theTitleScreenShownAfterTheGameStopsIsTheCharmedOne() {
        new Play().close();
        class_310 client = class_310.method_1551();
        client.method_1507(null);
        client.tick();
        assertTrue(client.field_1755 instanceof CharmedTitleScreen, String.valueOf(client.field_1755));
        assertTrue(client.render(1f).texts().contains("Singleplayer"));
    }
}
