// Stand-in for the Iron Furnaces mod's furnace block entity, with its literal 64s.
package ironfurnaces.tileentity.furnaces;

import net.minecraft.world.item.*;

public class BlockIronFurnaceTileBase {
    public ItemStack input = ItemStack.f_41583_;
    public ItemStack output = ItemStack.f_41583_;

    /**
     * Ignores fuel and cook time, unlike the mod.
     */
    public void tick() {
        if (output.m_41613_() < 64 && canSmelt()) {
            smelt();
        }
    }

    public void smelt() {
        move(Math.min(input.m_41613_(), 64));
    }

    public void factorySmelt() {
        move(Math.min(input.m_41613_(), 64));
    }

    public boolean canSmelt() {
        return !input.m_41619_() && output.m_41613_() < 64;
    }

    public int smeltItemMult(int count) {
        return Math.min(count, 64);
    }

    public int smeltFactoryItemMult(int count) {
        return Math.min(count, 64);
    }

    private void move(int count) {
        // Output keeps the input item, unlike real smelting.
        output = new ItemStack(input.m_41720_(), output.m_41613_() + count);
        input = new ItemStack(input.m_41720_(), input.m_41613_() - count);
    }
}
