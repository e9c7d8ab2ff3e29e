// Stand-in for Forge's ModLoadingContext: records the configs of the mod being constructed.
package net.minecraftforge.fml;

import java.util.*;

import net.minecraftforge.common.*;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    private static ModLoadingContext current;
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    private ModLoadingContext(String modId) {
        this.modId = modId;
    }

    /**
     * Null until forMod runs; Forge's get never returns null, as it keeps a context per thread.
     */
    public static ModLoadingContext get() {
        return current;
    }

    public static ModLoadingContext forMod(String modId) {
        current = new ModLoadingContext(modId);
        return current;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
