// Stand-in for Minecraft's ParticleEffect, written from the mod's calls.
package net.minecraft;

/** A kind of particle. */
public interface class_2394 {}
