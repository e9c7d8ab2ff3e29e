// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;

public class Inventory implements Container {
    public Inventory(Player player) {
    }
}
