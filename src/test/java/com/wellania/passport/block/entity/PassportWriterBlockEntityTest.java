/*
 * Saves a writer holding a named US blank into a tag with m_183515_, then loads that tag into a
 * second block entity with m_142466_. It checks that the same item and its passport data come back
 * and that the slot is kept under the key inventory.
 */
package com.wellania.passport.block.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.Session;
import com.wellania.passport.item.PassportItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class PassportWriterBlockEntityTest {

    @Test
    void theWriterKeepsItsSlotThroughSaveAndLoadUnderTheInventoryKey() {
        // The Session is built and dropped, because only the game it starts is needed before the
        // registry objects below are fetched.
        new Session("Officer");
        BlockState state = FederationPassport.PASSPORT_WRITER_BLOCK.get().m_49966_();
        PassportWriterBlockEntity saved = new PassportWriterBlockEntity(new BlockPos(0, 64, 0), state);
        ItemStack passport = new ItemStack(FederationPassport.US_PASSPORT_EMPTY.get());
        CompoundTag data = new CompoundTag();
        data.m_128359_("fullName", "Smith John");
        PassportItem.setPassportData(passport, data);
        saved.getItemHandler().setStackInSlot(0, passport);

        CompoundTag tag = new CompoundTag();
        saved.m_183515_(tag);
        assertTrue(tag.m_128441_("inventory"));
        PassportWriterBlockEntity loaded = new PassportWriterBlockEntity(new BlockPos(0, 64, 0), state);
        loaded.m_142466_(tag);
        ItemStack back = loaded.getItemHandler().getStackInSlot(0);
        // assertSame checks that the item itself survived, not just an equal-looking stack.
        assertSame(FederationPassport.US_PASSPORT_EMPTY.get(), back.m_41720_());
        assertEquals("Smith John", PassportItem.getPassportData(back).m_128461_("fullName"));
    }
}
