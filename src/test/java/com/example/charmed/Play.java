package com.example.charmed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.example.charmed.amulet.AmuletHolder;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.launch.Game;
import net.minecraft.launch.Launcher;
import net.minecraft.server.MinecraftServer;

/** A game started through the launcher, driven by the same action lines a player types. */
public final class Play implements AutoCloseable {
    public final Game game;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final Launcher launcher;

    public Play() {
        game = Game.start(new MinecraftServer.Save());
        launcher = new Launcher(game, new PrintStream(buffer, true, StandardCharsets.UTF_8));
        game.news();
    }

    /** Runs the lines and returns all they printed. */
    public String run(String... lines) {
        buffer.reset();
        for (String line : lines) launcher.run(line);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** The id named by a full id, or by a path in charmed_powers. */
    public static class_2960 id(String name) {
        return name.contains(":") ? class_2960.method_60654(name) : class_2960.method_60655("charmed_powers", name);
    }

    /** How many of the item the player carries in the inventory (not the amulet bar). */
    public int count(String item) {
        class_1792 wanted = class_7923.field_41178.method_10223(id(item));
        class_1661 inventory = game.player.method_31548();
        int n = 0;
        for (int i = 0; i < inventory.method_5439(); i++) if (inventory.method_5438(i).method_31574(wanted)) n += inventory.method_5438(i).method_7947();
        return n;
    }

    /** Another player joins on the path at (x, z) by the spawn, facing the spawn, wearing the amulets. */
    public class_3222 join(String name, Path path, double x, double z, String... amulets) {
        class_3222 p = game.server.join(UUID.nameUUIDFromBytes(name.getBytes()), name);
        PlayerPowers.setPath(p.method_5667(), path);
        float yaw = (float) Math.toDegrees(Math.atan2(x - 0.5, 0.5 - z));
        p.method_5808(x, -60, z, yaw, 0);
        for (int i = 0; i < amulets.length; i++) AmuletHolder.of(p).method_5447(i, new class_1799(class_7923.field_41178.method_10223(id(amulets[i] + "_amulet"))));
        return p;
    }

    @Override
    public void close() {
        game.stop();
    }
}
