package com.example.charmed.powers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.example.charmed.Play;
import com.example.charmed.PlayerPowers;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_332;

/** Scene setting shared by the power tests: a path, worn amulets, mobs placed around the player. */
final class Scene {
    private Scene() {}

    /** Takes the path and wears the amulets (given, then shift-clicked into the amulet slots) in order. */
    static String wear(Play play, String path, String... amulets) {
        List<String> lines = new ArrayList<>(List.of("/charmedpath " + path));
        for (String a : amulets) {
            lines.add("/give charmed_powers:" + a + "_amulet");
            lines.add("inv click 37 shift");
        }
        return play.run(lines.toArray(String[]::new));
    }

    static UUID id(Play play) {
        return play.game.player.method_5667();
    }

    static float mana(Play play) {
        return PlayerPowers.getMana(id(play));
    }

    /** Summons the entity at an offset from the player and returns it. */
    static class_1297 summon(Play play, String type, double dx, double dy, double dz) {
        play.run("/summon " + type + " ~" + dx + " ~" + dy + " ~" + dz);
        List<? extends class_1297> all = play.game.player.method_51469().entities();
        return all.get(all.size() - 1);
    }

    /** Clicks the open screen the given times at the first drawn text equal to the given one. */
    static void clickText(Play play, String text, int button, int times) {
        for (String line : play.game.client.render(1f).lines()) {
            if (line.startsWith("text \"" + text + "\" at ")) {
                String[] xy = line.substring(line.indexOf(" at ") + 4).split("[, ]");
                for (int i = 0; i < times; i++) play.run("click " + (Integer.parseInt(xy[0]) + 3) + " " + (Integer.parseInt(xy[1]) + 3) + " " + button);
                return;
            }
        }
        throw new AssertionError("no text " + text + " on the screen");
    }
}
