// Stand-in for Minecraft's GuiGraphics: the 2D drawing surface of screens.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280653_(Font font, Component text, int x, int y, int color) {}
}
