/*
 * Registers a getrole command that takes one player argument and reports the role stored under
 * passport_role in that player's persistent data. register builds the command tree and points it
 * at execute. execute reads the string and sends one of three translated replies: no role, a known
 * role with its display name, or a stored name that Role.fromString does not recognise.
 */
package com.wellania.passport.command;

import com.wellania.passport.Role;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class GetRoleCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("getrole")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(GetRoleCommand::execute)));
    }
    
    /**
     * Returns 1 whenever a reply was sent, including the no-role and unrecognised cases. Returns 0
     * only when an exception is caught, and then shows its message to the source.
     */
    private static int execute(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer targetPlayer = EntityArgument.m_91474_(context, "player");
            CompoundTag playerData = targetPlayer.getPersistentData();
            
            String roleName = playerData.m_128461_("passport_role");
            
            // An empty string is read as no role, so fromString is never called on it.
            if (roleName.isEmpty()) {
                context.getSource().m_288197_(() -> 
                    Component.m_237110_("command.getrole.no_role", targetPlayer.m_7755_().getString()), false);
            } else {
                Role role = Role.fromString(roleName);
                if (role != null) {
                    context.getSource().m_288197_(() -> 
                        Component.m_237110_("command.getrole.success", 
                            targetPlayer.m_7755_().getString(), role.getDisplayName()), false);
                } else {
                    // A non-empty name that fromString rejects by returning null is echoed back
                    // raw, so the bad stored value can be seen.
                    context.getSource().m_288197_(() -> 
                        Component.m_237110_("command.getrole.invalid_stored", 
                            targetPlayer.m_7755_().getString(), roleName), false);
                }
            }
            
            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("Failed to get role: " + e.getMessage()));
            return 0;
        }
    }
}
