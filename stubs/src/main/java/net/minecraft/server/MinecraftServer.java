// Stand-in for Minecraft's server, written from the mod's calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

/** The server: its worlds, players and commands, ticked twenty times a second, saving to a save that outlives it. */
public class MinecraftServer {
    /** What a world's save holds between runs of a server: its game rules, saved states, blocks, entities and players. */
    public static final class Save {
        public final class_1928 gameRules = new class_1928();
        public final Map<String, Map<String, class_2487>> states = new HashMap<>();
        public final Map<String, class_2487> worlds = new HashMap<>();
        public final Map<UUID, class_2487> players = new HashMap<>();
    }

    private final Save save;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_5455 registries;
    private class_2170 commands;
    private class_1267 difficulty = class_1267.field_5805;
    private int ticks;

    public MinecraftServer(Save save) {
        this.save = save;
        this.registries = class_2794.loadRegistries();
    }

    /** Makes the worlds, reads what they saved and calls the started listeners. */
    public void start() {
        commands = new class_2170();
        addWorld(class_1937.field_25179, class_2794.flatOverworld());
        addWorld(class_1937.field_25180, class_2794.flatNether());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    private void addWorld(class_5321<class_1937> key, class_2794 generator) {
        String id = key.method_29177().toString();
        class_3218 world = new class_3218(this, key, generator, new class_26(save.states.computeIfAbsent(id, k -> new HashMap<>())));
        worlds.put(key, world);
        class_2487 saved = save.worlds.get(id);
        if (saved != null) WorldSaves.read(world, saved);
    }

    public class_1928 gameRules() { return save.gameRules; }

    public class_1267 difficulty() { return difficulty; }

    public class_5455 method_30611() { return registries; }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public Iterable<class_3218> method_3738() { return new ArrayList<>(worlds.values()); }

    public class_3324 method_3760() { return playerManager; }

    public int method_3780() { return ticks; }

    public class_2168 method_3739() { return new class_2168(this, null, 4); }

    /** Runs a command as the player, or as the server when player is null. */
    public int runCommand(class_3222 player, String command) {
        return commands.method_44252(player == null ? method_3739() : new class_2168(this, player, 4), command);
    }

    /** A player joins: made or read from the save, placed in its world, its connection opened, then the join listeners run. */
    public class_3222 join(UUID uuid, String name) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, uuid, name);
        class_2487 saved = save.players.get(uuid);
        if (saved != null) {
            player.method_5651(saved);
            class_3218 w = saved.method_10545("Dimension") ? world(saved.method_10558("Dimension")) : null;
            if (w != null) world = w;
        } else {
            placeAtSpawn(player, world);
        }
        world.method_8649(player);
        playerManager.method_14571().add(player);
        class_3244 handler = new class_3244(player);
        world.loadChunksAround(4);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender(player), this);
        return player;
    }

    /** The world with this id ("minecraft:the_nether", or "the_nether"), or null. */
    public class_3218 world(String id) {
        class_2960 key = class_2960.method_12829(id);
        for (class_3218 w : worlds.values()) if (w.method_27983().method_29177().equals(key)) return w;
        return null;
    }

    private static void placeAtSpawn(class_3222 player, class_3218 world) {
        player.method_5808(0.5, world.method_8624(net.minecraft.class_2902.class_2903.field_13203, 0, 0), 0.5, 0, 0);
    }

    /** The player leaves: the disconnect listeners run, then the player is saved and taken out. */
    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        player.closeHandledScreenQuietly();
        savePlayer(player);
        playerManager.method_14571().remove(player);
        player.method_51469().detach(player);
    }

    private void savePlayer(class_3222 player) {
        class_2487 nbt = player.method_5647(new class_2487());
        nbt.method_10582("Dimension", player.method_51469().method_27983().method_29177().toString());
        save.players.put(player.method_5667(), nbt);
    }

    /** A dead player comes back: a new player at the world spawn, with what the copy listeners carry over. */
    public class_3222 respawn(class_3222 old) {
        class_3218 world = method_30002();
        class_3222 fresh = new class_3222(this, world, old.method_5667(), old.getGameProfileName());
        boolean keep = save.gameRules.method_8355(class_1928.field_19389);
        if (keep) fresh.method_31548().copyFrom(old.method_31548());
        fresh.setGameMode(old.gameMode());
        placeAtSpawn(fresh, world);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, fresh, false);
        old.method_51469().detach(old);
        int i = playerManager.method_14571().indexOf(old);
        playerManager.method_14571().set(i, fresh);
        world.method_8649(fresh);
        old.field_13987.rebind(fresh);
        return fresh;
    }

    /** One tick: what clients sent, each world, then the end-of-tick listeners. */
    public void tick() {
        for (class_3222 p : new ArrayList<>(playerManager.method_14571())) p.field_13987.processIncoming();
        for (class_3218 w : worlds.values()) {
            w.tick();
            w.loadChunksAround(4);
        }
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Writes the saved states, worlds and players to the save. */
    public void saveAll() {
        for (class_3222 p : playerManager.method_14571()) savePlayer(p);
        for (class_3218 w : worlds.values()) {
            w.method_17983().method_125();
            save.worlds.put(w.method_27983().method_29177().toString(), WorldSaves.write(w));
        }
    }

    /** Stops: the stopping listeners, every player out, a save, then the stopped listeners. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 p : new ArrayList<>(playerManager.method_14571())) disconnect(p);
        saveAll();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
