/*
 * Backs the craft passport table with a one-slot inventory that accepts only unfilled blank
 * passports of either kind. The same slot is exposed to neighbours through the item-handler
 * capability, handed to CraftPassportMenu when a player opens the table, and stored under the
 * inventory key of the block's tag.
 */
package com.wellania.passport.block.entity;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.item.PassportItem;
import com.wellania.passport.menu.CraftPassportMenu;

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

public class CraftPassportTableBlockEntity extends BlockEntity implements MenuProvider {

    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        // Accepts a stack only if it is one of the two blank passport items and
        // PassportItem.isFilled returns false for it, so a filled US passport is refused;
        // insertItem consults this check.
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Только пустые паспорта
            return (stack.m_41720_() == FederationPassport.PASSPORT_EMPTY.get() ||
                    stack.m_41720_() == FederationPassport.US_PASSPORT_EMPTY.get()) &&
                    !PassportItem.isFilled(stack);
        }
    };

    /**
     * Wraps the same handler the menu receives, so automation and the open menu see one slot;
     * invalidateCaps invalidates it so holders drop it when the block goes away.
     */
    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);

    public CraftPassportTableBlockEntity(BlockPos pos, BlockState state) {
        super(FederationPassport.CRAFT_PASSPORT_TABLE_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.feds_passport.craft_passport_table");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Server-side menu built directly on this entity; the client builds its copy through the
        // registered factory that finds this entity by position.
        return new CraftPassportMenu(id, inventory, this);
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Every side, including a null side, gets the same single slot; any other capability goes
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

    /**
     * The key written here must match the one read below, or a reloaded table comes back without
     * its passport.
     */
    @Override
    protected void m_183515_(CompoundTag nbt) {
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
    }

    /**
     * Returns the live handler, not a copy, so changes through it reach this entity's slot and
     * saved data.
     */
    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CraftPassportTableBlockEntity be) {
    }
}
