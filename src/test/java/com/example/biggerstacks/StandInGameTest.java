/*
 * Drives the mod's console commands and file edits against its server config, starting with no
 * config file. A mode change or file edit takes effect only after a reload, so those checks poll
 * with await. Log output is read from a buffer put in place of System.err.
 */
package com.example.biggerstacks;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.player.Inventory;

import org.junit.jupiter.api.Test;

import standin.StandInGame;

class StandInGameTest extends GameTestBase {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Test
    void consoleCommandsAndFileEditsReloadTheConfig() throws Exception {
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true, UTF_8));
        try {
            start();
            Path file = dir.resolve("serverconfig/biggerstacks-server.toml");
            assertTrue(Files.readString(file).contains("(hot-reloadable): 0=vanilla, 1=balanced"));
            // With no file, the mod writes one with defaults and logs a self-check of mode 1, item
            // and container limits of 2048, and 99 for the player inventory.
            assertTrue(log.toString(UTF_8).contains("自检:模式 = 1,物品上限 = 2048,容器槽位上限 = 2048,玩家物品栏上限 = 99"));
            assertEquals("[Bigger Stacks] 当前配置:mode = 1, maxStackSize = 2048", command("biggerstacks get"));

            // A leading slash is accepted, and the new value is written back to the file.
            assertEquals("[Bigger Stacks] 容器堆叠上限已设为 4096", command("/biggerstacks max 4096"));
            assertTrue(Files.readString(file).contains("\nmaxStackSize = 4096\n"));
            command("biggerstacks mode 2");
            await(() -> StackRules.containerMaxStackSize(new Inventory(null)) == Integer.MAX_VALUE);
            assertEquals("Integer must be from 0 to 2, found 3", command("biggerstacks mode 3"));
            // At permission level 1 the command is hidden, so its first word is unknown.
            assertEquals("Unknown command: biggerstacks", game.command("biggerstacks mode 0", 1));
            assertEquals("[Bigger Stacks] 当前配置:mode = 2, maxStackSize = 4096", command("biggerstacks get"));
            assertTrue(log.toString(UTF_8).contains("[Server: [Bigger Stacks] 堆叠模式已设为 2"));
            // Setting the mode is broadcast to the log, but reading it with get is not.
            assertFalse(log.toString(UTF_8).contains("[Server: [Bigger Stacks] 当前配置"));

            Files.writeString(file, Files.readString(file).replace("maxStackSize = 4096", "maxStackSize = 100"));
            await(() -> log.toString(UTF_8).contains("自检:模式 = 2,物品上限 = 100,"));
        } finally {
            System.setErr(err);
        }
    }

    private String command(String line) {
        return game.command(line, StandInGame.CONSOLE);
    }

    // The file watcher reloads on a thread of its own
    private static void await(BooleanSupplier applied) throws InterruptedException {
        // 200 tries 50 ms apart give the 10 s named in the failure message.
        for (int i = 0; i < 200 && !applied.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(applied.getAsBoolean(), "no reload within 10 s");
    }
}
