package com.wellania.passport.network;

import com.wellania.passport.client.screen.TabletScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client signal, sent after the server has checked the police role, to open the tablet
 * screen on the client. It carries no data.
 */
public class OpenTabletScreenMessage {

    public OpenTabletScreenMessage() {
    }

    public OpenTabletScreenMessage(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(TabletScreen::openForPlayer);
        context.get().setPacketHandled(true);
    }
}
