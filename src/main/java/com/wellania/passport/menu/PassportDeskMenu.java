package com.wellania.passport.menu;

import com.wellania.passport.FederationPassport;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu shared by the passport writer and the craft passport table: slot 0 is the block entity's
 * passport slot, beside the passport slot label; slots 1 to 27 the player's inventory and 28 to 36
 * the hotbar, below the form. Every slot is moved right by shiftX.
 */
public abstract class PassportDeskMenu<T extends BlockEntity> extends AbstractContainerMenu {
    private final T blockEntity;
    private final ItemStackHandler itemHandler;

    protected PassportDeskMenu(MenuType<?> type, int windowId, Inventory inventory, T blockEntity, ItemStackHandler itemHandler, int shiftX) {
        super(type, windowId);
        this.blockEntity = blockEntity;
        this.itemHandler = itemHandler;
        this.m_38897_(new SlotItemHandler(itemHandler, 0, 152 + shiftX, 88));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inventory, 9 + row * 9 + col, 8 + shiftX + col * 18, 198 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 8 + shiftX + col * 18, 256));
        }
    }

    public T getBlockEntity() {
        return blockEntity;
    }

    // A blank US passport in the slot switches the form to Latin letters; anything else,
    // including an empty slot, keeps it Russian.
    public boolean isRussianPassport() {
        return itemHandler.getStackInSlot(0).m_41720_() != FederationPassport.US_PASSPORT_EMPTY.get();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean moved = index == 0 ? this.m_38903_(stack, 1, 37, true) : this.m_38903_(stack, 0, 1, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_9236_().m_7702_(blockEntity.m_58899_()) == blockEntity;
    }
}
