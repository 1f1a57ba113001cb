// Stand-in for Minecraft's Window: the game window, its GUI size and the keys held down in it.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class Window {
    public final Set<Integer> keysDown = new HashSet<>();

    public long m_85439_() { return 1L; }
    public int m_85445_() { return 854; }
    public int m_85446_() { return 480; }

    public void key(int key, boolean down) {
        if (!down) keysDown.remove(key);
        else if (keysDown.add(key) && Minecraft.m_91087_().f_91080_ == null) KeyMapping.m_90835_(new InputConstants.Key(key));
    }
}
