// Stand-in for Minecraft's KeyMapping: a named key binding that counts its presses once registered.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.fml.ModLoader;

public class KeyMapping {
    public InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Key key, String category) { this.key = key; }

    public static void m_90835_(InputConstants.Key key) { for (KeyMapping k : ModLoader.keyMappings.mappings) if (k.key.equals(key)) k.clickCount++; }
    public boolean m_90859_() { if (clickCount == 0) return false; clickCount--; return true; }
}
