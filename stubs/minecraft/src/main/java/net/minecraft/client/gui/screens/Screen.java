// Stand-in for Minecraft's Screen: a titled GUI page that builds its widgets on init, draws them with the tooltip of the one under the mouse and passes clicks and drags to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    public final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) { f_96541_ = minecraft; f_96547_ = minecraft.f_91062_; f_96543_ = width; f_96544_ = height; m_232761_(); }
    protected void m_7856_() {}
    protected void m_232761_() { widgets.clear(); focused = null; m_7856_(); }
    protected <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }
    public void m_7379_() { f_96541_.m_91152_(null); }
    public boolean m_7043_() { return true; }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) w.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Tooltips here appear at once as plain text at the mouse, without Minecraft's hover delay
        // or box.
        for (AbstractWidget w : widgets) if (w.tooltip != null && w.m_5953_(mouseX, mouseY)) graphics.m_280653_(f_96547_, w.tooltip.message(), mouseX, mouseY, 0xFFFFFF);
    }
    /**
     * The body is empty in this stub, while Minecraft fills in the background behind the screen.
     */
    public void m_280273_(GuiGraphics graphics) {}
    public boolean m_6375_(double mx, double my, int button) { for (AbstractWidget w : widgets) if (w.m_6375_(mx, my, button)) { focused = w; return true; } return false; }
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) { return focused != null && focused.m_7979_(mx, my, button, dx, dy); }
}
