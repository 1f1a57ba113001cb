package de.seldatra.mcg.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

/**
 * Key binding that opens the MCG config screen, plus a fixed Ctrl+Alt+Shift+G chord that does the same.
 */
public final class McgKeyMappings {

    private static final String CATEGORY = "key.categories.mcg";
    private static final KeyMapping OPEN_CONFIG = new KeyMapping("key.mcg.open_config",
            KeyConflictContext.IN_GAME, InputConstants.f_84822_, CATEGORY);

    /**
     * Remembers whether the chord was down last tick, so holding it opens the screen once instead
     * of on every tick.
     */
    private static boolean defaultChordWasDown;

    private McgKeyMappings() {}

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_CONFIG);
    }

    public static void handleClientTick() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            // Cleared here so the chord state starts fresh once a player is in the world
            // again.
            defaultChordWasDown = false;
            return;
        }

        boolean mappedKeyPressed = false;
        while (OPEN_CONFIG.m_90859_()) mappedKeyPressed = true;

        // While a screen is open the chord reads as up, so a chord still held once the screen
        // closes counts as a new press.
        boolean defaultChordDown = minecraft.f_91080_ == null && isDefaultChordDown(minecraft);
        boolean defaultChordPressed = defaultChordDown && !defaultChordWasDown;
        defaultChordWasDown = defaultChordDown;

        // Clicks drained while a screen is open are dropped rather than kept for later.
        if (minecraft.f_91080_ == null && (mappedKeyPressed || defaultChordPressed)) {
            minecraft.m_91152_(new McgConfigScreen(null));
        }
    }

    private static boolean isDefaultChordDown(Minecraft minecraft) {
        long window = minecraft.m_91268_().m_85439_();
        return InputConstants.m_84830_(window, GLFW.GLFW_KEY_G)
                && eitherKeyDown(window, GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_KEY_RIGHT_CONTROL)
                && eitherKeyDown(window, GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_RIGHT_ALT)
                && eitherKeyDown(window, GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    private static boolean eitherKeyDown(long window, int leftKey, int rightKey) {
        return InputConstants.m_84830_(window, leftKey) || InputConstants.m_84830_(window, rightKey);
    }
}
