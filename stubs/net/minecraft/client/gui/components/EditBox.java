// Stand-in for Minecraft 1.20.1 (not the real game): a text field; typed text is kept only when
// the whole new value passes the filter and the length limit. Backspace (259) deletes.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    public String m_94155_() {
        return value;
    }

    /**
     * Appends at the end with no cursor and rejects an over-long value; the game inserts at the
     * cursor and cuts the text to fit.
     */
    @Override
    public boolean m_5534_(char character, int modifiers) {
        String next = value + character;
        if (next.length() <= maxLength && filter.test(next)) {
            value = next;
        }
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 259 && !value.isEmpty() && filter.test(value.substring(0, value.length() - 1))) {
            value = value.substring(0, value.length() - 1);
            return true;
        }
        return false;
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280637_(m_252754_(), m_252907_(), f_93618_, f_93619_, 0xFFA0A0A0);
        guiGraphics.m_280614_(font, Component.m_237113_(value), m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, 0xE0E0E0, true);
    }

    @Override
    protected void m_168797_(NarrationElementOutput narrationElementOutput) {
    }
}
