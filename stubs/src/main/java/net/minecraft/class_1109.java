// Stand-in for Minecraft's PositionedSoundInstance, written from the mod's calls.
package net.minecraft;

/** A sound played to the listener, not at a place in the world. */
public record class_1109(class_3414 sound, float pitch) {
    /** A user-interface sound at full volume. */
    public static class_1109 method_47978(class_3414 sound, float pitch) { return new class_1109(sound, pitch); }
}
