// Stand-in for Mojang's brigadier, written from the mod's calls.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/** Holds the command tree and runs a typed command line through it, word by word. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        // Each whitespace-split word goes to the first matching child in list order. Brigadier
        // instead reads from a StringReader and prefers a literal of that name over argument
        // nodes.
        for (String word : words) {
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            for (CommandNode<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                if (child.type == null) {
                    if (child.name.equals(word)) { next = child; break; }
                } else {
                    try {
                        arguments.put(child.name, child.type.parse(word));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
            }
            if (next == null) {
                if (failure != null) throw failure;
                throw new CommandSyntaxException(node == root ? "Unknown command: " + word : "Incorrect argument for command: " + word);
            }
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input.trim());
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
