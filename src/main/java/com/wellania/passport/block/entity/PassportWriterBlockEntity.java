/*
 * Holds the passport writer's single slot, which takes only blank passports that are not yet
 * filled. PassportWriterMenu gets this entity when the block is opened, other blocks reach the
 * slot through the item-handler capability, and its contents are written to and read from the
 * inventory key of the block's tag.
 */
package com.wellania.passport.block.entity;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.item.PassportItem;
import com.wellania.passport.menu.PassportWriterMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PassportWriterBlockEntity extends BlockEntity implements MenuProvider {

    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        // Both conditions must hold: the item is one of the two blank passports and
        // PassportItem.isFilled is false, so a filled passport cannot be put back in to be written
        // again.
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Только пустые паспорта
            return (stack.m_41720_() == FederationPassport.PASSPORT_EMPTY.get() ||
                    stack.m_41720_() == FederationPassport.US_PASSPORT_EMPTY.get()) &&
                    !PassportItem.isFilled(stack);
        }
    };

    /**
     * Shares the one handler with the menu and capability callers; invalidating it in
     * invalidateCaps stops holders from using a removed block's slot.
     */
    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);

    public PassportWriterBlockEntity(BlockPos pos, BlockState state) {
        super(FederationPassport.PASSPORT_WRITER_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.feds_passport.passport_writer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Server-side menu on this entity; the client's copy is built by the registered factory
        // from the position sent on opening.
        return new PassportWriterMenu(id, inventory, this);
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The slot is offered on every side, null included, and any other capability falls through
        // to the parent.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        // Restores the slot from the inventory key written by the save method above; both must use
        // the same key for the item to survive a reload.
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
    }

    /**
     * Gives callers the handler itself, so the menu and messages act on the same stored stack.
     */
    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PassportWriterBlockEntity be) {
    }
}
