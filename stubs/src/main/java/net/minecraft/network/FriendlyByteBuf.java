// Stand-in for Minecraft's FriendlyByteBuf, over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public int readInt() {
        return source.readInt();
    }

    public ByteBuf writeBoolean(boolean value) {
        return source.writeBoolean(value);
    }

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public <T> T m_236816_(IdMap<T> map) {
        int id = 0;
        // No length cap here, whereas vanilla's VarInt reader throws once a value runs past five
        // bytes.
        for (int shift = 0, b = 0x80; b >= 0x80; shift += 7) {
            b = source.readUnsignedByte();
            id |= (b & 0x7F) << shift;
        }
        return map.byId(id);
    }

    public <T> void m_236818_(IdMap<T> map, T value) {
        int id = map.getId(value);
        for (; (id & ~0x7F) != 0; id >>>= 7) {
            source.writeByte(id & 0x7F | 0x80);
        }
        source.writeByte(id);
    }

    public CompoundTag m_130260_() {
        return source.readByte() == 0 ? null : CompoundTag.read(source);
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        source.writeByte(tag == null ? 0 : tag.getId());
        if (tag != null) {
            tag.write(source);
        }
        return this;
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            m_236818_(BuiltInRegistries.f_257033_, stack.m_41720_());
            source.writeByte(stack.m_41613_());
            m_130079_(stack.m_41783_());
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = new ItemStack(m_236816_(BuiltInRegistries.f_257033_), source.readByte());
        stack.m_41751_(m_130260_());
        return stack;
    }
}
