/*
 * Registers a listroles command with no arguments. It walks the players returned by m_11314_ on
 * the server's m_6846_ and reports each one's passport_role. Entries are collected into a list
 * first. Then either a single no-roles message is sent, or a header followed by one line per
 * entry. Returns 1 after reporting and 0 if an exception is caught.
 */
package com.wellania.passport.command;

import com.wellania.passport.Role;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ListRolesCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("listroles")
                .requires(source -> source.m_6761_(2))
                .executes(ListRolesCommand::execute));
    }
    
    private static int execute(CommandContext<CommandSourceStack> context) {
        try {
            MinecraftServer server = context.getSource().m_81377_();
            List<ServerPlayer> players = server.m_6846_().m_11314_();
            
            List<Component> roleMessages = new ArrayList<>();
            boolean hasPlayersWithRoles = false;
            
            for (ServerPlayer player : players) {
                CompoundTag playerData = player.getPersistentData();
                String roleName = playerData.m_128461_("passport_role");
                
                // Players with an empty role are skipped without any message. So are players whose
                // stored name Role.fromString maps to null, so neither kind appears in the list.
                if (!roleName.isEmpty()) {
                    Role role = Role.fromString(roleName);
                    if (role != null) {
                        roleMessages.add(Component.m_237110_("command.listroles.entry",
                            player.m_7755_().getString(), role.getDisplayName()));
                        hasPlayersWithRoles = true;
                    }
                }
            }
            
            // The flag is set exactly when an entry is added, so it is true only when roleMessages
            // is non-empty.
            if (!hasPlayersWithRoles) {
                context.getSource().m_288197_(() -> 
                    Component.m_237115_("command.listroles.no_roles"), false);
            } else {
                context.getSource().m_288197_(() -> 
                    Component.m_237115_("command.listroles.header"), false);
                
                for (Component message : roleMessages) {
                    // Each entry is sent as its own message. message is a fresh variable on each
                    // iteration, so each lambda captures its own entry.
                    context.getSource().m_288197_(() -> message, false);
                }
            }
            
            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("Failed to list roles: " + e.getMessage()));
            return 0;
        }
    }
}
