// Stand-in for Minecraft's Font: 6 px a character, as the default font's digits.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
