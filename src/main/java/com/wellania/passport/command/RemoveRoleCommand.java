/*
 * Registers a removerole command that takes one player. It calls m_128473_ with the passport_role
 * key on that player's persistent data, reports success to the source, and sends the player a
 * notification.
 */
package com.wellania.passport.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class RemoveRoleCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("removerole")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(RemoveRoleCommand::execute)));
    }
    
    private static int execute(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer targetPlayer = EntityArgument.m_91474_(context, "player");
            CompoundTag playerData = targetPlayer.getPersistentData();
            
            // No check is made that a role was present first. Running this on a player with no
            // role still reports success and still notifies them.
            playerData.m_128473_("passport_role");
            
            context.getSource().m_288197_(() -> 
                Component.m_237110_("command.removerole.success", targetPlayer.m_7755_().getString()), true);
            
            targetPlayer.m_213846_(Component.m_237115_("command.removerole.notify"));
            
            // Returns 1 after both messages are sent. Returns 0 only when an exception is caught,
            // after its message is shown to the source.
            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("Failed to remove role: " + e.getMessage()));
            return 0;
        }
    }
}
