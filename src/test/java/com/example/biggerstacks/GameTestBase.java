package com.example.biggerstacks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInGame;

/**
 * Runs the stand-in game in a temporary run directory, as the start command runs it.
 */
abstract class GameTestBase {
    @TempDir
    Path dir;
    StandInGame game;

    // Restarts the game on a config file of these lines (none: no file yet)
    void start(String... configLines) throws Exception {
        stop();
        Path file = dir.resolve("serverconfig/biggerstacks-server.toml");
        if (configLines.length > 0) {
            Files.createDirectories(file.getParent());
            Files.write(file, List.of(configLines));
        }
        game = new StandInGame(BiggerStacks.class, dir);
    }

    @AfterEach
    void stop() {
        if (game != null) {
            game.stop();
        }
    }
}
