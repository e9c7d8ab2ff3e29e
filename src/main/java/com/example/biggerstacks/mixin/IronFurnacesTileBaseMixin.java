package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;

import ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * IronFurnaces 용광로 내부 로직에서의 64 하드코딩 제거.
 *
 * @Pseudo + remap=false: IronFurnaces 모드가 없어도 부팅이 실패하지 않도록 한다.
 *
 * 대상 메서드: tick, smelt, factorySmelt, canSmelt, smeltItemMult, smeltFactoryItemMult.
 */
@Pseudo
@Mixin(BlockIronFurnaceTileBase.class)
public abstract class IronFurnacesTileBaseMixin {

	/**
	 * tick 안의 64 상수를 슬롯 최대 크기로 치환 (출력 슬롯 가득 참 판정).
	 */
	@ModifyConstant(method = "tick", constant = @Constant(intValue = 64), remap = false)
	private int biggerstacks$outputFullGuard(int original) {
		return StackRules.ironFurnacesSlotMax();
	}

	/**
	 * smelt 안의 64 상수를 슬롯 최대 크기로 제한 (원래 값보다 커지지 않음).
	 */
	@ModifyConstant(method = "smelt", constant = @Constant(intValue = 64), remap = false)
	private int biggerstacks$smeltBatchMult(int original) {
		return Math.min(original, StackRules.ironFurnacesSlotMax());
	}

	/**
	 * factorySmelt 안의 64 상수를 슬롯 최대 크기로 제한 (원래 값보다 커지지 않음).
	 */
	@ModifyConstant(method = "factorySmelt", constant = @Constant(intValue = 64), remap = false)
	private int biggerstacks$factorySmeltBatchMult(int original) {
		return Math.min(original, StackRules.ironFurnacesSlotMax());
	}

	/**
	 * canSmelt 안의 64 상수 제한을 Integer.MAX_VALUE로 풀어 사실상 무제한으로 한다 (슬롯 최대 크기가 64를 넘을 때만, 모드 0은 그대로).
	 */
	@ModifyConstant(method = "canSmelt", constant = @Constant(intValue = 64), remap = false)
	private int biggerstacks$canSmeltCap(int original) {
		return StackRules.ironFurnacesSlotMax() > original ? Integer.MAX_VALUE : original;
	}

	/**
	 * smeltItemMult 안의 64 상수 제한을 Integer.MAX_VALUE로 푼다 (슬롯 최대 크기가 64를 넘을 때만).
	 */
	@ModifyConstant(method = "smeltItemMult", constant = @Constant(intValue = 64), remap = false)
	private int biggerstacks$smeltItemMultCap(int original) {
		return StackRules.ironFurnacesSlotMax() > original ? Integer.MAX_VALUE : original;
	}

	/**
	 * smeltFactoryItemMult 안의 64 상수 제한을 Integer.MAX_VALUE로 푼다 (슬롯 최대 크기가 64를 넘을 때만).
	 */
	@ModifyConstant(method = "smeltFactoryItemMult", constant = @Constant(intValue = 64), remap = false)
	private int biggerstacks$smeltFactoryItemMultCap(int original) {
		return StackRules.ironFurnacesSlotMax() > original ? Integer.MAX_VALUE : original;
	}
}
