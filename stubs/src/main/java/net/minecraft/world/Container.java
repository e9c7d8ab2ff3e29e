// Stand-in for Minecraft's Container.
package net.minecraft.world;

public interface Container {
    default int m_6893_() {
        return 64;
    }
}
