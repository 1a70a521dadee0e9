// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

/** Sends payloads to the one player of a connection. */
public record PacketSender(class_3222 player) {
    public void sendPacket(class_8710 payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
