package com.zenvetix.rankinglist;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

/**
 * The stand-in game, started the way a player starts it: once in this test JVM (Surefire forks one
 * for each test class), in a new game folder under target/. Lines are played through the start and
 * what the player would read is handed back.
 */
final class Game {
    private static Main main;
    private static Path dir;

    private Game() {
    }

    static Path dir() {
        play();
        return dir;
    }

    /** Plays the lines and returns what they printed. */
    static String play(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            if (main == null) {
                dir = Files.createTempDirectory(Files.createDirectories(Path.of("target", "games")), "game");
                main = new Main(dir);
            }
            for (String line : lines) {
                main.run(line);
            }
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static BufferedImage frame() {
        play();
        return main.frame();
    }

    /** The printed lines that start with the mark, without it. */
    static List<String> lines(String printed, String mark) {
        return printed.lines().filter(line -> line.startsWith(mark)).map(line -> line.substring(mark.length())).toList();
    }

    /** The text that the HUD layers draw where it can be seen. */
    static List<String> hud() {
        Recorder recorder = new Recorder();
        HudElementRegistry.render(recorder, null);
        return recorder.texts;
    }

    /** The text that the open screen draws where it can be seen, its widgets' labels included. */
    static List<String> screen() {
        Recorder recorder = new Recorder();
        class_310.method_1551().field_1755.method_25394(recorder, 0, 0, 0.0F);
        return recorder.texts;
    }

    private static final class Recorder extends class_332 {
        private final List<String> texts = new ArrayList<>();

        private Recorder() {
            super(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
        }

        @Override
        public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
            if (color >>> 24 != 0) {
                texts.add(text);
            }
        }
    }
}
