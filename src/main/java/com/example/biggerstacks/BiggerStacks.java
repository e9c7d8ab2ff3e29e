/*
 * Registers this mod's server config, keeps the stack rules in step with it, and adds an operator
 * command for reading and changing two of its values. Config events from the mod bus trigger a
 * rebuild of the StackRules snapshot, and on load or reload they also log a self-check of the
 * limits that result. The command handlers write new values into Config and save the spec, so the
 * file on disk stays in step with what was set in game.
 */
package com.example.biggerstacks;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(BiggerStacks.MOD_ID)
public final class BiggerStacks {
    public static final String MOD_ID = "biggerstacks";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BiggerStacks(FMLJavaModLoadingContext context) {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        context.getModEventBus().addListener(this::onConfigEvent);
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onConfigEvent(ModConfigEvent event) {
        // Ignores events for any other config spec, so the stack rules are only rebuilt for this
        // mod's own spec.
        if (event.getConfig().getSpec() != Config.SPEC) {
            return;
        }
        // Runs for every event type that reaches here, not only loading and reloading: the
        // snapshot is marked stale and rebuilt at once, and a failed rebuild is retried lazily on
        // first use.
        StackRules.invalidate();
        if (event instanceof ModConfigEvent.Loading || event instanceof ModConfigEvent.Reloading) {
            logSelfCheck();
        }
    }

    private void logSelfCheck() {
        // Builds throwaway probe objects (one sample item, a one-slot container, a player
        // inventory with no player) so the log shows the limits currently in effect.
        ItemStack sample = new ItemStack(Items.f_42329_);
        Slot probeSlot = new Slot(new SimpleContainer(1), 0, 0, 0);
        Inventory playerInventory = new Inventory(null);
        LOGGER.info("[Bigger Stacks] 自检:模式 = {},物品上限 = {},容器槽位上限 = {},玩家物品栏上限 = {}",
                Config.MODE.get(), sample.m_41741_(), probeSlot.m_5866_(sample),
                playerInventory.m_6893_());
    }

    /**
     * Builds the biggerstacks command tree with three subcommands: mode, max and get.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        // Requires op permission level 2
        event.getDispatcher().register(Commands.m_82127_("biggerstacks")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("mode")
                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(0, 2))
                                .executes(ctx -> {
                                    // The argument type has already limited value to 0..2, the
                                    // same range the spec enforces for mode.
                                    int value = IntegerArgumentType.getInteger(ctx, "value");
                                    Config.MODE.set(value);
                                    // Saving writes the new value to the config file, so it still
                                    // holds after a restart.
                                    Config.SPEC.save();
                                    ctx.getSource().m_288197_(() -> Component.m_237113_(
                                            "[Bigger Stacks] 堆叠模式已设为 " + value + "(0=原版 1=平衡 2=全堆叠)"), true);
                                    return 1;
                                })))
                .then(Commands.m_82127_("max")
                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, 1_000_000_000))
                                .executes(ctx -> {
                                    int value = IntegerArgumentType.getInteger(ctx, "value");
                                    Config.MAX_STACK_SIZE.set(value);
                                    Config.SPEC.save();
                                    ctx.getSource().m_288197_(() -> Component.m_237113_(
                                            "[Bigger Stacks] 容器堆叠上限已设为 " + value), true);
                                    return 1;
                                })))
                .then(Commands.m_82127_("get")
                        .executes(ctx -> {
                            // Reports only the current values; unlike mode and max, it passes
                            // false as the second feedback argument.
                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                    "[Bigger Stacks] 当前配置:mode = " + Config.MODE.get() +
                                            ", maxStackSize = " + Config.MAX_STACK_SIZE.get()), false);
                            return 1;
                        })));
    }
}
