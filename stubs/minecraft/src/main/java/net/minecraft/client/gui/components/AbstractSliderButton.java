// Stand-in for Minecraft's AbstractSliderButton: a widget holding a value in [0, 1] set by clicking or dragging along it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Only clicks and drags set the value here; Minecraft's slider also steps it with arrow keys.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) { super(x, y, width, height, message); f_93577_ = value; }

    protected abstract void m_5695_();
    protected abstract void m_5697_();
    @Override public void m_5716_(double mx, double my) { setValueFromMouse(mx); }
    @Override protected void m_7212_(double mx, double my, double dx, double dy) { setValueFromMouse(mx); }
    private void setValueFromMouse(double mx) {
        double old = f_93577_;
        f_93577_ = Math.max(0, Math.min(1, (mx - (x + 4)) / (width - 8)));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }
}
