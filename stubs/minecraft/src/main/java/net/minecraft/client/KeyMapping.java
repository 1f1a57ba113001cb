// Stand-in for Minecraft's KeyMapping: a named key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new CopyOnWriteArrayList<>();
    public final String name;
    public InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Key key, String category) { this.name = name; this.key = key; ALL.add(this); }

    public static void m_90835_(InputConstants.Key key) { for (KeyMapping k : ALL) if (k.key.equals(key)) k.clickCount++; }
    public boolean m_90859_() { if (clickCount == 0) return false; clickCount--; return true; }
}
