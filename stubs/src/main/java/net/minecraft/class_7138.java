// Stand-in for Minecraft's NoiseConfig, written from the mod's calls.
package net.minecraft;

/** The noise a generator shapes its terrain with; the stand-in's flat generators need none, so it carries nothing. */
public final class class_7138 {
}
