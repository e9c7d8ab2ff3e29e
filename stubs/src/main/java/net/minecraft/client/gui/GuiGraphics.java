// Stand-in for Minecraft's GuiGraphics, a renderer that records the strings it would draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.world.item.*;

public class GuiGraphics {
    // Drawn on screen at x * scale + offsetX, y * scale + offsetY
    public record Drawn(String text, int x, int y, int color, float scale, float offsetX, float offsetY) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    public float cooldownPercent;  // the player's cooldown, drawn as an overlay
    public int overlays;

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        float[] current = pose.current();
        drawn.add(new Drawn(text, x, y, color, current[0], current[1], current[2]));
        return x + font.m_92895_(text);
    }

    // As vanilla: the label, or a count other than 1, right-aligned in the slot
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String label) {
        if (!stack.m_41619_() && cooldownPercent > 0.0F) {
            overlays++;
        }
        if (stack.m_41619_() || stack.m_41613_() == 1 && label == null) {
            return;
        }
        String text = label == null ? String.valueOf(stack.m_41613_()) : label;
        pose.m_85836_();
        pose.m_252880_(0.0F, 0.0F, 200.0F);
        m_280056_(font, text, x + 19 - 2 - font.m_92895_(text), y + 6 + 3, 16777215, true);
        pose.m_85849_();
    }
}
