package com.wellania.passport.menu;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.block.entity.PassportWriterBlockEntity;

import net.minecraft.world.entity.player.Inventory;

/** Menu of the passport writer, laid out from the panel's left edge. */
public class PassportWriterMenu extends PassportDeskMenu<PassportWriterBlockEntity> {

    public PassportWriterMenu(int windowId, Inventory inventory, PassportWriterBlockEntity blockEntity) {
        super(FederationPassport.PASSPORT_WRITER_MENU.get(), windowId, inventory, blockEntity, blockEntity.getItemHandler(), 0);
    }
}
