package com.wellania.passport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import standin.Game;

/** Test helper: a new game with these players online, played line by line as a player types. */
public final class Session {
    public final Game game;

    public Session(String... names) {
        try {
            game = new Game(names);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plays the lines and returns what they printed. */
    public String play(String... lines) {
        return printed(() -> {
            for (String line : lines) {
                game.play(line);
            }
        });
    }

    /** Runs a command as that player and returns what it printed. */
    public String as(String name, String command) {
        return printed(() -> game.command(player(name), command));
    }

    private static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    public ServerPlayer player(String name) {
        return game.server.m_6846_().m_11255_(name);
    }

    public ItemStack slot(int index) {
        return game.you.m_150109_().m_8020_(index);
    }

    /**
     * Places a passport writer from hotbar slot 1, moves the blank passport from hotbar slot 0 into
     * it, fills in the form as a woman and signs it, saves, and shift-clicks the passport back.
     */
    public String writePassport(String name, String year, String place) {
        return play("give passport_writer", "hold 1", "place", "open", "click 241 297", "click 385 129",
            "click 250 72", "type " + name, "click 290 100", "click 250 135", "type " + year,
            "click 250 158", "type " + place, "drag 245 185 260 190 280 186", "click 250 215",
            "open", "shiftclick 385 129", "close");
    }
}
