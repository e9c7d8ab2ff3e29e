// Stand-in for Minecraft's CompoundTag, written as binary NBT.
package net.minecraft.nbt;

import io.netty.buffer.*;

import java.nio.charset.*;
import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void m_128344_(String key, byte value) {
        put(key, new ByteTag(value));
    }

    public void m_128405_(String key, int value) {
        put(key, new IntTag(value));
    }

    public void putString(String key, String value) {
        put(key, new StringTag(value));
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public boolean m_128425_(String key, int type) {
        // Exact type match only, whereas vanilla also lets 99 stand for any numeric tag.
        return tags.containsKey(key) && tags.get(key).getId() == type;
    }

    public int m_128451_(String key) {
        Tag tag = tags.get(key);
        return tag instanceof IntTag i ? i.value() : tag instanceof ByteTag b ? b.value() : 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public void write(ByteBuf out) {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            Tag tag = entry.getValue();
            out.writeByte(tag.getId());
            writeString(out, entry.getKey());
            if (tag instanceof ByteTag b) {
                out.writeByte(b.value());
            } else if (tag instanceof IntTag i) {
                out.writeInt(i.value());
            } else if (tag instanceof StringTag s) {
                writeString(out, s.value());
            } else {
                ((CompoundTag) tag).write(out);
            }
        }
        out.writeByte(0);
    }

    public static CompoundTag read(ByteBuf in) {
        CompoundTag compound = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = readString(in);
            compound.put(key, switch (type) {
                case 1 -> new ByteTag(in.readByte());
                case 3 -> new IntTag(in.readInt());
                case 8 -> new StringTag(readString(in));
                case 10 -> read(in);
                // Only these four tag types are read, whereas vanilla's NBT covers every tag type.
                default -> throw new IllegalStateException("Unknown tag type " + type);
            });
        }
        return compound;
    }

    private static void writeString(ByteBuf out, String value) {
        // Standard UTF-8 here, whereas NBT strings use Java's modified UTF-8, which differs for
        // the null character and supplementary characters.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeShort(bytes.length).writeBytes(bytes);
    }

    private static String readString(ByteBuf in) {
        return in.readCharSequence(in.readUnsignedShort(), StandardCharsets.UTF_8).toString();
    }
}
