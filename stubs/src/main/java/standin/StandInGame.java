// Stand-in for the Forge server and its mod loader: one mod, its server configs and commands, and a console.
package standin;

import com.electronwill.nightconfig.core.file.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.event.config.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.neoforged.bus.api.*;

public final class StandInGame {
    public static final int CONSOLE = 4;

    private final Path runDir;
    private final IEventBus modBus = BusBuilder.builder().build();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ModConfig> serverConfigs;
    private volatile boolean stopped;

    // Arguments: the @Mod class and the run directory (default: the current one)
    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame(Class.forName(args[0]), Path.of(args.length > 1 ? args[1] : ""));
        Scanner console = new Scanner(System.in, StandardCharsets.UTF_8);
        while (console.hasNextLine()) {
            String line = console.nextLine();
            if (!line.isBlank()) {
                System.out.println(game.command(line, CONSOLE));
            }
        }
        game.stop();
        FileWatcher.defaultInstance().stop();
    }

    public StandInGame(Class<?> modClass, Path runDir) throws Exception {
        this.runDir = runDir;
        ModLoadingContext context = ModLoadingContext.forMod(modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        serverConfigs = context.getConfigs().stream().filter(config -> config.getType() == ModConfig.Type.SERVER).toList();
        for (ModConfig config : serverConfigs) {
            Path file = configFile(config);
            Files.createDirectories(file.getParent());
            load(config, false);
            // The watcher calls back after a debounce time, maybe after a stop
            FileWatcher.defaultInstance().addWatchFuture(file, () -> {
                if (!stopped) {
                    load(config, true);
                }
            }).join();
        }
    }

    private Path configFile(ModConfig config) {
        // Server configs sit under the run directory here; Forge keeps them in each world's
        // serverconfig folder.
        return runDir.resolve("serverconfig").resolve(config.getFileName()).toAbsolutePath();
    }

    private void load(ModConfig config, boolean reloading) {
        // Built without autosave, so a set value reaches the file only through save or a
        // correction; Forge's loader turns autosave on.
        CommentedFileConfig data = CommentedFileConfig.builder(configFile(config)).sync().preserveInsertionOrder().build();
        data.load();
        config.getSpec().acceptConfig(data);
        modBus.post(reloading ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
    }

    // Gives what the command sent back, or its error
    public String command(String line, int permissionLevel) {
        StringBuilder reply = new StringBuilder();
        CommandSourceStack source = new CommandSourceStack(permissionLevel,
                message -> reply.append(message.getString()).append('\n'));
        try {
            dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            reply.append(e.getMessage());
        }
        return reply.toString().strip();
    }

    public void stop() {
        stopped = true;
        for (ModConfig config : serverConfigs) {
            FileWatcher.defaultInstance().removeWatch(configFile(config));
            modBus.post(new ModConfigEvent.Unloading(config));
            config.getSpec().acceptConfig(null);
        }
    }
}
