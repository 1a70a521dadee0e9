// Stand-in for Minecraft's ServerPlayNetworkHandler, written from the mod's calls.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/** One player's connection, in process: what the server sends waits for the client's next tick, and the other way. */
public class class_3244 {
    private class_3222 player;
    final Deque<java.util.function.Consumer<class_634>> toClient = new ArrayDeque<>();
    final Deque<java.util.function.Consumer<class_3222>> toServer = new ArrayDeque<>();

    public class_3244(class_3222 player) {
        this.player = player;
        player.field_13987 = this;
    }

    public class_3222 method_32311() { return player; }

    /** After a respawn the same connection serves the new player object. */
    public void rebind(class_3222 player) {
        this.player = player;
        player.field_13987 = this;
    }

    public void method_14364(class_2596<class_2602> packet) {
        toClient.add(packet::apply);
    }

    public void sendToClient(class_8710 payload) {
        toClient.add(handler -> handler.receive(payload));
    }

    void sendMessage(class_2561 message, boolean overlay) {
        class_2561 copy = class_2561.method_43470(message.getString());
        toClient.add(handler -> handler.client().field_1705.show(copy, overlay));
    }

    void openScreen(class_1703 handler, class_2561 title) {
        int syncId = handler.field_7763;
        toClient.add(h -> h.openScreen(handler, syncId, title));
    }

    void closeScreen() {
        toClient.add(class_634::closeScreen);
    }

    /** Runs what the client sent, in order, on the server's tick. */
    public void processIncoming() {
        java.util.function.Consumer<class_3222> action;
        while ((action = toServer.poll()) != null) action.accept(player);
    }
}
