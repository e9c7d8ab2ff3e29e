package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackFormat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 아이템 스택 카운트 표시를 축약된 포맷으로 렌더링.
 *
 * vanilla 카운트 렌더 호출을 가로채어 카운트를 {@link StackFormat#formatCount(int)}로 변환해 그린다.
 * (실제 int count는 그대로이며, 화면 표시만 바뀐다.)
 */
@Mixin(GuiGraphics.class)
public abstract class ItemCountShortenMixin {

	private static final int SLOT_WIDTH = 16;

	/**
	 * `renderItemDecorations` 호출을 가로채어 카운트 렌더를 대체.
	 * 텍스트가 폭을 넘으면 슬롯 폭에 맞게 축소한다.
	 */
	@Inject(
		method = "renderItemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V",
		at = @At("HEAD")
	)
	private void biggerstacks$renderShortenedCount(Font font, ItemStack stack, int x, int y, String label, CallbackInfo ci) {
		if (stack.m_41619_()) {
			return;
		}

		// custom 문자열(label != null)이 넘어왔거나 count==1이면 vanilla에 맡긴다
		if (label != null || stack.m_41613_() == 1) {
			return;
		}

		// 여기서는 label==null + count != 1인 케이스만 실제로 처리

		String shortened = StackFormat.formatCount(stack.m_41613_());
		GuiGraphics self = (GuiGraphics)(Object)this;

		// vanilla renderItemDecorations와 동일한 위치 계산식 재현
		int color = 16777215;
		boolean shadow = true;
		int stringWidth = font.m_92895_(shortened);
		int stringX = x + 19 - 2 - stringWidth;
		int stringY = y + 9;

		// 폭이 슬롯보다 넓으면 텍스트 기준점을 중심으로 스케일 적용
		PoseStack pose = self.m_280168_();
		pose.m_85836_();
		pose.m_252880_(0.0F, 0.0F, 200.0F);	// vanilla와 동일한 depth 상승

		if (stringWidth > SLOT_WIDTH) {
			float scale = SLOT_WIDTH / (float) stringWidth;
			pose.m_252880_(x + 19 - 2, y + 9, 0.0F);
			pose.m_85841_(scale, scale, 1.0F);
			pose.m_252880_(-(x + 19 - 2), -(y + 9), 0.0F);
		}

		self.m_280056_(font, shortened, stringX, stringY, color, shadow);

		pose.m_85849_();
	}

	/** 위에서 그린 카운트의 vanilla 렌더만 건너뛴다. */
	@Redirect(
		method = "renderItemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;m_280056_(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)I")
	)
	private int biggerstacks$skipVanillaCount(GuiGraphics self, Font font, String text, int x, int y, int color, boolean shadow,
			Font targetFont, ItemStack stack, int targetX, int targetY, String label) {
		return label == null ? 0 : self.m_280056_(font, text, x, y, color, shadow);
	}
}
