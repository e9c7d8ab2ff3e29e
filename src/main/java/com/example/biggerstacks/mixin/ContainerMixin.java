package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;

import net.minecraft.world.Container;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * 컨테이너 공통 슬롯 최대 크기를 단일 출처로 전환.
 *
 * vanilla `Container.m_6893_()`을 {@link StackRules#containerMaxStackSize(Container)}로
 * 대체한다. 이 인터페이스 메서드를 재정의하지 않는 Container 구현은 모두 이 값을 따른다.
 * 개별 Container 클래스를 조작하지 않고 인터페이스 default 메서드를 직접 교체한다.
 */
@Mixin(Container.class)
public interface ContainerMixin {

	/**
	 * @reason 컨테이너 슬롯의 범용 최대 스택 크기를 {@link StackRules}가 결정한다.
	 */
	@Overwrite
	default int m_6893_() {
		return StackRules.containerMaxStackSize((Container) this);
	}
}
