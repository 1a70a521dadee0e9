// Stand-in for Minecraft's ClientPlayNetworkHandler, written from the mod's calls.
package net.minecraft;

/** The client's side of the connection: it applies what the server sent, on the client's tick. */
public class class_634 implements class_2602 {
    private final class_310 client;
    final class_3244 connection;

    public class_634(class_310 client, class_3244 connection) {
        this.client = client;
        this.connection = connection;
    }

    public class_310 client() { return client; }

    public void sendToServer(class_8710 payload) {
        connection.toServer.add(p -> net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.receive(p, payload));
    }

    /** A click in the open screen, done by the server on its handler with that sync id. */
    public void sendClick(int syncId, int slotIndex, int button, class_1703.ClickType type) {
        connection.toServer.add(p -> {
            if (p.field_7512.field_7763 == syncId) p.field_7512.method_7593(slotIndex, button, type, p);
        });
    }

    public void sendCloseScreen() {
        connection.toServer.add(p -> { if (p.field_7512 != p.field_7498) p.closeHandledScreenQuietly(); });
    }

    public void sendSelectTrade(int index) {
        connection.toServer.add(p -> { if (p.field_7512 instanceof class_1728 m) m.method_7650(index); });
    }

    /** Any other action of the player, run by the server on its next tick. */
    public void sendAction(java.util.function.Consumer<class_3222> action) {
        connection.toServer.add(action);
    }

    void receive(class_8710 payload) {
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.receive(client, payload);
    }

    /** Applies every packet waiting from the server. */
    public void processIncoming() {
        java.util.function.Consumer<class_634> packet;
        while ((packet = connection.toClient.poll()) != null) packet.accept(this);
    }

    void openScreen(class_1703 serverHandler, int syncId, class_2561 title) {
        client.openHandledScreen(serverHandler, syncId, title);
    }

    void closeScreen() {
        if (client.field_1755 instanceof class_465<?>) client.method_1507(null);
    }

    @Override
    public void onSlotUpdate(int syncId, int slot, class_1799 stack) {
        class_746 player = client.field_1724;
        if (player == null) return;
        class_1703 handler = syncId == 0 ? player.field_7498 : player.field_7512;
        if (handler.field_7763 != syncId) return;
        if (slot == -1) handler.method_34254(stack.method_7972());
        else if (slot >= 0 && slot < handler.field_7761.size()) handler.method_7611(slot).method_53512(stack.method_7972());
    }
}
