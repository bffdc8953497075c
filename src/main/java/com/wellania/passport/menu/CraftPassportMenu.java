package com.wellania.passport.menu;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.block.entity.CraftPassportTableBlockEntity;

import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the craft passport table. The panel is 50 px wider on the left for the uuid buttons, so
 * every slot is shifted 50 to the right.
 */
public class CraftPassportMenu extends PassportDeskMenu<CraftPassportTableBlockEntity> {

    public CraftPassportMenu(int windowId, Inventory inventory, CraftPassportTableBlockEntity blockEntity) {
        super(FederationPassport.CRAFT_PASSPORT_TABLE_MENU.get(), windowId, inventory, blockEntity, blockEntity.getItemHandler(), 50);
    }
}
