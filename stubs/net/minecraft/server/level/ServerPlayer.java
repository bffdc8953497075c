// Stand-in for Minecraft 1.20.1 (not the real game): a player on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, String name, Inventory inventory) {
        super(level, name, inventory);
    }
}
