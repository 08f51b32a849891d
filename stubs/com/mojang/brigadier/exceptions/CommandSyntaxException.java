// Stand-in for Brigadier's CommandSyntaxException (com.mojang.brigadier.exceptions), written for the nortarex mod.
package com.mojang.brigadier.exceptions;

/** A command could not be parsed or run; the message says why. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
