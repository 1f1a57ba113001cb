// Stand-in for Minecraft's Component: literal text, or a translation key whose en_us text is formatted with its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;
import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) { this.text = text; this.args = args; }

    public static Component m_237113_(String text) { return new Component(text, null); }
    public static Component m_237119_() { return m_237113_(""); }
    public static Component m_237115_(String key) { return m_237110_(key); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public String m_6111_() {
        if (args == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.m_6111_() : String.valueOf(a)).toArray();
        // The game parses only %s, %n$s and %% itself; here String.format takes the whole text.
        try { return String.format(Locale.ROOT, Language.getInstance().getOrDefault(text), shown); } catch (IllegalFormatException e) { return text; }
    }
}
