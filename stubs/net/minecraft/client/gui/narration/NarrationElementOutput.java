// Stand-in for Minecraft 1.20.1 (not the real game): what a widget tells the narrator.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
