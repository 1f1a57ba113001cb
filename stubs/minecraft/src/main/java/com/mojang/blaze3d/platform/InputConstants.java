// Stand-in for Minecraft's InputConstants: key identities and whether a key is held down in the game window.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public class InputConstants {
    public static final Key f_84822_ = new Key(-1);

    public static boolean m_84830_(long window, int key) { return Minecraft.m_91087_().m_91268_().keysDown.contains(key); }

    public record Key(int value) {}
}
