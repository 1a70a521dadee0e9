// Stand-in for Minecraft's own commands (/give /tp /execute in .. run tp /setblock /summon /place /gamerule /kill), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The game's own commands that set a scene; each word of a command is one argument. */
final class VanillaCommands {
    private VanillaCommands() {}

    private static final ArgumentType<String> WORD = word -> word;

    private static String arg(CommandContext<class_2168> c, String name) { return c.getArgument(name, String.class); }

    /**
     * This reads only absolute numbers and ~ offsets, so ~ alone gives the base and ~-3 gives the
     * base minus 3. The game's parser also takes ^ local coordinates, and for /tp and /summon it
     * puts whole x and z numbers at the block centre (10 becomes 10.5), which this does not.
     */
    private static double coord(CommandContext<class_2168> c, String name, double base) throws CommandSyntaxException {
        String s = arg(c, name);
        try {
            return s.startsWith("~") ? base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0) : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a coordinate, found '" + s + "'");
        }
    }

    private static class_243 pos(CommandContext<class_2168> c) throws CommandSyntaxException {
        class_243 here = c.getSource().method_9222();
        return new class_243(coord(c, "x", here.field_1352), coord(c, "y", here.field_1351), coord(c, "z", here.field_1350));
    }

    private static com.mojang.brigadier.builder.RequiredArgumentBuilder<class_2168, String> xyz(Command<class_2168> run) {
        return class_2170.method_9244("x", WORD).then(class_2170.method_9244("y", WORD).then(class_2170.method_9244("z", WORD).executes(run)));
    }

    static void register(CommandDispatcher<class_2168> d) {
        // Gives only to the command's own player, with no targets argument as the game's /give
        // has. It allows up to 6400 of any item, where the game allows at most 100 of the item's
        // full stacks.
        d.register(class_2170.method_9247("give").requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("item", WORD).executes(c -> give(c, 1))
                        .then(class_2170.method_9244("count", IntegerArgumentType.integer(1, 6400)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "count"))))));
        d.register(class_2170.method_9247("tp").requires(s -> s.method_9259(2)).then(xyz(c -> teleport(c, null))));
        d.register(class_2170.method_9247("execute").requires(s -> s.method_9259(2)).then(class_2170.method_9247("in").then(class_2170.method_9244("dimension", WORD)
                .then(class_2170.method_9247("run").then(class_2170.method_9247("tp").then(xyz(c -> teleport(c, arg(c, "dimension")))))))));
        d.register(class_2170.method_9247("setblock").requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("x", WORD).then(class_2170.method_9244("y", WORD).then(class_2170.method_9244("z", WORD)
                        .then(class_2170.method_9244("block", WORD).executes(VanillaCommands::setblock))))));
        // Takes no NBT argument, and the summoned entity always faces yaw 0 and pitch 0.
        d.register(class_2170.method_9247("summon").requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("entity", WORD).executes(c -> summon(c, c.getSource().method_9222())).then(xyz(c -> summon(c, pos(c))))));
        for (String kind : new String[]{"structure", "feature"}) {
            // Only the structure and feature forms exist here; the game's /place also has jigsaw
            // and template.
            d.register(class_2170.method_9247("place").requires(s -> s.method_9259(2))
                    .then(class_2170.method_9247(kind).then(class_2170.method_9244("id", WORD).executes(c -> place(c, kind, c.getSource().method_9222()))
                            .then(xyz(c -> place(c, kind, pos(c)))))));
        }
        // Both words are required, so asking for a rule's value with no value, as the game allows,
        // is a syntax error here.
        d.register(class_2170.method_9247("gamerule").requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("rule", WORD).then(class_2170.method_9244("value", WORD).executes(VanillaCommands::gamerule))));
        d.register(class_2170.method_9247("kill").requires(s -> s.method_9259(2))
                .executes(c -> kill(c, "@s")).then(class_2170.method_9244("targets", WORD).executes(c -> kill(c, arg(c, "targets")))));
    }

    private static int give(CommandContext<class_2168> c, int count) throws CommandSyntaxException {
        class_3222 player = c.getSource().method_9207();
        class_2960 id = class_2960.method_12829(arg(c, "item"));
        if (id == null || !class_7923.field_41178.method_10250(id)) throw new CommandSyntaxException("Unknown item '" + arg(c, "item") + "'");
        class_1792 item = class_7923.field_41178.method_10223(id);
        int left = count;
        while (left > 0) {
            int n = Math.min(left, new class_1799(item).method_7914());
            player.method_31548().method_7398(new class_1799(item, n));
            left -= n;
        }
        c.getSource().method_9226(() -> class_2561.method_43470("Gave " + count + " [" + new class_1799(item).method_7964().getString() + "] to " + player.getGameProfileName()), true);
        return count;
    }

    /** Moves the player, into the named world first when one is given (as /execute in DIM run tp does). */
    private static int teleport(CommandContext<class_2168> c, String dimension) throws CommandSyntaxException {
        class_3222 player = c.getSource().method_9207();
        class_243 p = pos(c);
        if (dimension != null) {
            class_3218 to = c.getSource().method_9211().world(dimension);
            if (to == null) throw new CommandSyntaxException("Unknown dimension '" + dimension + "'");
            if (to != player.method_51469()) {
                player.method_51469().detach(player);
                to.method_8649(player);
            }
        }
        player.method_5859(p.field_1352, p.field_1351, p.field_1350);
        player.method_18799(class_243.field_1353);
        c.getSource().method_9226(() -> class_2561.method_43470(String.format("Teleported %s to %.1f, %.1f, %.1f", player.getGameProfileName(), p.field_1352, p.field_1351, p.field_1350)), true);
        return 1;
    }

    private static int setblock(CommandContext<class_2168> c) throws CommandSyntaxException {
        class_2338 pos = class_2338.method_49638(pos(c));
        class_2680 state = BlockStates.parse(arg(c, "block"));
        if (state == null) throw new CommandSyntaxException("Unknown block type '" + arg(c, "block") + "'");
        if (!c.getSource().method_9225().method_8652(pos, state, 3)) throw new CommandSyntaxException("Could not set the block");
        c.getSource().method_9226(() -> class_2561.method_43470("Changed the block at " + pos), true);
        return 1;
    }

    private static int summon(CommandContext<class_2168> c, class_243 at) throws CommandSyntaxException {
        class_2960 id = class_2960.method_12829(arg(c, "entity"));
        if (id == null || !class_7923.field_41177.method_10250(id)) throw new CommandSyntaxException("Unknown entity '" + arg(c, "entity") + "'");
        class_3218 world = c.getSource().method_9225();
        class_1297 e = class_7923.field_41177.method_10223(id).method_5883(world);
        if (e == null) throw new CommandSyntaxException("Unable to summon entity");
        e.method_5808(at.field_1352, at.field_1351, at.field_1350, 0, 0);
        world.method_8649(e);
        c.getSource().method_9226(() -> class_2561.method_43470("Summoned new " + e.method_5477().getString()), true);
        return 1;
    }

    private static int place(CommandContext<class_2168> c, String kind, class_243 at) throws CommandSyntaxException {
        class_2960 id = class_2960.method_12829(arg(c, "id"));
        if (id == null) throw new CommandSyntaxException("Invalid id '" + arg(c, "id") + "'");
        class_3218 world = c.getSource().method_9225();
        class_2338 pos = class_2338.method_49638(at);
        String result = kind.equals("structure") ? StructurePlacer.placeStructure(world, id, pos) : StructurePlacer.placeFeature(world, id, pos);
        c.getSource().method_9226(() -> class_2561.method_43470(result), true);
        return 1;
    }

    private static int gamerule(CommandContext<class_2168> c) throws CommandSyntaxException {
        String rule = arg(c, "rule"), value = arg(c, "value");
        for (class_1928.class_4313<?> r : class_1928.ALL) {
            if (r.name().equals(rule)) {
                boolean booleanRule = r.fallback() instanceof Boolean;
                if (booleanRule && !value.equals("true") && !value.equals("false")) throw new CommandSyntaxException("Invalid boolean, expected 'true' or 'false' but found '" + value + "'");
                if (!booleanRule && !value.matches("-?\\d{1,9}")) throw new CommandSyntaxException("Invalid integer '" + value + "'");
                c.getSource().method_9211().gameRules().set(rule, booleanRule ? Boolean.parseBoolean(value) : Integer.parseInt(value));
                c.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + rule + " is now set to: " + value), true);
                return 1;
            }
        }
        throw new CommandSyntaxException("Unknown game rule '" + rule + "'");
    }

    /** Kills @s, every entity (@e), or those of one type (@e[type=id]) in the source's world. */
    private static int kill(CommandContext<class_2168> c, String target) throws CommandSyntaxException {
        List<class_1297> victims = new ArrayList<>();
        class_3218 world = c.getSource().method_9225();
        if (target.equals("@s")) victims.add(c.getSource().method_9207());
        else if (target.equals("@e") || target.startsWith("@e[type=")) {
            // @e here leaves out players and looks only in the source's world, while the game's @e
            // takes in players and every world. Any other selector is refused.
            String type = target.equals("@e") ? null : target.substring(8, target.length() - 1);
            for (class_1297 e : world.entities()) {
                if (e instanceof class_3222 || e.method_31481()) continue;
                if (type == null || class_7923.field_41177.method_10221(e.method_5864()).toString().equals(class_2960.method_60654(type).toString())) victims.add(e);
            }
        } else throw new CommandSyntaxException("Unknown target '" + target + "'");
        for (class_1297 e : victims) e.method_5768();
        int n = victims.size();
        c.getSource().method_9226(() -> class_2561.method_43470(n == 1 ? "Killed " + victims.get(0).method_5477().getString() : "Killed " + n + " entities"), true);
        return n;
    }
}
