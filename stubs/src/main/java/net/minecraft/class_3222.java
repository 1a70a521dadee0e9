// Stand-in for Minecraft's ServerPlayerEntity, written from the mod's calls.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** A player as the server holds it, with the connection to its client. */
public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225(this);
    private int nextSyncId = 1;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override public MinecraftServer method_5682() { return server; }

    public void method_43496(class_2561 message) { method_7353(message, false); }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (field_13987 != null) field_13987.sendMessage(message, overlay);
    }

    public boolean method_7336(class_1934 mode) {
        if (gameMode() == mode) return false;
        setGameMode(mode);
        return true;
    }

    /** Opens a screen handler made by the factory, as the one the player now works in. */
    public void openHandledScreen(java.util.function.IntFunction<class_1703> factory, class_2561 title) {
        if (field_7512 != field_7498) closeHandledScreen();
        nextSyncId = nextSyncId % 100 + 1;
        field_7512 = factory.apply(nextSyncId);
        if (field_13987 != null) field_13987.openScreen(field_7512, title);
    }

    void openMerchant(class_3988 merchant, class_2561 title) {
        openHandledScreen(syncId -> new class_1728(syncId, method_31548(), merchant), title);
    }

    @Override
    public void closeHandledScreen() {
        super.closeHandledScreen();
        if (field_13987 != null) field_13987.closeScreen();
    }

    /** Closes the open handler when the client closed its screen itself. */
    public void closeHandledScreenQuietly() { super.closeHandledScreen(); }

    @Override
    public void method_5773() {
        super.method_5773();
        field_7498.method_7623();
        if (field_7512 != field_7498) field_7512.method_7623();
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        method_7353(class_2561.method_43470(getGameProfileName() + " died"), false);
    }
}
