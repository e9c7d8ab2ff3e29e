// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);

    private final Item item;
    private int f_41587_;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.f_41587_ = count;
    }

    /**
     * Reads only id, Count and tag; Forge's ItemStack also reads the ForgeCaps capability data
     * from this tag.
     */
    public ItemStack(CompoundTag nbt) {
        this.item = BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_(nbt.getString("id")));
        this.f_41587_ = (byte) nbt.m_128451_("Count");
        if (nbt.m_128425_("tag", 10)) {
            this.tag = nbt.getCompound("tag");
        }
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || f_41587_ <= 0;
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public int m_41613_() {
        return m_41619_() ? 0 : f_41587_;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag save(CompoundTag nbt) {
        nbt.putString("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        nbt.m_128344_("Count", (byte) f_41587_);
        if (tag != null) {
            nbt.put("tag", tag);
        }
        return nbt;
    }
}
