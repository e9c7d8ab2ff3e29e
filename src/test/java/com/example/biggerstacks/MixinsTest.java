/*
 * Checks that the mod's limits reach slots, the item network codec, saved NBT, slot count drawing
 * and the furnace block entity, each under a config written by start(). Objects made before a
 * restart, such as the inventory and the furnace, follow the mode in force at each call.
 */
package com.example.biggerstacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class MixinsTest extends GameTestBase {
    private final ItemStack stack = new ItemStack(Items.f_42329_, 2048);

    @Test
    void containerLimitsFollowTheMode() throws Exception {
        Inventory inventory = new Inventory(null);
        start("mode = 1");
        // Mode 1 caps a player-inventory slot at 99 for this 2048 stack, while a one-slot
        // container takes all 2048.
        assertEquals(99, new Slot(inventory, 0, 0, 0).m_5866_(stack));
        assertEquals(2048, new Slot(new SimpleContainer(1), 0, 0, 0).m_5866_(stack));
        start("mode = 2");
        assertEquals(Integer.MAX_VALUE, inventory.m_6893_());
        start("mode = 0");
        assertEquals(64, new SimpleContainer(1).m_6893_());
    }

    @Test
    void countsAbove127SurviveTheNetworkAndSaving() throws Exception {
        start();
        stack.m_41751_(new CompoundTag());
        stack.m_41783_().putString("name", "Big");
        // The buffer writes the count with writeByte, which keeps only the low 8 bits. So 2048
        // comes back, with its tag, only if the mod carries the full count.
        ItemStack received = new FriendlyByteBuf(Unpooled.buffer()).m_130055_(stack).m_130267_();
        assertEquals(2048, received.m_41613_());
        assertEquals("Big", received.m_41783_().getString("name"));

        assertEquals(2048, new ItemStack(stack.save(new CompoundTag())).m_41613_());
        CompoundTag small = new ItemStack(Items.f_42329_, 100).save(new CompoundTag());
        // 100 fits a byte, so no int "BiggerStacks:Count" entry is saved for it.
        assertFalse(small.m_128425_("BiggerStacks:Count", 3));
        small.m_128405_("Count", 300);
        assertEquals(300, new ItemStack(small).m_41613_());
    }

    @Test
    void countsAreDrawnShortenedWithinTheSlot() {
        Font font = new Font();
        GuiGraphics vanilla = new GuiGraphics();
        vanilla.renderItemDecorations(font, new ItemStack(Items.f_42329_), 0, 0, "2K");
        vanilla.renderItemDecorations(font, new ItemStack(Items.f_42329_), 0, 0, null);
        GuiGraphics shortened = new GuiGraphics();
        shortened.renderItemDecorations(font, stack, 0, 0, null);
        // A count of 1 without a label draws nothing, so 2048 must be drawn as "2K" exactly where
        // vanilla draws that label.
        assertEquals(vanilla.drawn, shortened.drawn);

        shortened.renderItemDecorations(font, new ItemStack(Items.f_42329_, 1_500_000), 0, 0, null);
        GuiGraphics.Drawn wide = shortened.drawn.get(1);
        assertEquals("1.5M", wide.text());
        // At 6 px a character, "1.5M" is 24 px wide and is scaled by 2/3 to 16 px. Its right edge
        // then lands at 17, the same as vanilla's x + 19 - 2.
        assertEquals(16, 24 * wide.scale(), 1e-4);
        assertEquals(17, (wide.x() + 24) * wide.scale() + wide.offsetX(), 1e-4);
        shortened.cooldownPercent = 0.5F;
        shortened.renderItemDecorations(font, new ItemStack(Items.ENDER_PEARL, 16), 0, 0, null);
        // The cooldown overlay is still counted exactly once.
        assertEquals(1, shortened.overlays);

        // 1_299_999 is 12 tenths of a million, so it gives "1.2M". 999_999 is 9999 tenths of a
        // thousand, too many for a decimal, so it gives "999K".
        int[] counts = {999, 1000, 1500, 15999, 999_999, 1_299_999, 1_000_000_000, Integer.MAX_VALUE};
        String[] texts = {"999", "1K", "1.5K", "15K", "999K", "1.2M", "1B", "2.1B"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(texts[i], StackFormat.formatCount(counts[i]));
        }
    }

    @Test
    void furnaceLimitsFollowTheMode() throws Exception {
        BlockIronFurnaceTileBase furnace = new BlockIronFurnaceTileBase();
        furnace.input = new ItemStack(Items.f_42329_, 100);
        furnace.output = furnace.input;
        start("mode = 1");
        furnace.tick();
        // Output starts at 100, already above 64, yet one tick moves 64 and leaves 164.
        assertEquals(164, furnace.output.m_41613_());
        furnace.output = stack;
        furnace.tick();
        assertEquals(2048, furnace.output.m_41613_());
        // At 2048 a tick adds nothing, while canSmelt stays true and the multiplier keeps 100.
        assertTrue(furnace.canSmelt());
        assertEquals(100, furnace.smeltItemMult(100));

        start("mode = 0");
        furnace.output = new ItemStack(Items.f_42329_, 64);
        furnace.tick();
        // Mode 0 keeps the furnace's own 64s.
        assertEquals(64, furnace.output.m_41613_());
        assertFalse(furnace.canSmelt());
        assertEquals(64, furnace.smeltItemMult(100));
    }
}
