// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

/**
 * A record here; Minecraft's IntTag is a class.
 */
public record IntTag(int value) implements Tag {
    @Override
    public byte getId() {
        return 3;
    }

    public int m_7047_() {
        return value;
    }
}
