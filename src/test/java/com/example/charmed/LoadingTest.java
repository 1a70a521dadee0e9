/*
 * Starts one game and checks, through the same action lines a player types, that the mod's
 * creative tab, blocks, entities, inventory screen additions and path command are all in place.
 * The steps run in order inside one Play, so the screen check sees the items and blocks set up
 * before it. The chosen path is read back from PlayerPowers by the player's UUID.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersTheModAndTheMixinsApply() {
        try (Play play = new Play()) {
            // The tab lists the mod's items, the icon item aside.
            String tab = play.run("show tab charmed_powers:main");
            assertTrue(tab.contains("[tab] Charmed Powers") && tab.contains("1 charmed_powers:book_of_shadows (Book of Shadows)")
                    && tab.contains("1 charmed_powers:fireball_amulet (Fireball Amulet)") && !tab.contains("tab_icon"), tab);
            // Every counted line (digits, then a space) must name an item in the charmed_powers
            // namespace, so the tab holds no other mod's items.
            assertTrue(tab.lines().filter(l -> l.matches("\\d+ .*")).allMatch(l -> l.contains(" charmed_powers:")), tab);
            String out = play.run("/setblock 2 -60 0 charmed_powers:emerald_cauldron", "/setblock 3 -60 0 charmed_powers:mandrake",
                    "/summon charmed_powers:the_source ~ ~ ~4", "/summon charmed_powers:lesser_demon ~ ~ ~6");
            assertTrue(out.contains("Changed the block at 2, -60, 0") && out.contains("Changed the block at 3, -60, 0"), out);
            assertTrue(out.contains("Summoned new The Source") && out.contains("Summoned new Lesser Demon"), out);
            // The mixins add three amulet slots, framed and labelled with their keys, to the inventory.
            out = play.run("key e", "show screen");
            // The three key labels share x 109 and step 18 down, from 49 to 85, one per amulet
            // slot.
            assertTrue(out.contains("text \"Z\" at 109,49") && out.contains("text \"X\" at 109,67") && out.contains("text \"C\" at 109,85"), out);

            out = play.run("close", "/charmedpath witch");
            assertTrue(out.contains("Your path is now: witch."), out);
            assertEquals(Path.WITCH, PlayerPowers.getPath(play.game.player.method_5667()));
        }
    }
}
