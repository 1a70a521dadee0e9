// Stand-in for Minecraft's ClientPlayerEntity, written from the mod's calls.
package net.minecraft;

import java.util.UUID;

/** The client's own player: it mirrors the server's player and shows what it is told. */
public class class_746 extends class_742 {
    private final class_310 client;

    public class_746(class_310 client, class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.client = client;
    }

    /** Takes what the server says about its player: place, look, motion, health, food, abilities, effects, cooldowns. */
    public void syncFrom(class_3222 server) {
        field_6014 = method_23317();
        field_6036 = method_23318();
        field_5969 = method_23321();
        field_5982 = method_36454();
        field_6004 = method_36455();
        method_23327(server.method_23317(), server.method_23318(), server.method_23321());
        method_36456(server.method_36454());
        method_36457(server.method_36455());
        method_18799(server.method_18798());
        method_24830(server.method_24828());
        method_5660(server.method_5715());
        method_5648(server.method_5767());
        field_6283 = server.field_6283;
        field_6241 = server.field_6241;
        field_6012 = server.field_6012;
        field_6235 = server.field_6235;
        method_6033(server.method_6032());
        method_7344().method_7580(server.method_7344().method_7586());
        setGameMode(server.gameMode());
        class_1656 a = method_31549(), b = server.method_31549();
        a.field_7479 = b.field_7479;
        a.field_7478 = b.field_7478;
        a.method_7248(b.method_7252());
        method_31548().field_7545 = server.method_31548().field_7545;
        method_7357().copyFrom(server.method_7357());
        copyEffectsFrom(server);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        client.field_1705.show(message, overlay);
    }
}
