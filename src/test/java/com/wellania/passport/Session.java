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
     * Places a passport writer from hotbar slot 1 and moves the blank passport from hotbar slot 0
     * into it, so that the form opened next knows the passport's kind.
     */
    public String openWriterWithBlank() {
        return play("give passport_writer", "hold 1", "place", "open", "click 241 297", "click 385 129", "close", "open");
    }

    /** Fills in the open form as a woman, signs it and clicks Save (or Craft). */
    public String fillForm(String name, String year, String place) {
        return play("click 250 72", "type " + name, "click 290 100", "click 250 135", "type " + year,
            "click 250 158", "type " + place, "drag 245 185 260 190 280 186", "click 250 215");
    }

    /** Writes the blank in hotbar slot 0 at a new writer and shift-clicks it back to the hotbar. */
    public String writePassport(String name, String year, String place) {
        return openWriterWithBlank() + fillForm(name, year, place) + play("open", "shiftclick 385 129", "close");
    }
}
