// Stand-in for Minecraft's integrated server and client: one player on an in-memory server, driven by text actions.
package net.minecraft.launch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.launch.ModLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** A running game: the server, its player (others may join it, server side only), and the client that shows what that player sees. */
public final class Game {
    public static final String NAME = "Alex";
    public static final UUID ID = id(NAME);

    public final MinecraftServer.Save save;
    public MinecraftServer server;
    public class_3222 player;
    public final class_310 client;
    private int chatSeen;
    private int barSeen;

    private Game(MinecraftServer.Save save) {
        this.save = save;
        ModLoader.load();
        this.client = class_310.method_1551();
        connect();
    }

    /** An offline player's id, from the name. */
    static UUID id(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    /** Loads the mods (once per JVM), starts a server on the save and joins the player with a client. */
    public static Game start(MinecraftServer.Save save) {
        return new Game(save);
    }

    private void connect() {
        server = new MinecraftServer(save);
        server.start();
        player = server.join(ID, NAME);
        class_638 world = new class_638(player.method_51469());
        class_746 me = new class_746(client, world, ID, NAME);
        world.addOwn(me);
        client.field_1687 = world;
        client.field_1724 = me;
        client.field_1761 = new class_636(client);
        client.setNetworkHandler(new class_634(client, player.field_13987));
        client.method_1507(null);
        me.syncFrom(player);
        tick(1);
    }

    /** Another player joins the same server at a place, holding the stack: server side only, with no client of its own. */
    public void join(String name, class_243 at, class_1799 held) {
        class_3222 other = server.join(id(name), name);
        other.method_5859(at.field_1352, at.field_1351, at.field_1350);
        other.method_6122(class_1268.field_5808, held);
    }

    /** Stops the server if it runs (the player leaves), then starts a new one on the same save and joins again. */
    public void restart() {
        stop();
        connect();
    }

    /** Saves and quits to the title screen, as the game's menu does. */
    public void stop() {
        if (client.field_1687 == null) return;
        class_634 handler = client.method_1562();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, client);
        server.stop();
        client.field_1724 = null;
        client.field_1687 = null;
        client.setNetworkHandler(null);
        client.method_1507(null);
    }

    /** Runs game ticks: the server, then the client with what the server sent; at the title screen, the client alone. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            if (client.field_1687 == null) {
                client.tick();
                continue;
            }
            server.tick();
            player = server.method_3760().method_14602(ID);
            if (player == null) continue;
            if (player.method_29504() && player.field_6213 >= 20) {
                player = server.respawn(player);
                client.field_1724.field_7512 = client.field_1724.field_7498;
            }
            client.method_1562().processIncoming();
            class_3218 world = player.method_51469();
            if (client.field_1687.serverWorld() != world) {
                class_638 cw = new class_638(world);
                cw.addOwn(client.field_1724);
                client.field_1724.setWorld(cw);
                client.field_1687 = cw;
            }
            client.field_1724.syncFrom(player);
            client.tick();
        }
    }

    /** Chat lines and action-bar lines that came since the last call. */
    public List<String> news() {
        List<String> out = new ArrayList<>();
        chatSeen = since(client.field_1705.chatLines(), chatSeen, "[chat] ", out);
        barSeen = since(client.field_1705.actionBarLines(), barSeen, "[action bar] ", out);
        return out;
    }

    private static int since(List<String> lines, int seen, String tag, List<String> out) {
        for (int i = seen; i < lines.size(); i++) out.add(tag + lines.get(i));
        return lines.size();
    }

    /** What the screen (or the HUD, with no screen open) shows now, one drawn record a line. */
    public List<String> screen() {
        class_332 frame = client.render(1.0f);
        List<String> out = new ArrayList<>();
        out.add(client.field_1755 == null ? "[hud]" : "[screen] " + client.field_1755.getClass().getSimpleName());
        out.addAll(frame.lines());
        return out;
    }

    public List<String> inventory() {
        List<String> out = new ArrayList<>();
        class_1703 handler = player.field_7512;
        for (class_1735 slot : handler.field_7761) {
            if (slot.method_7681()) out.add("slot " + slot.field_7874 + ": " + describe(slot.method_7677()));
        }
        if (!handler.method_34255().method_7960()) out.add("cursor: " + describe(handler.method_34255()));
        out.add("selected hotbar slot: " + player.method_31548().field_7545);
        return out;
    }

    public static String describe(class_1799 stack) {
        return stack.method_7947() + " " + class_7923.field_41178.method_10221(stack.method_7909()) + " (" + stack.method_7964().getString() + ")";
    }

    /** The living and other entities within the radius, nearest first, numbered for the verbs that take one. */
    public List<class_1297> nearby(double radius) {
        List<class_1297> list = new ArrayList<>(player.method_51469().method_8335(player, player.method_5829().method_1014(radius)));
        list.sort((a, b) -> Double.compare(a.method_5858(player), b.method_5858(player)));
        return list;
    }

    /** The entity numbered in the last listing, or the nearest of the type. */
    public class_1297 entity(String which) {
        List<class_1297> list = nearby(32);
        if (which.matches("\\d+")) {
            int i = Integer.parseInt(which);
            return i < list.size() ? list.get(i) : null;
        }
        for (class_1297 e : list) {
            if (class_7923.field_41177.method_10221(e.method_5864()).toString().endsWith(which)) return e;
        }
        return null;
    }

    /** The block the player looks at within reach, if any. */
    public class_3965 lookedAtBlock() {
        class_243 eye = player.method_33571();
        class_3965 hit = player.method_51469().method_17742(new net.minecraft.class_3959(eye, eye.method_1019(player.method_5828(1f).method_1021(4.5)),
                net.minecraft.class_3959.class_3960.field_17559, net.minecraft.class_3959.class_242.field_1348, player));
        return hit.method_17783() == net.minecraft.class_239.class_240.field_1333 ? null : hit;
    }

    public class_3965 blockHit(class_2338 pos, class_2350 face) {
        return new class_3965(class_243.method_24953(pos).method_1019(new class_243(face.method_10148() * 0.5, face.method_10164() * 0.5, face.method_10165() * 0.5)), face, pos, false);
    }

    public String blockAt(class_2338 pos) {
        class_2680 state = player.method_51469().method_8320(pos);
        return pos + ": " + state;
    }

    public static String name(class_1297 e) {
        return class_7923.field_41177.method_10221(e.method_5864()) + " \"" + e.method_5477().getString() + "\""
                + String.format(Locale.ROOT, " at %.1f %.1f %.1f", e.method_23317(), e.method_23318(), e.method_23321()) + condition(e);
    }

    /** A living entity's health, its burning and its active status effects, as the player sees them. */
    public static String condition(class_1297 e) {
        if (!(e instanceof class_1309 l)) return "";
        return String.format(Locale.ROOT, " health %.1f", l.method_6032()) + (l.method_5809() ? " on fire" : "")
                + (l.statusEffects().isEmpty() ? "" : " effects " + l.statusEffects());
    }

    /** Uses the held item on what the player looks at, as a right-click does: an entity, else a block, else the item alone. */
    public void use() {
        class_746 me = client.field_1724;
        class_243 eye = player.method_33571(), end = eye.method_1019(player.method_5828(1f).method_1021(4.5));
        class_3966 entity = net.minecraft.class_1675.method_18075(player, eye, end, player.method_5829().method_1012(end.field_1352 - eye.field_1352,
                end.field_1351 - eye.field_1351, end.field_1350 - eye.field_1350).method_1014(1), e -> e.method_5863() && !e.method_7325(), 4.5 * 4.5);
        if (entity != null) {
            client.field_1761.interactEntity(me, entity.method_17782(), class_1268.field_5808);
            return;
        }
        class_3965 block = lookedAtBlock();
        if (block != null && client.field_1761.interactBlock(me, class_1268.field_5808, block) != net.minecraft.class_1269.field_5811) return;
        client.field_1761.interactItem(me, class_1268.field_5808);
    }
}
