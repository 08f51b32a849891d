// Stand-in for Brigadier's CommandDispatcher (com.mojang.brigadier), written for the nortarex mod.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/** Holds the command tree; parses a line against it and runs the reached node's command. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses input (without a leading slash) as the source and runs it. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        if (parse.cursor < input.length()) {
            if (parse.errors.size() == 1) {
                throw parse.errors.get(0);
            }
            throw new CommandSyntaxException(parse.node == root
                    ? "Unknown or incomplete command" : "Incorrect argument for command");
        }
        if (parse.node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return parse.node.getCommand().run(new CommandContext<>(source, parse.arguments));
    }

    /** Where parsing stopped: the last node reached, its arguments, the cursor and the errors there. */
    private record Parse<S>(CommandNode<S> node, Map<String, Object> arguments, int cursor,
                            List<CommandSyntaxException> errors) {
    }

    /**
     * Tries each usable relevant child of node; a child that parses continues with its own children
     * after the separating space. Prefers results that used the whole input, then those without errors.
     */
    private Parse<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        List<CommandSyntaxException> errors = new ArrayList<>();
        List<Parse<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(reader)) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader childReader = new StringReader(reader);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(childReader, childArguments);
                if (childReader.canRead() && childReader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            if (childReader.canRead()) {
                childReader.skip();
                potentials.add(parse(child, childReader, source, childArguments));
            } else {
                potentials.add(new Parse<>(child, childArguments, childReader.getCursor(), List.of()));
            }
        }
        if (potentials.isEmpty()) {
            return new Parse<>(node, arguments, reader.getCursor(), errors);
        }
        int length = reader.getString().length();
        potentials.sort(Comparator.comparing((Parse<S> p) -> p.cursor < length)
                .thenComparing(p -> !p.errors.isEmpty()));
        return potentials.get(0);
    }
}
