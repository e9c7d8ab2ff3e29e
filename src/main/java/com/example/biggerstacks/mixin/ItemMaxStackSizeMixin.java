package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 아이템 최대 스택 크기를 {@link StackRules}의 값으로 교체 (ItemStack.m_41741_()도 따른다).
 */
@Mixin(Item.class)
public abstract class ItemMaxStackSizeMixin {

	// 재구성 중에는 rebuild()가 원래 값을 읽도록 vanilla에 맡긴다.
	@Inject(method = "m_41459_", at = @At("HEAD"), cancellable = true)
	private void biggerstacks$overrideMaxStackSize(CallbackInfoReturnable<Integer> cir) {
		if (StackRules.isBuilding()) {
			return;
		}
		int override = StackRules.overrideFor((Item) (Object) this);
		if (override != -1) {
			cir.setReturnValue(override);
		}
	}
}
