// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Slot {
    private final Container container;

    /**
     * Ignores index and position; Minecraft's Slot keeps them.
     */
    public Slot(Container container, int index, int x, int y) {
        this.container = container;
    }

    public int m_5866_(ItemStack stack) {
        return Math.min(container.m_6893_(), stack.m_41741_());
    }
}
