// Stand-in for Forge 47 (not the real Forge): opens a menu on the server and its screen on the
// client, which reads the block position back from the buffer.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextWindowId = 1;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int windowId = nextWindowId++;
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        FriendlyByteBuf data = new FriendlyByteBuf();
        data.m_130064_(pos);
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        AbstractContainerMenu clientMenu = menu.m_6772_().create(windowId, client.m_150109_(), data);
        Minecraft.m_91087_().m_91152_(MenuScreens.create(clientMenu, client.m_150109_(), provider.m_5446_()));
        player.f_36096_ = menu;
        client.f_36096_ = clientMenu;
    }
}
