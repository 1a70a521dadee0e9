// Stand-in for Mojang's brigadier, written from the mod's calls.
package com.mojang.brigadier.exceptions;

/** A command that could not be parsed or run, with the message shown to its source. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
