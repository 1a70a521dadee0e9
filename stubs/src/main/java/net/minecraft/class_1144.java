// Stand-in for Minecraft's SoundManager, written from the mod's calls.
package net.minecraft;

/** Plays the client's sounds; the stand-in keeps them in the record of sounds played, with no world. */
public class class_1144 {
    public void method_4873(class_1109 sound) { Sounds.play(null, sound.sound(), 0, 0, 0, 1, sound.pitch()); }
}
