// Stand-in for Minecraft's ServerBossBar, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** A boss bar the server shows to the players added to it. */
public class class_3213 extends class_1259 {
    private static final List<class_3213> ALL = new ArrayList<>();
    private final Set<UUID> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 style) {
        super(name, color, style);
        synchronized (ALL) { ALL.add(this); }
    }

    public void method_14088(class_3222 player) { players.add(player.method_5667()); }

    public void method_14089(class_3222 player) { players.remove(player.method_5667()); }

    public void method_14094() { players.clear(); }

    /** The bars the player sees, as "name 85%" lines. */
    public static List<String> linesFor(UUID player) {
        List<String> lines = new ArrayList<>();
        synchronized (ALL) {
            for (class_3213 b : ALL) if (b.players.contains(player)) lines.add(b.name.getString() + " " + Math.round(b.percent * 100) + "%");
        }
        return lines;
    }
}
