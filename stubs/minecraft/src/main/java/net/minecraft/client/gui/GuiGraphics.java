// Stand-in for Minecraft's GuiGraphics: the 2D drawing surface of screens; it keeps the text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) { texts.add(text.m_6111_()); }
}
