// Stand-in for Forge's MinecraftForge: the game's event bus.
package net.minecraftforge.common;

import net.neoforged.bus.api.*;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
