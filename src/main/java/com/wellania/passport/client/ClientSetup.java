/*
 * On the client's mod event bus, handles FMLClientSetupEvent by passing MenuScreens.m_96206_ two
 * pairs. Each pair is a menu type from FederationPassport and a factory that builds the matching
 * screen, PassportEditScreen or CraftPassportScreen, from menu, inventory and title.
 */
package com.wellania.passport.client;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.client.screen.CraftPassportScreen;
import com.wellania.passport.client.screen.PassportEditScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "feds_passport", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers both calls to a queued task on the main thread, instead of running
        // them on the parallel setup thread that delivers the event.
        event.enqueueWork(() -> {
            // Регистрируем экран редактирования паспорта
            MenuScreens.m_96206_(FederationPassport.PASSPORT_WRITER_MENU.get(),
                    (menu, inventory, title) -> new PassportEditScreen(menu, inventory, title));
                    
            // Регистрируем экран стола для создания паспортов
            MenuScreens.m_96206_(FederationPassport.CRAFT_PASSPORT_TABLE_MENU.get(),
                    (menu, inventory, title) -> new CraftPassportScreen(menu, inventory, title));
        });
    }
}
