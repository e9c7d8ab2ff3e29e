package com.example.biggerstacks.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * NBT 카운트 필드 확장: 127 초과 시 int 보조 태그로 저장.
 *
 * 배경: "Count"는 바이트로 기록되므로 127을 초과하는 값은 잘린다.
 * 이런 값은 int 보조 태그로 따로 저장해야 한다.
 *
 * count가 127 이하일 때는 보조 태그를 남기지 않는다. 큰 값만 보조 태그로 분리 기록.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackNbtMixin {

	private static final String LARGE_COUNT_KEY = "BiggerStacks:Count";

	@Shadow private int f_41587_;

	/**
	 * save 호출 끝에서 CompoundTag에 큰 카운트 보조 태그를 기록.
	 * 기존 "Count" 바이트 태그도 함께 기록한다.
	 */
	@Inject(method = "save(Lnet/minecraft/nbt/CompoundTag;)Lnet/minecraft/nbt/CompoundTag;",
			at = @At("TAIL"))
	private void biggerstacks$saveLargeCount(CompoundTag tag, CallbackInfoReturnable<CompoundTag> cir) {
		tag.m_128344_("Count", (byte) this.f_41587_);
		if (f_41587_ > 127) {
			// 바이트로 담을 수 없는 카운트는 int 보조 키로 남긴다.
			tag.m_128405_(LARGE_COUNT_KEY, this.f_41587_);
		} else {
			tag.m_128473_(LARGE_COUNT_KEY);
		}
	}

	/**
	 * 로드가 끝난 직후 `BiggerStacks:Count` 보조 태그가 있으면 count를 재조정.
	 * 보조 태그가 없고 "Count"가 int 태그이면 그 값을 사용한다.
	 */
	@Inject(method = "<init>(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
	private void biggerstacks$readLargeCount(CompoundTag tag, CallbackInfo ci) {
		if (tag.m_128425_(LARGE_COUNT_KEY, 3 /* TAG_INT */)) {
			this.f_41587_ = tag.m_128451_(LARGE_COUNT_KEY);
			return;
		}
		Object raw = tag.m_128423_("Count");
		if (raw instanceof IntTag intTag) {
			this.f_41587_ = intTag.m_7047_();
		}
	}
}
