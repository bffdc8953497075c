/*
 * Defines a US passport variant. It reuses PassportItem's tag key and static helpers but opens
 * USPassportViewScreen and uses its own blank message and filled name.
 */
package com.wellania.passport.item;

import com.wellania.passport.client.screen.USPassportViewScreen;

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

public class USPassportItem extends PassportItem {
    
    public USPassportItem(Item.Properties properties) {
        super(properties);
    }
    
    /**
     * Overridden even though its body matches the parent's, because openPassportScreen is private
     * in both classes. The inherited m_7203_ would call PassportItem's version and open the non-US
     * screen.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        
        // Only handle the passport on the client side
        if (level.f_46443_) {
            openPassportScreen(itemstack);
        }
        
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
    
    @OnlyIn(Dist.CLIENT)
    private void openPassportScreen(ItemStack itemstack) {
        CompoundTag tag = itemstack.m_41783_();
        if (tag != null && tag.m_128441_("feds_passport:passport")) {
            // Filled US passport - open US view screen
            Minecraft.m_91087_().m_91152_(new USPassportViewScreen(itemstack));
        } else {
            // Blank passport - show message in the action bar
            Minecraft.m_91087_().f_91074_.m_5661_(
                Component.m_237115_("item.feds_passport.blank_us_passport.tooltip"), 
                true
            );
        }
    }
    
    @Override
    public Component m_7626_(ItemStack stack) {
        // isFilled is PassportItem's static helper, so both kinds count as filled by the same
        // compound. A blank stack goes to PassportItem's m_7626_, whose own isFilled check also
        // fails, so it defers on to Item.
        if (isFilled(stack)) {
            return Component.m_237115_("item.feds_passport.filled_us_passport");
        }
        return super.m_7626_(stack);
    }
}
