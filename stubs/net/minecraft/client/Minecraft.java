// Stand-in for Minecraft 1.20.1 (not the real game): the client, its player and its screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Replaces the open screen (null closes it) and lays the new one out in a 640 x 360 window. */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        f_91080_ = screen;
        if (old != null) {
            old.m_7861_();
        }
        if (screen != null) {
            screen.m_6575_(this, 640, 360);
        }
    }
}
