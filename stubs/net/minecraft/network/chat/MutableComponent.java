// Stand-in for Minecraft 1.20.1 (not the real game): a component with appended siblings,
// translated through the loaded lang file when read.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

public class MutableComponent implements Component {
    /** The translations of the loaded lang file (assets/MODID/lang/en_us.json). */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private String translate() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        String template = LANGUAGE.getOrDefault(key, key);
        try {
            // String.format also honours %n, %b and the like, which make Minecraft show the
            // template unformatted.
            return String.format(template, shown);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @Override
    public String toString() {
        // Gives the shown text; Minecraft's toString gives a debug form instead.
        return getString();
    }
}
