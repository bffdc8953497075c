/*
 * Defines a tablet item that works in the branch taken when level.f_46443_ is false. There it lets
 * a player use the tablet only if their passport_role string is exactly police. It then sends that
 * player an OpenTabletScreenMessage over FederationPassport.NETWORK, so the screen is opened from
 * the packet.
 */
package com.wellania.passport.item;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.network.OpenTabletScreenMessage;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public class TabletItem extends Item {
    
    public TabletItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            // Check if player is police
            String role = player.getPersistentData().m_128461_("passport_role");
            // Comparing from the constant side means only the exact string police passes. Anything
            // else, empty included, gets a message, and the early return skips the packet.
            if (!"police".equals(role)) {
                player.m_213846_(Component.m_237115_("item.feds_passport.tablet.no_permission"));
                return InteractionResultHolder.m_19100_(itemstack);
            }
            
            // Send packet to open client-side screen
            FederationPassport.NETWORK.send(
                PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), 
                new OpenTabletScreenMessage()
            );
        }
        
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
}
