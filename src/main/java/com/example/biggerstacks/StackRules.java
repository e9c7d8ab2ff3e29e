package com.example.biggerstacks;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ShulkerBoxBlock;

/**
 * Holds a snapshot of per-item stack limits built from the config and the item registry. A value
 * of -1 means the item keeps its own limit.
 */
public final class StackRules {
    // Snapshot maps are replaced wholesale during rebuild and never mutated afterwards,
    // so reads on other threads can only ever see a fully built map
    private static volatile Reference2IntOpenHashMap<Item> overrides = newMap();
    /**
     * Copy of Config.MODE that only rebuild() updates; every rule below reads this copy.
     */
    private static volatile int mode = 1;
    // Whether the snapshot above was actually built from the loaded config
    private static volatile boolean builtWithConfig = false;
    // Reentrancy guard: a rebuild already in progress is not started again
    private static volatile boolean building = false;
    // Registry size at the time the snapshot was built; any registration change forces a rebuild
    private static volatile int builtRegistrySize = -1;

    private static final int VANILLA_MAX_STACK_SIZE = 64;
    private static final int BALANCED_PLAYER_CAP = 99;

    private StackRules() {
    }

    // Whether a rebuild is currently in progress
    public static boolean isBuilding() {
        return building;
    }

    private static Reference2IntOpenHashMap<Item> newMap() {
        Reference2IntOpenHashMap<Item> map = new Reference2IntOpenHashMap<>();
        // getInt returns -1 for absent items, and callers read -1 as "no override".
        map.defaultReturnValue(-1);
        return map;
    }

    public static int overrideFor(ItemStack stack) {
        return overrideFor(stack.m_41720_());
    }

    /**
     * Returns -1 in mode 0, before the config loads, or when the item gets no raised limit.
     */
    public static int overrideFor(Item item) {
        if (mode == 0 || !Config.SPEC.isLoaded()) {
            return -1;
        }
        int target = overrides.getInt(item);
        if (target != -1) {
            return target;
        }
        // Fallback for a stale snapshot (config changed or registrations after the last build)
        if (needsRebuild()) {
            rebuild();
            target = overrides.getInt(item);
        }
        return target;
    }

    public static int containerMaxStackSize(Container container) {
        if (!Config.SPEC.isLoaded()) {
            return VANILLA_MAX_STACK_SIZE;
        }
        return switch (mode) {
            case 0 -> VANILLA_MAX_STACK_SIZE;
            // Balanced: the player inventory (hotbar included) is capped at 99,
            // every other container is unlimited
            case 1 -> container instanceof Inventory ? BALANCED_PLAYER_CAP : Integer.MAX_VALUE;
            default -> Integer.MAX_VALUE;
        };
    }

    // The item's max stack size, but never below vanilla 64; vanilla 64 in mode 0 or before config load
    public static int machineSlotMax(ItemStack stack) {
        if (!Config.SPEC.isLoaded() || mode == 0 || stack == null) {
            return VANILLA_MAX_STACK_SIZE;
        }
        // Item limit 16 gives 64, and 2048 stays 2048.
        return Math.max(stack.m_41741_(), VANILLA_MAX_STACK_SIZE);
    }

    public static int ironFurnacesSlotMax() {
        if (!Config.SPEC.isLoaded() || mode == 0) {
            return VANILLA_MAX_STACK_SIZE;
        }
        // Uses the global setting instead of a per-item limit, floored at 64. A maxStackSize of 16
        // still gives 64.
        return Math.max(Config.MAX_STACK_SIZE.get(), VANILLA_MAX_STACK_SIZE);
    }

    public static int creativeSlotMax() {
        if (!Config.SPEC.isLoaded() || mode == 0) {
            return VANILLA_MAX_STACK_SIZE;
        }
        return Math.max(Config.MAX_STACK_SIZE.get(), VANILLA_MAX_STACK_SIZE);
    }

    public static int carriedMaxStackSize(ItemStack stack) {
        return playerInventoryItemMax(stack);
    }

    public static int playerInventoryItemMax(ItemStack stack) {
        if (!Config.SPEC.isLoaded()) {
            return stack.m_41741_();
        }
        return switch (mode) {
            // Item limit 2048 gives 99, and 16 stays 16.
            case 1 -> Math.min(stack.m_41741_(), BALANCED_PLAYER_CAP);
            default -> stack.m_41741_();
        };
    }

    public static void invalidate() {
        // Config changed: the override map is stale even if the registry kept its size
        builtWithConfig = false;
        try {
            // Eager rebuild, so new values apply before the next lookup.
            rebuild();
        } catch (Exception e) {
            // Fall back to a lazy rebuild on the next use
            BiggerStacks.LOGGER.warn("[Bigger Stacks] 配置重载后立即重建失败,将在下次使用时重建", e);
            // Keeps needsRebuild() true, so the next overrideFor retries.
            builtWithConfig = false;
        }
    }

    private static boolean needsRebuild() {
        // builtRegistrySize starts at -1, so the first check always requests a build.
        return !builtWithConfig || BuiltInRegistries.f_257033_.m_13562_() != builtRegistrySize;
    }

    // Synchronized so concurrent callers don't build the snapshot twice
    private static synchronized void rebuild() {
        // The lock is reentrant, so this flag is what stops a nested call from the same thread
        // during a build.
        if (building || !needsRebuild()) {
            return;
        }
        building = true;
        try {
            if (!Config.SPEC.isLoaded()) {
                // Returns with builtWithConfig still false, so a later call tries again.
                return;
            }
            mode = Config.MODE.get();
            int target = Config.MAX_STACK_SIZE.get();
            boolean stackShulkers = Config.STACK_SHULKER_BOXES.get();
            boolean stackBundles = Config.STACK_BUNDLES.get();
            boolean stackDurability = Config.STACK_DURABILITY_ITEMS.get();
            Set<ResourceLocation> blacklist = parseBlacklist(Config.BLACKLIST.get());

            DefaultedRegistry<Item> itemRegistry = BuiltInRegistries.f_257033_;
            Reference2IntOpenHashMap<Item> result = newMap();
            // Raise every eligible item to at least target; items already at or above it are left untouched
            if (mode != 0 && target > 1) {
                for (Item item : itemRegistry) {
                    if (item == Items.f_41852_) {
                        continue;
                    }
                    ResourceLocation id = itemRegistry.m_7981_(item);
                    if (blacklist.contains(id)) {
                        continue;
                    }
                    boolean skipShulker = !stackShulkers && isShulkerBox(item);
                    boolean skipBundle = !stackBundles && item instanceof BundleItem;
                    boolean skipDurability = !stackDurability && item.m_41462_() > 0;
                    if (!skipShulker && !skipBundle && !skipDurability) {
                        // With target 2048, an item limited to 16 stores 2048. An item already at
                        // or above the target gets no entry and keeps its own limit.
                        int value = Math.max(item.m_41459_(), target);
                        if (value > item.m_41459_()) {
                            result.put(item, value);
                        }
                    }
                }
            }
            applyOverrides(result, Config.ITEM_OVERRIDES.get());
            // The size is recorded after the loop, so items registered during the build force
            // another rebuild.
            builtRegistrySize = itemRegistry.m_13562_();
            builtWithConfig = true;
            // The map is published with a single volatile write, only after it is complete.
            overrides = result;
            BiggerStacks.LOGGER.info("[Bigger Stacks] 已为 {} 种物品应用堆叠上限(模式 {}, 通用上限 {})",
                    result.size(), mode, target);
        } finally {
            // Cleared even on failure; otherwise every later rebuild would return early.
            building = false;
        }
    }

    private static boolean isShulkerBox(Item item) {
        return item instanceof BlockItem blockItem && blockItem.m_40614_() instanceof ShulkerBoxBlock;
    }

    private static void applyOverrides(Reference2IntOpenHashMap<Item> result, List<? extends String> entries) {
        for (String entry : entries) {
            int eq = entry.indexOf('=');
            if (eq <= 0) {
                BiggerStacks.LOGGER.warn("[Bigger Stacks] 单项覆盖格式应为 \"物品ID=数量\",已跳过: {}", entry);
                continue;
            }
            // Trimmed and lowercased, so " Minecraft:Stick = 16" matches. A null id counts as an
            // unknown item below.
            ResourceLocation id = ResourceLocation.m_135820_(entry.substring(0, eq).trim().toLowerCase(Locale.ROOT));
            int value;
            try {
                value = Integer.parseInt(entry.substring(eq + 1).trim());
            } catch (NumberFormatException e) {
                BiggerStacks.LOGGER.warn("[Bigger Stacks] 单项覆盖的数量不是有效数字,已跳过: {}", entry);
                continue;
            }
            Item item = id == null ? null : BuiltInRegistries.f_257033_.m_7745_(id);
            // The bounds match maxStackSize's range. A value of 1 is accepted and makes the item
            // unstackable.
            if (item == null || item == Items.f_41852_ || value < 1 || value > 1_000_000_000) {
                BiggerStacks.LOGGER.warn("[Bigger Stacks] 单项覆盖无效(物品不存在或数量超出 1~1000000000),已跳过: {}", entry);
                continue;
            }
            // Per-item overrides take priority over every global rule, including the blacklist
            result.put(item, value);
        }
    }

    private static Set<ResourceLocation> parseBlacklist(List<? extends String> entries) {
        Set<ResourceLocation> ids = new HashSet<>();
        for (String entry : entries) {
            // Same normalisation as the override keys. Unparsable entries are logged and left out.
            ResourceLocation id = ResourceLocation.m_135820_(entry.trim().toLowerCase(Locale.ROOT));
            if (id != null) {
                ids.add(id);
            } else {
                BiggerStacks.LOGGER.warn("[Bigger Stacks] 黑名单条目不是有效的物品 ID: {}", entry);
            }
        }
        return ids;
    }
}
