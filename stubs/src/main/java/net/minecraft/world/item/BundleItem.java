// Stand-in for Minecraft's BundleItem.
package net.minecraft.world.item;

public class BundleItem extends Item {
    public BundleItem() {
        super(1, 0);
    }
}
