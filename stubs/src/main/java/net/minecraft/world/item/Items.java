// Stand-in for Minecraft's Items: air, a sample item and a few vanilla-like items.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public class Items {
    /**
     * Vanilla's air and stone are block items, not plain Items as here.
     */
    public static final Item f_41852_ = register("air", new Item(64, 0));
    public static final Item f_42329_ = register("stone", new Item(64, 0));
    public static final Item STICK = register("stick", new Item(64, 0));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(16, 0));
    public static final Item SNOWBALL = register("snowball", new Item(16, 0));
    public static final Item SHULKER_BOX = register("shulker_box", new BlockItem(new ShulkerBoxBlock(), 1));
    public static final Item BUNDLE = register("bundle", new BundleItem());
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(1, 1561));

    private static Item register(String path, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", path), item);
    }
}
