// Stand-in for Minecraft's sound engine (a record of the sounds played), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The sounds played lately in each world, newest last; the stand-in plays none, it only keeps them. */
public final class Sounds {
    public record Played(class_1937 world, class_2960 sound, double x, double y, double z) {}

    private static final List<Played> RECENT = new ArrayList<>();

    private Sounds() {}

    static synchronized void play(class_1937 world, class_3414 sound, double x, double y, double z, float volume, float pitch) {
        RECENT.add(new Played(world, sound.id(), x, y, z));
        if (RECENT.size() > 64) RECENT.remove(0);
    }

    public static synchronized List<Played> recent() { return new ArrayList<>(RECENT); }
}
