package com.example.charmed.world;

import com.example.charmed.Play;
import com.example.charmed.quest.QuestData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.launch.Game;

/** What the tests look at: entities of a type, the player's hotbar and quest state. */
final class Look {
    private Look() {}

    /** The living entities of the type id (path in charmed_powers, or a full id) in every world. */
    static List<class_1297> all(Play play, String type) {
        class_2960 id = Play.id(type);
        List<class_1297> out = new ArrayList<>();
        for (class_3218 w : play.game.server.method_3738()) {
            for (class_1297 e : w.entities()) if (e.method_5805() && class_7923.field_41177.method_10221(e.method_5864()).equals(id)) out.add(e);
        }
        return out;
    }

    /** Runs the player's lines; what they printed, on one line (screens wrap their text), a drawn text as its words. */
    static String run(Play play, String... lines) {
        return play.run(lines).replaceAll("(?m)^text \"(.*)\" at .*$", "$1").replace('\n', ' ');
    }

    /** The first hotbar slot that holds the item. */
    static int slot(Play play, String item) {
        for (int i = 0; i < 9; i++) if (class_7923.field_41178.method_10221(play.game.player.method_31548().method_5438(i).method_7909()).equals(class_2960.method_60654(item))) return i;
        return -1;
    }

    static QuestData.State quest(Play play) {
        return play.game.server.method_30002().method_17983().method_17924(QuestData.TYPE, "charmed_quests").get(Game.ID);
    }
}
