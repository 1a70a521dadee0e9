package com.example.charmed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.amulet.AmuletHolder;
import com.example.charmed.amulet.AmuletSlot;

import net.fabricmc.loader.launch.MixinAgent;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersTheModAndTheMixinsApply() {
        try (Play play = new Play()) {
            assertTrue(MixinAgent.failures().isEmpty(), () -> "mixins failed: " + MixinAgent.failures());
            for (String item : new String[]{"book_of_shadows", "grimoire", "shadows_cover", "charmed_guide", "orbing_amulet", "silver_leaf_seeds", "healing", "gold_coin"}) {
                assertTrue(class_7923.field_41178.method_10250(class_2960.method_60655("charmed_powers", item)), item);
            }
            for (String block : new String[]{"emerald_cauldron", "lectern_shadows", "rowan_sapling", "mandrake"}) {
                assertTrue(class_7923.field_41175.method_10250(class_2960.method_60655("charmed_powers", block)), block);
            }
            for (String type : new String[]{"lesser_demon", "illusion", "demon_tier_3", "witch_tier_1", "high_priestess", "the_source"}) {
                assertTrue(class_7923.field_41177.method_10250(class_2960.method_60655("charmed_powers", type)), type);
            }
            // The tab lists the mod's items, the icon item aside.
            var tab = class_7923.field_44687.method_10223(class_2960.method_60655("charmed_powers", "main")).method_45414().stream()
                    .map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).toString()).toList();
            assertTrue(tab.contains("charmed_powers:book_of_shadows") && tab.contains("charmed_powers:fireball_amulet"), tab::toString);
            assertTrue(tab.stream().allMatch(id -> id.startsWith("charmed_powers:")) && !tab.contains("charmed_powers:tab_icon"), tab::toString);
            assertEquals(3, AmuletHolder.of(play.game.player).method_5439());
            assertTrue(play.game.player.field_7498.method_7611(46) instanceof AmuletSlot);

            String out = play.run("/charmedpath witch");
            assertTrue(out.contains("Your path is now: witch."), out);
            assertEquals(Path.WITCH, PlayerPowers.getPath(play.game.player.method_5667()));
        }
    }
}
