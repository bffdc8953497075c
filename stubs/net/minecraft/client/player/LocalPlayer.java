// Stand-in for Minecraft 1.20.1 (not the real game): you, on the client, beside your ServerPlayer.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /** The server's side of this player (the host's link, standing in for the connection). */
    public final ServerPlayer serverPlayer;

    public LocalPlayer(Level level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_7755_().getString(), serverPlayer.m_150109_());
        this.serverPlayer = serverPlayer;
    }

    /** Closes the open menu on both sides; a carried stack goes back into the inventory. */
    public void m_6915_() {
        if (f_36096_ != null && !f_36096_.m_142621_().m_41619_()) {
            m_150109_().m_36054_(f_36096_.m_142621_());
        }
        f_36096_ = null;
        serverPlayer.f_36096_ = null;
    }
}
