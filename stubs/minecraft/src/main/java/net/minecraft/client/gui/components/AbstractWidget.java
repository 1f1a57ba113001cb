// Stand-in for Minecraft's AbstractWidget: a rectangle on a screen with a message and a tooltip that reacts to clicks and drags.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int x, y, width, height;
    public boolean f_93623_ = true;
    private Component message;
    public Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }

    public Component m_6035_() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    public boolean m_5953_(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }
    /**
     * Unlike Minecraft, a click here plays no sound and ignores visibility; only the left button,
     * the active flag and the bounds decide.
     */
    public boolean m_6375_(double mx, double my, int button) { if (button != 0 || !f_93623_ || !m_5953_(mx, my)) return false; m_5716_(mx, my); return true; }
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) { if (button != 0 || !f_93623_) return false; m_7212_(mx, my, dx, dy); return true; }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0); }
    public void m_5716_(double mx, double my) {}
    protected void m_7212_(double mx, double my, double dx, double dy) {}
}
