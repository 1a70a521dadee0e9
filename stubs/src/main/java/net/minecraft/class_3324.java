// Stand-in for Minecraft's PlayerManager, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The players online. */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

}
