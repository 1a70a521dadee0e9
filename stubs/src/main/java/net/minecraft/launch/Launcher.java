// Stand-in for Minecraft's launcher: starts the game and reads the player's actions from standard input, one a line.
package net.minecraft.launch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1297;
import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_465;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Verbs (one a line): /command, say TEXT, use, use block X Y Z [FACE], use entity N|TYPE, attack N|TYPE,
 * break X Y Z, look YAW PITCH, sneak on|off, slot N, key NAME, click X Y [BUTTON], hover X Y, scroll X Y AMOUNT, close,
 * inv click SLOT [right|shift|throw], wait N, show screen|hud|inventory|entities|blocks [R]|bars|tab ID,
 * join NAME X Y Z ITEM (another player joins there holding the item), leave (save and quit to the title), restart, quit.
 * After each action one tick runs and the new chat and action-bar lines are printed.
 */
public final class Launcher {
    private final Game game;
    private final PrintStream out;

    public Launcher(Game game, PrintStream out) {
        this.game = game;
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        // The save is only in-memory maps, so the world lasts only as long as this process, unlike
        // Minecraft, which writes its worlds to disk and reloads them on the next launch.
        Game game = Game.start(new MinecraftServer.Save());
        Launcher launcher = new Launcher(game, System.out);
        System.out.println("Joined as " + Game.NAME + " (op, survival). Type 'help' for the verbs.");
        launcher.print(game.news());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.trim().equals("quit")) break;
            launcher.run(line.trim());
        }
        game.stop();
    }

    private void print(List<String> lines) {
        lines.forEach(out::println);
    }

    /** Runs one action line and prints what the player sees change. */
    public void run(String line) {
        try {
            List<String> shown = act(line);
            print(shown);
        } catch (RuntimeException e) {
            out.println("error: " + e);
        }
        print(game.news());
    }

    private List<String> act(String line) {
        String[] w = line.split("\\s+");
        List<String> shown = new ArrayList<>();
        switch (w[0]) {
            case "help" -> shown.add("verbs: /command, say, use, use block x y z [face], use entity n|type, attack n|type, break x y z, look yaw pitch, "
                    + "sneak on|off, slot n, key name, click x y [button], hover x y, scroll x y amount, close, inv click slot [right|shift|throw], wait n, "
                    + "show screen|hud|inventory|entities|blocks [r]|bars|tab id, join name x y z item, leave, restart, quit");
            case "say" -> {
                String text = line.substring(3).trim();
                game.client.method_1562().sendAction(p -> p.method_5682().method_3760().method_14571()
                        .forEach(q -> q.method_43496(net.minecraft.class_2561.method_43470("<" + Game.NAME + "> " + text))));
                game.tick(1);
            }
            case "use" -> {
                if (w.length == 1) game.use();
                else if (w[1].equals("block")) {
                    class_2338 pos = pos(w, 2);
                    class_2350 face = w.length > 5 ? class_2350.valueOf(face(w[5])) : class_2350.field_11036;
                    game.client.field_1761.interactBlock(game.client.field_1724, class_1268.field_5808, game.blockHit(pos, face));
                } else if (w[1].equals("entity")) {
                    class_1297 e = need(game.entity(w[2]), w[2]);
                    game.client.field_1761.interactEntity(game.client.field_1724, e, class_1268.field_5808);
                }
                game.tick(1);
            }
            case "attack" -> {
                class_1297 e = need(game.entity(w[1]), w[1]);
                game.client.field_1761.attackEntity(game.client.field_1724, e);
                game.tick(1);
            }
            case "break" -> {
                game.client.field_1761.breakBlock(pos(w, 1));
                game.tick(1);
            }
            case "look" -> {
                float yaw = Float.parseFloat(w[1]), pitch = Float.parseFloat(w[2]);
                game.client.method_1562().sendAction(p -> {
                    p.method_36456(yaw);
                    p.method_36457(pitch);
                });
                game.tick(1);
            }
            case "sneak" -> {
                boolean on = w[1].equals("on");
                game.client.method_1562().sendAction(p -> p.method_5660(on));
                game.tick(1);
            }
            case "slot" -> {
                int slot = Integer.parseInt(w[1]);
                game.client.method_1562().sendAction(p -> p.method_31548().field_7545 = slot);
                game.tick(1);
            }
            case "key" -> {
                game.client.pressKey(key(w[1]));
                game.tick(2);
            }
            case "click" -> {
                game.client.click(Double.parseDouble(w[1]), Double.parseDouble(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 0);
                game.tick(1);
            }
            case "hover" -> {
                game.client.mouseX = Double.parseDouble(w[1]);
                game.client.mouseY = Double.parseDouble(w[2]);
                game.tick(1);
            }
            case "scroll" -> {
                game.client.scroll(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                game.tick(1);
            }
            case "close" -> {
                game.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
                game.tick(1);
            }
            case "inv" -> {
                int slot = Integer.parseInt(w[2]);
                String how = w.length > 3 ? w[3] : "left";
                class_1703.ClickType type = how.equals("shift") ? class_1703.ClickType.QUICK_MOVE : how.equals("throw") ? class_1703.ClickType.THROW : class_1703.ClickType.PICKUP;
                int syncId = game.client.field_1755 instanceof class_465<?> hs ? hs.method_17577().field_7763 : 0;
                game.client.method_1562().sendClick(syncId, slot, how.equals("right") ? 1 : 0, type);
                game.tick(1);
            }
            case "wait" -> game.tick(Integer.parseInt(w[1]));
            case "join" -> {
                game.join(w[1], at(w, 2), new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(w[5]))));
                game.tick(1);
            }
            case "leave" -> {
                game.stop();
                game.tick(1);
            }
            case "restart" -> {
                game.restart();
                shown.add("Server restarted; " + Game.NAME + " joined again.");
            }
            case "show" -> shown.addAll(show(w));
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown verb: " + w[0] + " (try help)");
                String command = line.substring(1);
                // The command runs at permission level 4 whoever sent it, unlike Minecraft, where
                // a player's command source takes the player's own permission level.
                game.client.method_1562().sendAction(p -> p.method_5682().runCommand(p, command));
                game.tick(1);
            }
        }
        return shown;
    }

    private List<String> show(String[] w) {
        List<String> shown = new ArrayList<>();
        String what = w.length > 1 ? w[1] : "screen";
        switch (what) {
            case "screen", "hud" -> shown.addAll(game.screen());
            case "inventory" -> shown.addAll(game.inventory());
            case "bars" -> net.minecraft.class_3213.linesFor(Game.ID).forEach(b -> shown.add("[boss bar] " + b));
            case "entities" -> {
                List<class_1297> list = game.nearby(w.length > 2 ? Double.parseDouble(w[2]) : 16);
                for (int i = 0; i < list.size(); i++) shown.add(i + ": " + Game.name(list.get(i)));
                if (list.isEmpty()) shown.add("no entities nearby");
            }
            case "tab" -> {
                class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60654(w[2]));
                if (tab == null) throw new IllegalArgumentException("no tab " + w[2]);
                shown.add("[tab] " + tab.name().getString());
                tab.method_45414().forEach(stack -> shown.add(Game.describe(stack)));
            }
            case "blocks" -> {
                int r = w.length > 2 ? Integer.parseInt(w[2]) : 2;
                class_2338 c = game.player.method_24515();
                for (class_2338 p : class_2338.method_10097(c.method_10069(-r, -1, -r), c.method_10069(r, 2, r))) {
                    if (!game.player.method_51469().method_8320(p).method_26215()) shown.add(game.blockAt(p));
                }
            }
            default -> throw new IllegalArgumentException("show what? screen, hud, inventory, entities, blocks, bars, tab");
        }
        if (game.client.field_1724 == null) return shown;
        shown.add(String.format(Locale.ROOT, "[player] %.1f %.1f %.1f", game.player.method_23317(), game.player.method_23318(),
                game.player.method_23321()) + Game.condition(game.player));
        return shown;
    }

    private static class_1297 need(class_1297 e, String which) {
        if (e == null) throw new IllegalArgumentException("no entity " + which + " nearby");
        return e;
    }

    private static String face(String name) {
        return switch (name.toLowerCase(Locale.ROOT)) {
            case "down" -> "field_11033"; case "north" -> "field_11043"; case "south" -> "field_11035";
            case "west" -> "field_11039"; case "east" -> "field_11034"; default -> "field_11036";
        };
    }

    private class_2338 pos(String[] w, int i) {
        return class_2338.method_49638(at(w, i));
    }

    private class_243 at(String[] w, int i) {
        return new class_243(coord(w[i], game.player.method_23317()), coord(w[i + 1], game.player.method_23318()), coord(w[i + 2], game.player.method_23321()));
    }

    private static double coord(String s, double base) {
        return s.startsWith("~") ? base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0) : Double.parseDouble(s);
    }

    /** A key by its name: a letter or digit, f1 to f12, or esc, enter, tab, up, down, left, right, space. */
    static int key(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.matches("f(1[0-2]|[1-9])")) return GLFW.GLFW_KEY_F1 + Integer.parseInt(n.substring(1)) - 1;
        if (n.length() == 1 && Character.isLetter(n.charAt(0))) return GLFW.GLFW_KEY_A + (n.charAt(0) - 'a');
        if (n.length() == 1 && Character.isDigit(n.charAt(0))) return GLFW.GLFW_KEY_0 + (n.charAt(0) - '0');
        return switch (n) {
            case "esc", "escape" -> GLFW.GLFW_KEY_ESCAPE;
            case "enter" -> GLFW.GLFW_KEY_ENTER;
            case "tab" -> GLFW.GLFW_KEY_TAB;
            case "space" -> GLFW.GLFW_KEY_SPACE;
            case "up" -> GLFW.GLFW_KEY_UP;
            case "down" -> GLFW.GLFW_KEY_DOWN;
            case "left" -> GLFW.GLFW_KEY_LEFT;
            case "right" -> GLFW.GLFW_KEY_RIGHT;
            default -> throw new IllegalArgumentException("unknown key " + name);
        };
    }
}
