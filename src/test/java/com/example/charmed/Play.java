package com.example.charmed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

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

    @Override
    public void close() {
        game.stop();
    }
}
