package com.example.charmed.items;

import static com.example.charmed.items.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.example.charmed.Play;
import com.example.charmed.amulet.AmuletHolder;

import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Inventory screen slots: main 9-35, hotbar 36-44 (36 holds the guide), amulet bar 46-48. */
class AmuletSlotsTest {
    private static String bar(Play play) {
        class_1277 bar = AmuletHolder.of(play.game.player);
        return id(bar.method_5438(0)) + " " + id(bar.method_5438(1)) + " " + id(bar.method_5438(2));
    }

    @Test
    void shiftClickEquipsAndTheBarTakesOneAmuletOfEachPower() {
        try (Play play = new Play()) {
            play.run("/give charmed_powers:orbing_amulet 2", "/give charmed_powers:fireball_amulet", "/give minecraft:gold_nugget",
                    "inv click 37 shift", "inv click 38 shift", "inv click 39 shift");
            assertEquals("charmed_powers:orbing_amulet charmed_powers:fireball_amulet minecraft:air", bar(play));
            assertEquals("charmed_powers:orbing_amulet", id(play.game.player.field_7498.method_7611(9).method_7677()));

            play.run("inv click 40", "inv click 48");
            assertEquals("minecraft:gold_nugget", id(play.game.player.field_7498.method_34255()), "no plain item in the bar");
            play.run("inv click 40", "inv click 9", "inv click 48");
            assertEquals("charmed_powers:orbing_amulet", id(play.game.player.field_7498.method_34255()), "no second amulet of a power");
            play.run("inv click 9", "inv click 47 shift");
            assertEquals("charmed_powers:orbing_amulet minecraft:air minecraft:air", bar(play), "shift-click takes an amulet off");
            assertEquals(1, play.count("charmed_powers:fireball_amulet"));
        }
    }

    @Test
    void theBarDropsOnDeathUnlessKeepInventoryThenTheRespawnedPlayerWearsIt() {
        try (Play play = new Play()) {
            play.run("/give charmed_powers:orbing_amulet", "inv click 37 shift", "/kill");
            assertTrue(drops(play).contains("1 charmed_powers:orbing_amulet"), drops(play).toString());
            play.run("wait 25");
            assertEquals("minecraft:air minecraft:air minecraft:air", bar(play));
        }
        try (Play play = new Play()) {
            play.run("/gamerule keepInventory true", "/give charmed_powers:orbing_amulet", "inv click 37 shift", "/kill", "wait 25");
            assertFalse(drops(play).contains("1 charmed_powers:orbing_amulet"));
            assertEquals("charmed_powers:orbing_amulet minecraft:air minecraft:air", bar(play));
            assertEquals(1, play.game.player.field_7498.method_7611(46).method_7677().method_7947(), "the new player's own slot shows it");
        }
    }

    private static String tooltip(String amulet) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("charmed_powers", amulet));
        class_1799 stack = new class_1799(item);
        List<class_2561> lines = new ArrayList<>();
        item.method_7851(stack, class_1792.class_9635.field_51353, lines, class_1836.field_41070);
        return stack.method_7964().getString() + "|" + String.join("|", lines.stream().map(class_2561::getString).toList());
    }

    @Test
    void nameTooltipAndPlainUseHint() {
        try (Play play = new Play()) {
            String orbing = tooltip("orbing_amulet");
            assertTrue(orbing.startsWith("Orbing Amulet|A witch's amulet|Wear it"), orbing);
            assertTrue(orbing.contains("Sneak + right-click: skill tree") && !orbing.contains("Cannot be crafted"), orbing);
            String morph = tooltip("metamorphosis_amulet");
            assertTrue(morph.startsWith("Metamorphosis Amulet|A demonic amulet|Forms learned: 0|Cannot be crafted. Earned by the final quest.|"), morph);
            assertTrue(morph.contains("Sneak + right-click: your forms"), morph);

            String out = play.run("/charmedpath witch", "/give charmed_powers:orbing_amulet", "slot 1", "use");
            assertTrue(out.contains("Wear it in an amulet slot of your inventory, then press its key to cast."), out);
        }
    }
}
