/*
 * Records a freehand signature as mouse strokes and draws it back. Pressing button 0 inside the
 * widget starts currentStroke, drags append points to it, and release moves it into strokes if it
 * holds any points. Every point is stored relative to the widget's top-left corner.
 * getSignatureData and setSignatureData convert strokes to and from JSON with Gson, and the static
 * renderSignature draws such JSON at any position without an instance, scaled by 1.125; drawLine
 * rasterizes each segment one pixel at a time.
 */
package com.wellania.passport.client.screen;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class SignatureWidget extends AbstractWidget {
    private static final Gson GSON = new Gson();
    /**
     * Gson needs the full generic type to rebuild the nested lists with Point elements on read; a
     * raw List type would lose the element type.
     */
    private static final Type STROKES_TYPE = new TypeToken<List<List<Point>>>(){}.getType();
    
    /**
     * Finished strokes in drawing order; each is a list of widget-relative points.
     */
    private final List<List<Point>> strokes;
    /**
     * Stroke in progress; it is null between a release and the next press.
     */
    private List<Point> currentStroke;
    private boolean drawing;
    
    public SignatureWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.strokes = new ArrayList<>();
        this.currentStroke = null;
        this.drawing = false;
    }
    
    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // White fill over the whole widget area first, so the border and strokes drawn afterwards
        // sit on top of it.
        guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFFFFFFFF);
        
        guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 1, 0xFF000000); // Верхняя граница
        guiGraphics.m_280509_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFF000000); // Нижняя граница
        guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 1, this.m_252907_() + this.f_93619_, 0xFF000000); // Левая граница
        guiGraphics.m_280509_(this.m_252754_() + this.f_93618_ - 1, this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFF000000); // Правая граница
        
        for (List<Point> stroke : strokes) {
            // Segments join neighbouring points, so a stroke of n points draws n - 1 segments. A
            // single-point stroke, such as a click without a drag, draws nothing, though it is
            // still kept.
            for (int i = 1; i < stroke.size(); i++) {
                Point p1 = stroke.get(i - 1);
                Point p2 = stroke.get(i);
                drawLine(guiGraphics, this.m_252754_() + p1.x, this.m_252907_() + p1.y, this.m_252754_() + p2.x, this.m_252907_() + p2.y, 0xFF0000FF);
            }
        }

        // Рисуем текущую линию
        if (currentStroke != null && !currentStroke.isEmpty()) {
            for (int i = 1; i < currentStroke.size(); i++) {
                Point p1 = currentStroke.get(i - 1);
                Point p2 = currentStroke.get(i);
                drawLine(guiGraphics, this.m_252754_() + p1.x, this.m_252907_() + p1.y, this.m_252754_() + p2.x, this.m_252907_() + p2.y, 0xFF0000FF);
            }
        }
    }
    
    // Вспомогательный метод для рисования линии
    private static void drawLine(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int color) {
        // Bresenham's integer line algorithm: err tracks the distance from the ideal line and
        // decides on each step whether x, y or both advance. For (0,0) to (3,1), dx=3, dy=1 and
        // err starts at 2, and the pixels plotted are (0,0), (1,0), (2,1), (3,1).
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;
        
        while (true) {
            guiGraphics.m_280509_(x1, y1, x1 + 1, y1 + 1, color);
            
            // The exit test comes after plotting, so the end pixel is always drawn and equal
            // endpoints plot exactly one pixel.
            if (x1 == x2 && y1 == y2) break;
            
            int e2 = 2 * err;
            if (e2 > -dy) {
                err -= dy;
                x1 += sx;
            }
            if (e2 < dx) {
                err += dx;
                y1 += sy;
            }
        }
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A stroke starts only for button 0 when m_5953_ accepts the position; a fresh list
        // replaces any unfinished stroke.
        if (button == 0 && this.m_5953_(mouseX, mouseY)) {
            drawing = true;
            currentStroke = new ArrayList<>();
            addPoint((int)mouseX, (int)mouseY);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // While drawing, points are added whatever their position, so a drag that leaves the
        // widget stores coordinates that are negative or beyond its size.
        if (drawing && button == 0) {
            addPoint((int)mouseX, (int)mouseY);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (drawing && button == 0) {
            drawing = false;
            // Only non-empty strokes are committed; currentStroke is then reset so drawing no
            // longer shows it as in progress.
            if (currentStroke != null && !currentStroke.isEmpty()) {
                strokes.add(currentStroke);
            }
            currentStroke = null;
            return true;
        }
        return false;
    }
    
    private void addPoint(int x, int y) {
        if (currentStroke != null) {
            // Subtracts the widget's m_252754_ and m_252907_ values, so stored points do not
            // depend on where the widget sat on screen.
            currentStroke.add(new Point(x - this.m_252754_(), y - this.m_252907_()));
        }
    }
    
    public String getSignatureData() {
        // Only finished strokes are serialized; a stroke still being drawn is left out.
        return GSON.toJson(strokes, STROKES_TYPE);
    }
    
    public void setSignatureData(String data) {
        // Null or empty input leaves the existing strokes untouched; other input replaces them
        // with the parsed strokes. The in-progress stroke is not affected.
        if (data != null && !data.isEmpty()) {
            strokes.clear();
            strokes.addAll(GSON.fromJson(data, STROKES_TYPE));
        }
    }
    
    public void clear() {
        // Resets all drawing state, including an unfinished stroke and the drawing flag.
        strokes.clear();
        currentStroke = null;
        drawing = false;
    }
    
    public boolean isDrawing() {
        return drawing;
    }
    
    @Override
    protected void m_168797_(NarrationElementOutput narrationElementOutput) {
    }
    
    // Статический метод для отображения подписи без создания экземпляра виджета
    public static void renderSignature(GuiGraphics guiGraphics, String signatureData, int x, int y) {
        // Parses the JSON on every call; nothing is cached between calls.
        if (signatureData != null && !signatureData.isEmpty()) {
            List<List<Point>> strokes = GSON.fromJson(signatureData, STROKES_TYPE);
            
            // Рисуем все линии подписи
            for (List<Point> stroke : strokes) {
                for (int i = 1; i < stroke.size(); i++) {
                    // Each point is scaled by 1.125 from the given origin and truncated toward
                    // zero: (16, 8) becomes (18, 9), and 7 becomes 7 because 7.875 truncates. The
                    // widget's own drawing uses unscaled points.
                    Point p1 = stroke.get(i - 1);
                    Point p2 = stroke.get(i);
                    
                    // Масштабирование (если нужно, можно добавить параметр scale)
                    p1 = new Point((int)(p1.x * 1.125f), (int)(p1.y * 1.125f));
                    p2 = new Point((int)(p2.x * 1.125f), (int)(p2.y * 1.125f));
                    
                    // Рисуем линию между точками
                    drawLine(guiGraphics, x + p1.x, y + p1.y, x + p2.x, y + p2.y, 0xFF0000FF);
                }
            }
        }
    }
    
    /**
     * Widget-relative coordinate pair, used both for live strokes and for the serialized data.
     */
    public record Point(int x, int y) {}
}
