// Stand-in for Minecraft's ServerCommandSource, written from the mod's calls.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

/** Who runs a command: a player, or the server itself; where; and with what permission level. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public MinecraftServer method_9211() { return server; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public class_3218 method_9225() { return player != null ? player.method_51469() : server.method_30002(); }

    public class_243 method_9222() { return player != null ? player.method_19538() : class_243.field_1353; }

    public boolean method_9259(int level) { return this.level >= level; }

    /**
     * broadcastToOps is ignored and feedback is never muted; the game's source also sends it to
     * operators when that flag is set.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 text = feedback.get();
        if (player != null) player.method_43496(text);
        else System.out.println("[server] " + text.getString());
    }

    public void method_9213(class_2561 error) {
        if (player != null) player.method_43496(class_2561.method_43470(error.getString()).method_27692(class_124.field_1061));
        else System.out.println("[server] " + error.getString());
    }
}
