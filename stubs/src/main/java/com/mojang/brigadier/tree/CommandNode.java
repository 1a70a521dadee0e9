// Stand-in for Mojang's brigadier, written from the mod's calls.
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

/** A literal word or an argument in the command tree; literal nodes have no type. */
public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final Predicate<S> requirement;
    public final Command<S> command;
    public final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    /** Adds the child; a literal of the same name takes the new node's command and children instead. */
    public void addChild(CommandNode<S> node) {
        for (int i = 0; i < children.size(); i++) {
            CommandNode<S> c = children.get(i);
            if (c.type == null && node.type == null && c.name.equals(node.name)) {
                CommandNode<S> merged = new CommandNode<>(c.name, null, c.requirement, node.command != null ? node.command : c.command);
                merged.children.addAll(c.children);
                node.children.forEach(merged::addChild);
                children.set(i, merged);
                return;
            }
        }
        children.add(node);
    }
}
