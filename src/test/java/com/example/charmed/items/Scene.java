package com.example.charmed.items;

import java.util.ArrayList;
import java.util.List;

import com.example.charmed.Play;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/** What the item tests read back from the game after the player's actions. */
final class Scene {
    private Scene() {}

    static class_3218 world(Play play) { return play.game.player.method_51469(); }

    static class_2680 block(Play play, int x, int y, int z) { return world(play).method_8320(new class_2338(x, y, z)); }

    /** The block as the launcher shows it, e.g. charmed_powers:mandrake[age=4]. */
    static String at(Play play, int x, int y, int z) { return block(play, x, y, z).toString(); }

    static String id(class_1799 stack) { return class_7923.field_41178.method_10221(stack.method_7909()).toString(); }

    /** The item stacks lying on the ground near the player, as "count id". */
    static List<String> drops(Play play) {
        List<String> out = new ArrayList<>();
        for (class_1542 e : world(play).method_8390(class_1542.class, play.game.player.method_5829().method_1014(16), e -> !e.method_31481())) {
            out.add(e.method_6983().method_7947() + " " + id(e.method_6983()));
        }
        return out;
    }
}
