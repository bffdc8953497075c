// Stand-in for Minecraft 1.20.1 (not the real game): draws nothing, records each call as a line
// of text; one-pixel fills are summed per colour with their bounding box.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final List<String> lines = new ArrayList<>();
    /** Per colour: count, min x, min y, max x, max y of one-pixel fills. */
    private final Map<Integer, int[]> pixels = new TreeMap<>();
    private int offsetX;
    private int offsetY;

    /** Moves later drawing by dx, dy, as the pose's translate does. */
    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean present = GuiGraphics.class.getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()) != null;
        add("texture %s at %d,%d %dx%d%s", texture, x + offsetX, y + offsetY, width, height, present ? "" : " (missing)");
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        add("text '%s' at %d,%d #%06X", text.getString(), x + offsetX, y + offsetY, color & 0xFFFFFF);
        // Assumes six pixels per character; the game measures text with the font's glyph widths.
        return x + text.getString().length() * 6;
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        add("text '%s' centred at %d,%d #%06X", text.getString(), centerX + offsetX, y + offsetY, color & 0xFFFFFF);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int x = x1 + offsetX;
        int y = y1 + offsetY;
        if (x2 - x1 == 1 && y2 - y1 == 1) {
            int[] box = pixels.computeIfAbsent(color, c -> new int[] {0, x, y, x, y});
            box[0]++;
            box[1] = Math.min(box[1], x);
            box[2] = Math.min(box[2], y);
            box[3] = Math.max(box[3], x);
            box[4] = Math.max(box[4], y);
        } else {
            add("fill %d,%d to %d,%d #%08X", x, y, x2 + offsetX, y2 + offsetY, color);
        }
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        add("widget at %d,%d %dx%d #%08X", x + offsetX, y + offsetY, width, height, color);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        add("slot at %d,%d: %s", x + offsetX, y + offsetY, stack.m_41619_() ? "empty" : stack.m_41720_().id + " '" + stack.m_41786_().getString() + "'");
    }

    private void add(String format, Object... args) {
        lines.add(String.format(format, args));
    }

    @Override
    public String toString() {
        List<String> out = new ArrayList<>(lines);
        pixels.forEach((color, box) -> out.add(String.format("pixels #%08X x%d within %d,%d to %d,%d", color, box[0], box[1], box[2], box[3], box[4])));
        return String.join("\n", out);
    }
}
