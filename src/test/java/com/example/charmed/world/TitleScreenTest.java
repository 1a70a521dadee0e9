/*
 * Checks the mod's screens through the text that "show screen" and "show hud" print. Leaving the
 * world opens CharmedTitleScreen with its own background. A click at 213 140 then shows the login
 * background, and closing and restarting returns to the HUD. The second test checks the path's
 * hotbar art: there is none without a path, and on the witch path the game's hotbar is drawn 36
 * pixels higher, at 182 instead of 218.
 */
package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;

import org.junit.jupiter.api.Test;

class TitleScreenTest {
    @Test
    void leavingShowsTheCharmedTitleScreenThenTheMenuBackground() {
        try (Play play = new Play()) {
            String out = play.run("leave", "show screen");
            assertTrue(out.contains("[screen] CharmedTitleScreen") && out.contains("text \"Singleplayer\"")
                    && out.contains("texture charmed_powers:textures/gui/title_bg.png"), out);
            out = play.run("click 213 140", "show screen");
            assertTrue(out.contains("texture charmed_powers:textures/gui/login_background.png at 0,0"), out);
            out = play.run("close", "restart", "show hud");
            assertTrue(out.contains("[hud]"), out);
        }
    }

    @Test
    void thePathsHotbarArtIsDrawnUnderTheLiftedHotbar() {
        try (Play play = new Play()) {
            String out = play.run("show hud");
            assertTrue(out.contains("hud/hotbar.png at 122,218") && !out.contains("hotbar_witch"), out);
            out = play.run("/charmedpath witch", "show hud");
            assertTrue(out.contains("texture charmed_powers:textures/gui/hotbar_witch.png") && out.contains("hud/hotbar.png at 122,182"), out);
            out = play.run("/charmedpath demon", "show hud");
            assertTrue(out.contains("texture charmed_powers:textures/gui/hotbar_demon.png") && !out.contains("hotbar_witch"), out);
        }
    }
}
