// Stand-in for Minecraft's SoundManager, written from the mod's calls.
package net.minecraft;

/** Plays the client's sounds; the stand-in plays none. */
public class class_1144 {
    public void method_4873(class_1109 sound) {}
}
