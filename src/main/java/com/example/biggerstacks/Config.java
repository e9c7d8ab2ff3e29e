/*
 * Declares this mod's server config spec: the stacking mode, the general stack limit, three opt-in
 * flags for shulker boxes, bundles and items with durability, an ID blacklist and per-item
 * overrides. Every value is added to one shared builder, and the finished SPEC is what
 * BiggerStacks registers and what StackRules checks with isLoaded before it reads any value. Both
 * list entries are checked here only for rough shape; full parsing happens later.
 */
package com.example.biggerstacks;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    /**
     * Static fields initialise from top to bottom, so every define call must come before SPEC is
     * built; a value declared after that line would not be part of the spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Range 0..2 with default 1, so a fresh config starts in balanced mode.
     */
    public static final ForgeConfigSpec.IntValue MODE = BUILDER
            .comment("堆叠模式(修改保存后即时生效):",
                    "0 = 原版模式:模组不修改任何堆叠上限;",
                    "1 = 平衡模式:玩家自身物品栏(含快捷栏)最多 99,箱子/漏斗/背包/潜影盒等容器内仍为 maxStackSize;",
                    "2 = 全堆叠模式:所有地方(含玩家物品栏)均为 maxStackSize。",
                    "Stacking mode (hot-reloadable): 0=vanilla, 1=balanced (player inventory capped at 99, containers use maxStackSize), 2=full (everything uses maxStackSize).")
            .defineInRange("mode", 1, 0, 2);

    /**
     * Default 2048; the spec's range is the same as the command's max argument.
     */
    public static final ForgeConfigSpec.IntValue MAX_STACK_SIZE = BUILDER
            .comment("可堆叠物品的新堆叠上限(上限 10 亿,但个别原版运算对超大数值可能溢出,建议不超过 100 万)",
                    "The new max stack size for stackable items (1..1000000000; very large values may overflow some vanilla math, 1000000 recommended).")
            .defineInRange("maxStackSize", 2048, 1, 1_000_000_000);

    public static final ForgeConfigSpec.BooleanValue STACK_SHULKER_BOXES = BUILDER
            .comment("是否提升潜影盒的堆叠上限(只有内容物完全相同的盒子才会互相合并)",
                    "Whether to also raise the stack size of shulker boxes.")
            .define("stackShulkerBoxes", false);

    public static final ForgeConfigSpec.BooleanValue STACK_BUNDLES = BUILDER
            .comment("是否提升收纳袋的堆叠上限",
                    "Whether to also raise the stack size of bundles.")
            .define("stackBundles", false);

    public static final ForgeConfigSpec.BooleanValue STACK_DURABILITY_ITEMS = BUILDER
            .comment("是否提升有耐久度物品(工具/盔甲等)的堆叠上限",
                    "Whether to also raise the stack size of items with durability (tools/armor).")
            .define("stackDurabilityItems", false);

    /**
     * Each entry must pass validateItemId, so "minecraft:stick" is kept and a bare "stick" is
     * rejected.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST = BUILDER
            .comment("保持原版堆叠上限的物品 ID 列表,例如 \"minecraft:stick\"",
                    "Item IDs whose stack size should not be changed.")
            .defineListAllowEmpty("blacklist", List.of(), Config::validateItemId);

    /**
     * The count after '=' is not checked here; StackRules.applyOverrides parses it later and skips
     * entries that are not numbers or fall outside 1..1000000000.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ITEM_OVERRIDES = BUILDER
            .comment("单独指定某些物品的堆叠上限,格式 \"minecraft:stick=16\"(优先级高于 maxStackSize,可设为 1 表示不可堆叠)",
                    "Per-item stack size overrides, format \"minecraft:stick=16\" (takes priority over maxStackSize; 1 = not stackable).")
            .defineListAllowEmpty("itemOverrides", List.of(), Config::validateOverrideEntry);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    private Config() {
    }

    private static boolean validateItemId(Object obj) {
        // Only checks that a colon is present, so an entry with a colon can still fail to parse as
        // an ID later and is then logged and skipped.
        return obj instanceof String id && id.indexOf(':') >= 0;
    }

    private static boolean validateOverrideEntry(Object obj) {
        // Requiring '=' after position 0 means the ID part is non-empty: "minecraft:stick=16"
        // passes and "=16" fails.
        return obj instanceof String entry && entry.indexOf('=') > 0;
    }
}
