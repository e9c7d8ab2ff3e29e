// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>("minecraft:air");
    // As vanilla's bootstrap: the items register before the registry is read
    private static final Item BOOTSTRAP = Items.f_41852_;

    private BuiltInRegistries() {
    }
}
