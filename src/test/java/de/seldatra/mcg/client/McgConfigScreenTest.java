/*
 * Drives the config screen through a client with a joined player. Holding a key chord or the
 * registered key mapping opens the screen, its rows and sliders write McgConfig values at once,
 * and Done saves them to Host.CONFIG. Widgets are looked up by label prefix and worked through the
 * screen's mouse handlers at computed coordinates. After each test, leave() releases the chord,
 * closes any screen, advances the client and resets the config so no state carries over.
 */
package de.seldatra.mcg.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import de.seldatra.mcg.Host;
import de.seldatra.mcg.config.McgConfig;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class McgConfigScreenTest {
    /**
     * Control, Alt, Shift and G; hold presses all four in this order and only then calls m_91398_
     * once.
     */
    private static final int[] CHORD = {GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_G};
    private final Minecraft client = new Minecraft();

    { client.joinWorld(Host.player(Host.level())); }

    @AfterEach
    void leave() throws Exception {
        // Releasing every chord key first keeps a still-held chord from reopening the screen
        // during the next test.
        for (int key : CHORD) client.m_91268_().key(key, false);
        client.m_91152_(null);
        client.m_91398_();
        Host.resetConfig();
    }

    @Test
    void chordOpensTheScreenOnceAndItsRowsWriteTheConfigThatDoneSaves() throws Exception {
        hold(CHORD);
        Screen screen = client.f_91080_;
        assertInstanceOf(McgConfigScreen.class, screen);
        client.m_91398_();
        // A further m_91398_ while the chord is still held keeps the same screen instance, so one
        // press opens it only once.
        assertSame(screen, client.f_91080_);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals("MCG Config", graphics.texts.get(0));
        assertTrue(graphics.texts.containsAll(List.of("Page 1 of 7", "Enable Gore: ON", "Trauma Multiplier: 1.0", "Done")), graphics.texts::toString);
        // Rendering with the pointer one pixel inside the Enable Gore row adds that row's tooltip
        // to the drawn texts.
        screen.m_88315_(graphics, widget("Enable Gore").x + 1, widget("Enable Gore").y + 1, 0);
        assertTrue(graphics.texts.contains("Master switch for severing, blood, and altered mob movement."), graphics.texts::toString);

        click(widget("Enable Gore"));
        // With the 0.1 to 10 range the slider test shows, 30% of the track lands near 0.1 + 0.3 ×
        // 9.9 = 3.07, and the slider's step brings it to the 3.1 asserted below.
        drag(widget("Trauma Multiplier"), 0.3);
        assertFalse(McgConfig.ENABLE_GORE.get());
        assertEquals(3.1, McgConfig.TRAUMA_MULTIPLIER.get());
        click(widget("Done"));
        assertNull(client.f_91080_);
        String saved = Files.readString(Host.CONFIG);
        assertTrue(saved.contains("enableGore = false") && saved.contains("traumaMultiplier = 3.1"), saved);
    }

    @Test
    void chordWaitsWhileAnotherScreenIsOpenAndTheBoundKeyOpensToo() {
        // While any other screen is open the chord does nothing; the press takes effect once that
        // screen closes and m_91398_ runs again.
        Screen other = new Screen(Component.m_237113_("other")) {};
        client.m_91152_(other);
        hold(CHORD);
        assertSame(other, client.f_91080_);
        client.m_91152_(null);
        client.m_91398_();
        assertInstanceOf(McgConfigScreen.class, client.f_91080_);

        client.m_91152_(null);
        // Binds the mod's first key mapping to key code 79, presses it, then sets the binding back
        // to InputConstants.f_84822_ before the release, so the screen must already have opened on
        // the press.
        KeyMapping open = ModLoader.keyMappings.mappings.get(0);
        open.key = new InputConstants.Key(79);
        hold(79);
        open.key = InputConstants.f_84822_;
        client.m_91268_().key(79, false);
        assertInstanceOf(McgConfigScreen.class, client.f_91080_);
    }

    @Test
    void forceRowsStayInactiveUntilForceSeveringIsOn() {
        hold(CHORD);
        click(widget("Next"));
        click(widget("Next"));
        // Clicking the row while it is inactive must leave its value at 0.8.
        click(widget("Sword Multiplier"));
        assertFalse(widget("Sword Multiplier").f_93623_);
        assertEquals(0.8, McgConfig.SWORD_SEVERING_MULTIPLIER.get());
        click(widget("Force Based Severing"));
        assertTrue(McgConfig.FORCE_BASED_SEVERING.get() && widget("Sword Multiplier").f_93623_);
    }

    @Test
    void pagesStopAtBothEnds() {
        hold(CHORD);
        assertFalse(widget("Previous").f_93623_);
        // With seven pages, six Next clicks reach the last one, where Next turns inactive and that
        // page's Polar Bears row is active.
        for (int i = 0; i < 6; i++) click(widget("Next"));
        assertFalse(widget("Next").f_93623_);
        assertTrue(widget("Previous").f_93623_ && widget("Polar Bears").f_93623_);
    }

    @Test
    void resetRestoresEveryDefault() throws Exception {
        // Moves every config value off its default before opening the screen, so Reset has
        // something to undo in each.
        for (Field f : McgConfig.class.getFields()) if (f.get(null) instanceof ForgeConfigSpec.ConfigValue<?> v) change(v);
        hold(CHORD);
        click(widget("Reset"));
        for (Field f : McgConfig.class.getFields())
            if (f.get(null) instanceof ForgeConfigSpec.ConfigValue<?> v) assertEquals(v.getDefault(), v.get(), f.getName());
    }

    @Test
    void slidersSnapToTheirStepAndStayInTheirRange() {
        hold(CHORD);
        // Fractions past either end of the track clamp: 1.5 gives the maximum 10.0 and -1 the
        // minimum 0.1.
        drag(widget("Trauma Multiplier"), 1.5);
        assertEquals(10.0, McgConfig.TRAUMA_MULTIPLIER.get());
        drag(widget("Trauma Multiplier"), -1);
        assertEquals(0.1, McgConfig.TRAUMA_MULTIPLIER.get());
        // The same 0.1234 of the track snaps to 25 here and to 0.125 on the second page's armor
        // drop chance slider.
        drag(widget("Blood Particles"), 0.1234);
        assertEquals(25, McgConfig.BLOOD_PARTICLES.get());
        click(widget("Next"));
        drag(widget("Armor Drop Chance"), 0.1234);
        assertEquals(0.125, McgConfig.SEVERED_ARMOR_DROP_CHANCE.get());
    }

    @Test
    void valuesShowAsDecimalsTicksWithSecondsPercentAndMultipliers() {
        hold(CHORD);
        assertEquals("Limb Damage Cap: 2.0", text(widget("Limb Damage Cap")));
        assertEquals("Corpse Lifetime: 400 ticks (20.0 s)", text(widget("Corpse Lifetime")));
        click(widget("Next"));
        assertEquals("Held Item Drop Chance: 8.5%", text(widget("Held Item Drop Chance")));
        click(widget("Next"));
        assertEquals("Axe Multiplier: 1.45x", text(widget("Axe Multiplier")));
    }

    private void hold(int... keys) {
        for (int key : keys) client.m_91268_().key(key, true);
        client.m_91398_();
    }

    /**
     * Takes the first widget whose message starts with the label; orElseThrow fails the test when
     * none matches, and an earlier row whose label shares the prefix would be picked first.
     */
    private AbstractWidget widget(String label) { return client.f_91080_.widgets.stream().filter(w -> text(w).startsWith(label)).findFirst().orElseThrow(); }

    private static String text(AbstractWidget widget) { return widget.m_6035_().m_6111_(); }

    /**
     * Clicks the middle of the widget through the screen's m_6375_ handler.
     */
    private void click(AbstractWidget widget) { client.f_91080_.m_6375_(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0, 0); }

    /**
     * Clicks the slider, then sends m_7979_ at the given fraction of the track between 4-pixel
     * insets; e.g. width 150 and fraction 0.3 put the pointer at x + 4 + 0.3 × 142 = x + 46.6.
     */
    private void drag(AbstractWidget slider, double fraction) {
        click(slider);
        client.f_91080_.m_7979_(slider.x + 4 + fraction * (slider.width - 8), slider.y + 1, 0, 1, 0);
    }

    /**
     * Flips a Boolean default, adds one to an Integer default and halves any other default, which
     * is cast to Double; any other value type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> void change(ForgeConfigSpec.ConfigValue<T> v) {
        Object d = v.getDefault();
        v.set((T) (d instanceof Boolean b ? (Object) !b : d instanceof Integer i ? (Object) (i + 1) : (Object) ((Double) d / 2)));
    }
}
