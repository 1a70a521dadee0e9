// Stand-in for Minecraft's AbstractClientPlayerEntity, written from the mod's calls.
package net.minecraft;

import java.util.UUID;

/** A player as a client sees it. */
public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    /** The player's skin textures; the stand-in has only the default skin. */
    public class_8685 method_52814() { return new class_8685(class_2960.method_60654("textures/entity/player/wide/steve.png")); }
}
