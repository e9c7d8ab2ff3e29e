package com.example.biggerstacks.mixin;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.IdMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * 서버-클라이언트 간 {@link ItemStack} 패킷 직렬화 한계 확장.
 *
 * 카운트를 바이트 대신 int(writeInt/readInt)로 인코딩하여 127을 초과하는
 * 스택도 패킷으로 그대로 전달한다.
 *
 * 아이템 레지스트리 ID, NBT 처리 등 나머지 로직은 vanilla와 동일하게 유지하고
 * 카운트 인코딩/디코딩만 교체한다.
 */
@Mixin(FriendlyByteBuf.class)
public abstract class FriendlyByteBufMixin {

	@Shadow public abstract boolean readBoolean();
	@Shadow public abstract <T> T m_236816_(IdMap<T> registry);
	@Shadow public abstract int readInt();
	@Shadow public abstract CompoundTag m_130260_();
	@Shadow public abstract ByteBuf writeBoolean(boolean value);
	@Shadow public abstract void m_236818_(IdMap<?> registry, Object value);
	@Shadow public abstract ByteBuf writeInt(int value);
	@Shadow public abstract FriendlyByteBuf m_130079_(CompoundTag nbt);

	/**
	 * 직렬화: 카운트를 writeInt로 기록한다.
	 * @reason 바이트 인코딩은 127을 초과하는 스택 카운트를 잘라낸다.
	 */
	@Overwrite
	public FriendlyByteBuf m_130055_(ItemStack stack) {
		if (stack.m_41619_()) {
			this.writeBoolean(false);
		} else {
			this.writeBoolean(true);
			Item item = stack.m_41720_();
			this.m_236818_(BuiltInRegistries.f_257033_, item);
			this.writeInt(stack.m_41613_());

			CompoundTag compoundTag = null;
			if (item.m_41465_() || item.m_41468_()) {
				compoundTag = stack.m_41783_();
			}

			this.m_130079_(compoundTag);
		}
		return (FriendlyByteBuf) (Object) this;
	}

	/**
	 * 역직렬화: 카운트를 readInt로 읽는다.
	 * writeItem과 대칭 구조를 유지한다.
	 * @reason writeItem의 int 카운트 인코딩과 짝을 맞춘다.
	 */
	@Overwrite
	public ItemStack m_130267_() {
		if (this.readBoolean()) {
			Item item = this.m_236816_(BuiltInRegistries.f_257033_);
			int count = this.readInt();
			ItemStack itemStack = new ItemStack(item, count);
			itemStack.m_41751_(this.m_130260_());
			return itemStack;
		} else {
			return ItemStack.f_41583_;
		}
	}
}
