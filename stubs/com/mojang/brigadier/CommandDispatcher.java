// Stand-in for Mojang's Brigadier (not the real library): a tree of nodes, one word each.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        // The input is split on single spaces, one word per node, so no argument can span words,
        // unlike Brigadier, whose readers also take quoted and greedy strings.
        ArgumentBuilder<S, ?> node = walk(input.split(" ", -1), source, arguments);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completions for the last, partly typed word of the input. */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        String last = words[words.length - 1];
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> options = roots;
        if (words.length > 1) {
            ArgumentBuilder<S, ?> node = walk(java.util.Arrays.copyOf(words, words.length - 1), source, arguments);
            options = node == null ? List.of() : node.getChildren();
        }
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : options) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder();
            for (String text : child.listSuggestions(new CommandContext<>(source, arguments), builder).join().getList()) {
                if (text.toLowerCase().startsWith(last.toLowerCase())) {
                    result.add(text);
                }
            }
        }
        return result;
    }

    private ArgumentBuilder<S, ?> walk(String[] words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            node = null;
            for (ArgumentBuilder<S, ?> child : options) {
                // In this stub the first child that parses the word wins, with no backtracking,
                // unlike Brigadier, which parses every relevant node and keeps the best result.
                if (child.getRequirement().test(source) && child.parse(word, arguments)) {
                    node = child;
                    break;
                }
            }
            if (node == null) {
                return null;
            }
            options = node.getChildren();
        }
        return node;
    }
}
