// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;

/** The sender handed to join listeners: the one player of a connection. */
public record PacketSender(class_3222 player) {}
