// Stand-in for Minecraft's client-side screen handlers (the client's copy of a handler the server opened), written from the mod's calls.
package net.minecraft;

/** The same slots as the server's handler: the player's slots over the client player's inventory, the others over a copy the server keeps in sync. */
public class ClientScreenHandler extends class_1703 {
    public ClientScreenHandler(class_1703 server, class_1661 playerInventory) {
        super(server.field_7763);
        class_1277 copy = new class_1277(server.field_7761.size());
        for (class_1735 s : server.field_7761) {
            addSlot(s.field_7871 instanceof class_1661 ? new class_1735(playerInventory, s.method_34266(), s.field_7873, s.field_7872) : new class_1735(copy, s.field_7874, s.field_7873, s.field_7872));
        }
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    /** Shift-clicks are worked out by the server. */
    @Override public class_1799 quickMove(class_1657 player, int slot) { return class_1799.field_8037; }
}
