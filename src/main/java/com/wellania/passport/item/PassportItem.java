/*
 * Defines a passport item whose filled state lives in a feds_passport:passport compound inside the
 * stack's tag. On use, the client branch opens PassportViewScreen for a filled stack or shows an
 * action-bar message for a blank one. The static helpers let other code test, read and write that
 * compound. The displayed name also switches to a filled-passport key once the compound is
 * present.
 */
package com.wellania.passport.item;

import com.wellania.passport.client.screen.PassportViewScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PassportItem extends Item {
    
    public PassportItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        
        // Only handle the passport on the client side
        if (level.f_46443_) {
            openPassportScreen(itemstack);
        }
        
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
    
    /**
     * Kept in its own client-only method because it reaches Minecraft client classes, and it is
     * called only from the client branch of m_7203_.
     */
    @OnlyIn(Dist.CLIENT)
    private void openPassportScreen(ItemStack itemstack) {
        CompoundTag tag = itemstack.m_41783_();
        if (tag != null && tag.m_128441_("feds_passport:passport")) {
            // Filled passport - open view screen
            Minecraft.m_91087_().m_91152_(new PassportViewScreen(itemstack));
        } else {
            // Blank passport - show message in the action bar
            Minecraft.m_91087_().f_91074_.m_5661_(
                Component.m_237115_("item.feds_passport.blank_passport.tooltip"), 
                true
            );
        }
    }
    
    // Method to check if this passport is filled
    public static boolean isFilled(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("feds_passport:passport");
    }
    
    // Method to get passport data
    public static CompoundTag getPassportData(ItemStack stack) {
        // Returns null rather than an empty compound when the stack is blank, so callers must
        // check for null before reading fields.
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("feds_passport:passport")) {
            return tag.m_128469_("feds_passport:passport");
        }
        return null;
    }
    
    // Method to set passport data
    public static void setPassportData(ItemStack stack, CompoundTag data) {
        // Uses the same key that isFilled, getPassportData and openPassportScreen look up, so all
        // of them agree on what a filled passport is.
        stack.m_41784_().m_128365_("feds_passport:passport", data);
    }
    
    @Override
    public Component m_7626_(ItemStack stack) {
        // The name depends on the tag rather than the item, so the same item shows either name
        // depending on the stack.
        if (isFilled(stack)) {
            return Component.m_237115_("item.feds_passport.filled_passport");
        }
        return super.m_7626_(stack);
    }
}
