/*
 * Runs the demon ritual at a soul campfire through Play and Look commands, then checks
 * RitualManager's data and the summoned lesser demon. A ritual is chosen on the Grimoire screen or
 * with a SelectRitualPayload. offer puts the ingredients on the fire, using slot 1 on the fire
 * starts the ritual, and demon fetches the one demon that results. The tests also cover a restart,
 * a change of world, a second ritual, wrong offerings, an unlit fire, walking away and breaking
 * the fire.
 */
package com.example.charmed.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;
import com.example.charmed.entity.DemonVariant;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.ritual.RitualManager;
import com.example.charmed.ritual.SelectRitualPayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_7923;
import net.minecraft.launch.Game;

import org.junit.jupiter.api.Test;

class RitualTest {
    /**
     * FIRE sets a soul campfire in its default, lit state at 2 -60 0, and USE aims at that same
     * block, so the two coordinates must change together.
     */
    static final String FIRE = "/setblock 2 -60 0 minecraft:soul_campfire", USE = "use block 2 -60 0";
    /**
     * These are the Scavenger Demon's four ingredients. The second test offers them with no ritual
     * chosen and still gets that demon, and the third test checks the dropped items against this
     * list.
     */
    static final String[] SCAVENGER = {"minecraft:rotten_flesh", "minecraft:bone", "minecraft:spider_eye", "charmed_powers:henbane"};

    /** Gives each item and offers it to the campfire from the hotbar slot it went to. */
    static String offer(Play play, String... items) {
        // The output of every give and every use is joined, so the caller can search one string
        // for the fire's replies.
        StringBuilder out = new StringBuilder();
        for (String item : items) {
            out.append(Look.run(play, "/give " + item));
            out.append(Look.run(play, "slot " + Look.slot(play, item), USE));
        }
        return out.toString();
    }

    static LesserDemonEntity demon(Play play) {
        List<class_1297> all = Look.all(play, "lesser_demon");
        // Exactly one lesser demon must exist, so a demon left over from an earlier ritual fails
        // here instead of being picked by chance.
        assertEquals(1, all.size());
        return (LesserDemonEntity) all.get(0);
    }

    @Test
    void theGrimoiresSelectButtonAndALitSoulCampfireCallABoundIncubus() {
        try (Play play = new Play()) {
            // The Incubus's pages are the fifth spread of the Grimoire; its Select button sits under the ingredients.
            String out = Look.run(play, "/charmedpath demon", "/give charmed_powers:grimoire", "slot 1", "use", "key right", "key right", "key right", "key right",
                    "click 300 200", "close", FIRE);
            assertTrue(out.contains("Ritual chosen: Incubus"), out);
            out = offer(play, "minecraft:crimson_fungus", "minecraft:glowstone_dust", "minecraft:sweet_berries", "charmed_powers:belladonna");
            assertTrue(out.contains("Belladonna added (4 / 4)"), out);
            // The Incubus is given a wait of 201, where the Scavenger rituals below wait 101.
            out = Look.run(play, "slot 1", USE, "wait 201");
            assertTrue(out.contains("Incubus answers your call."), out);
            LesserDemonEntity demon = demon(play);
            assertEquals(DemonVariant.INCUBUS, demon.getVariant());
            assertEquals(Game.ID, demon.method_6139());
            assertTrue(demon.isBound() && demon.method_6059(class_1294.field_5918));
            assertTrue(RitualManager.isCurrent(demon));
            // The offerings are used up: nothing stays on the fire, and the player has no
            // belladonna left.
            assertTrue(RitualManager.data().placed.isEmpty());
            assertEquals(0, play.count("belladonna"));
        }
    }

    @Test
    void theBoundDemonSleepsOverARestartWakesBesideThePlayerIsReplacedByTheNextAndFollowsAcrossWorlds() {
        try (Play play = new Play()) {
            Look.run(play, "/charmedpath demon", "/give charmed_powers:grimoire", FIRE);
            // Making this quest active lets the summon count towards it, which shows as progress 1
            // below.
            Look.quest(play).active = "smoke_demon_9";
            offer(play, SCAVENGER);
            Look.run(play, "slot 1", USE, "wait 101");
            assertEquals(DemonVariant.SCAVENGER_DEMON, demon(play).getVariant());
            assertEquals(1, Look.quest(play).progress);
            // The player moves to 6 -60 6 before the restart, so standing where the demon was
            // summoned can't satisfy the "woke beside the player" check.
            Look.run(play, "/tp 6 -60 6", "restart");
            LesserDemonEntity first = demon(play);
            assertTrue(first.isDormant() && first.method_5655());
            Look.run(play, "wait 30");
            assertFalse(first.isDormant() || first.method_5655());
            assertTrue(first.method_5739(play.game.player) < 2.5, "woke beside the player");
            // A new ritual sends the old demon away.
            offer(play, SCAVENGER);
            Look.run(play, "slot 1", USE, "wait 101");
            LesserDemonEntity second = demon(play);
            assertTrue(second != first, "a new demon");
            assertTrue(first.method_31481(), "the old one is gone");
            assertTrue(RitualManager.isCurrent(second));
            // Away in another world, the demon is called again there with the health it had.
            second.method_6033(5f);
            Look.run(play, "/execute in minecraft:the_nether run tp 0 40 0", "restart", "wait 30");
            LesserDemonEntity third = demon(play);
            assertTrue(third.method_37908() == play.game.player.method_51469() && RitualManager.isCurrent(third));
            assertEquals(5f, third.method_6032());
            String out = Look.run(play, "/kill @e[type=charmed_powers:lesser_demon]");
            assertTrue(out.contains("Your Scavenger Demon has been slain."), out);
            assertTrue(RitualManager.data().bound.isEmpty());
        }
    }

    @Test
    void theFireTakesOnlyTheChosenRitualsIngredientsOnceAndOnlyFromDemons() {
        try (Play play = new Play()) {
            Look.run(play, "/charmedpath witch", "/give charmed_powers:grimoire", FIRE);
            // Only demons choose a ritual; any number wraps onto the six.
            ClientPlayNetworking.send(new SelectRitualPayload(2));
            Look.run(play, "wait 1");
            assertTrue(RitualManager.data().selected.isEmpty());
            offer(play, "minecraft:bone");
            assertEquals(1, play.count("minecraft:bone"));
            Look.run(play, "/charmedpath demon");
            // -6 wraps onto index 0, the Scavenger Demon, as the selected map shows just below.
            ClientPlayNetworking.send(new SelectRitualPayload(-6));
            Look.run(play, "wait 1");
            assertEquals(0, RitualManager.data().selected.get(Game.ID));
            // The bone still in hand from the witch step is offered first and taken. The second
            // bone is refused as already on the fire, and the blaze powder is refused as not part
            // of the ritual.
            String out = Look.run(play, USE, "/give minecraft:bone", USE) + offer(play, "minecraft:blaze_powder");
            assertTrue(out.contains("Bone added (1 / 4)") || out.contains("item.minecraft.bone added (1 / 4)"), out);
            assertTrue(out.contains("is already on the fire.") && out.contains("isn't part of the Scavenger Demon ritual."), out);
            assertEquals(1, play.count("minecraft:bone"));
            out = Look.run(play, "slot 1", USE);
            assertTrue(out.contains("Scavenger Demon ritual needs: ") && out.contains("Henbane"), out);
            // Sneaking with an empty hand takes the offerings back.
            out = Look.run(play, "slot 8", "sneak on", USE, "sneak off");
            assertTrue(out.contains("You gather the ingredients from the fire."), out);
            assertEquals(2, play.count("minecraft:bone"));
            out = Look.run(play, "/setblock 2 -60 0 minecraft:soul_campfire[lit=false]", "slot 1", USE);
            assertTrue(out.contains("The soul campfire must be lit."), out);
            // A ritual breaks when its caller walks off, and the offerings drop when the fire is broken.
            Look.run(play, "/kill @e[type=minecraft:item]", FIRE);
            offer(play, SCAVENGER);
            out = Look.run(play, "slot 1", USE, "/tp 40 -60 0", "wait 2");
            assertTrue(out.contains("You wandered too far. The ritual is broken."), out);
            Look.run(play, "/tp 0 -60 0", "break 2 -60 0");
            // The offerings stay on the fire after the broken ritual and drop when the campfire is
            // broken, one item entity for each ingredient.
            assertEquals(4, Look.all(play, "minecraft:item").stream().filter(e -> List.of(SCAVENGER).contains(
                    class_7923.field_41178.method_10221(((class_1542) e).method_6983().method_7909()).toString())).count());
            assertTrue(Look.all(play, "lesser_demon").isEmpty());
        }
    }
}
