// Stand-in for Minecraft's CycleButton: a button that steps through values and shows "label: value".
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component label, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.label = label; this.builder = builder; this.onValueChange = onValueChange; value = builder.initial;
        m_93666_(message());
    }

    public static Builder<Boolean> m_168916_(boolean initial) { return new Builder<>(List.of(true, false), initial, v -> Component.m_237115_(v ? "options.on" : "options.off")); }

    private Component message() { return Component.m_237110_("options.generic_value", label, builder.display.apply(value)); }
    /**
     * This stub always steps forward, while Minecraft steps back through the values when Shift is
     * held.
     */
    @Override public void m_5716_(double mx, double my) {
        value = builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size());
        m_93666_(message());
        onValueChange.m_168965_(this, value);
    }

    public interface OnValueChange<T> { void m_168965_(CycleButton<T> button, T value); }

    public record Builder<T>(List<T> values, T initial, Function<T, Component> display) {
        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) { return new CycleButton<>(x, y, width, height, label, this, onValueChange); }
    }
}
