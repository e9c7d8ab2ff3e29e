/*
 * Checks the per-item limit that m_41741_ reports under blacklist, override and item-kind flags,
 * and checks the StackRules limits for each mode, with start() restarting the game on the given
 * config lines.
 */
package com.example.biggerstacks;

import static com.example.biggerstacks.StackRules.containerMaxStackSize;
import static com.example.biggerstacks.StackRules.creativeSlotMax;
import static com.example.biggerstacks.StackRules.ironFurnacesSlotMax;
import static com.example.biggerstacks.StackRules.machineSlotMax;
import static com.example.biggerstacks.StackRules.playerInventoryItemMax;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class StackRulesTest extends GameTestBase {
    @Test
    void itemLimitsFollowTheConfig() throws Exception {
        // The pearl ends at 1, so the first entry applies despite its capitals and spaces, and the
        // later "abc" and "0" entries for it change nothing.
        String overrides = "itemOverrides = [\" Minecraft:Ender_Pearl = 1\", \"minecraft:no_such_item=5\","
                + " \"minecraft:ender_pearl=abc\", \"minecraft:ender_pearl=0\"]";
        start("blacklist = [\"minecraft:stick\", \"minecraft:ender_pearl\"]", overrides);
        // The override beats the blacklist for the pearl. The stick keeps vanilla's 64, snowballs
        // rise to 2048, and shulker boxes, bundles and the sword stay at 1 by default.
        assertEquals(List.of(2048, 2048, 64, 1, 64, 1, 1, 1), limits(Items.f_42329_, Items.SNOWBALL, Items.STICK,
                Items.ENDER_PEARL, Items.f_41852_, Items.SHULKER_BOX, Items.BUNDLE, Items.DIAMOND_SWORD));
        start("stackShulkerBoxes = true", "stackBundles = true", "stackDurabilityItems = true");
        assertEquals(List.of(2048, 2048, 2048), limits(Items.SHULKER_BOX, Items.BUNDLE, Items.DIAMOND_SWORD));
        start("mode = 0", "stackShulkerBoxes = true", overrides);
        // Mode 0 ignores both the override and the shulker flag, so snowballs and pearls keep 16.
        assertEquals(List.of(64, 16, 16, 1), limits(Items.f_42329_, Items.SNOWBALL, Items.ENDER_PEARL, Items.SHULKER_BOX));
    }

    @Test
    void perModeLimits() throws Exception {
        ItemStack stone = new ItemStack(Items.f_42329_);
        ItemStack pearl = new ItemStack(Items.ENDER_PEARL);
        Inventory inventory = new Inventory(null);
        SimpleContainer chest = new SimpleContainer(1);
        start("mode = 0");
        assertEquals(List.of(64, 64, 64, 64, 64), List.of(containerMaxStackSize(chest), machineSlotMax(stone),
                ironFurnacesSlotMax(), creativeSlotMax(), playerInventoryItemMax(stone)));
        start("blacklist = [\"minecraft:ender_pearl\"]");
        // With the pearl blacklisted, machine slots hold 64 of it and the player's inventory holds
        // 16. Unlisted stone gets 2048, and a carried stack gets 99.
        assertEquals(List.of(99, Integer.MAX_VALUE, 2048, 64, 2048, 99, 16), List.of(containerMaxStackSize(inventory),
                containerMaxStackSize(chest), machineSlotMax(stone), machineSlotMax(pearl), creativeSlotMax(),
                StackRules.carriedMaxStackSize(stone), playerInventoryItemMax(pearl)));
        start("maxStackSize = 16");
        // A maxStackSize of 16 leaves these two at 64, not below.
        assertEquals(List.of(64, 64), List.of(ironFurnacesSlotMax(), creativeSlotMax()));
        start("mode = 2");
        assertEquals(List.of(Integer.MAX_VALUE, 2048), List.of(containerMaxStackSize(inventory), playerInventoryItemMax(stone)));
    }

    private static List<Integer> limits(Item... items) {
        return Stream.of(items).map(item -> new ItemStack(item).m_41741_()).toList();
    }
}
