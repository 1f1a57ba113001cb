// Stand-in for Minecraft's Component: literal or translatable text; until a language is loaded, a translation shows its key.
package net.minecraft.network.chat;

import java.util.Arrays;

public final class Component {
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) { this.text = text; this.args = args; }

    public static Component m_237113_(String text) { return new Component(text, null); }
    public static Component m_237119_() { return m_237113_(""); }
    public static Component m_237115_(String key) { return m_237110_(key); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public String m_6111_() { return text; }

    @Override public String toString() { return args == null ? "literal{" + text + "}" : "translation{" + text + ", " + Arrays.toString(args) + "}"; }
}
