/*
 * Registers a setrole command that takes a player and a role word, with tab completion listing
 * every Role. execute resolves the typed word through Role.fromString and rejects unknown names
 * with an error and result 0. Otherwise it writes the role's name under passport_role in the
 * player's persistent data, the key that getrole, listroles and TabletItem read back. The source
 * and the target player are then both told of the change.
 */
package com.wellania.passport.command;

import com.wellania.passport.Role;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SetRoleCommand {
    /**
     * Suggests role.getName() for each Role value. Suggestions are only hints, so a typed word
     * outside them still reaches execute and is checked there.
     */
    private static final SuggestionProvider<CommandSourceStack> ROLE_SUGGESTIONS = (context, builder) -> {
        for (Role role : Role.values()) {
            builder.suggest(role.getName());
        }
        return builder.buildFuture();
    };
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("setrole")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("role", StringArgumentType.word())
                                .suggests(ROLE_SUGGESTIONS)
                                .executes(SetRoleCommand::execute))));
    }
    
    private static int execute(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer targetPlayer = EntityArgument.m_91474_(context, "player");
            String roleName = StringArgumentType.getString(context, "role");
            
            Role role = Role.fromString(roleName);
            if (role == null) {
                context.getSource().m_81352_(Component.m_237110_("command.setrole.invalid_role", roleName));
                return 0;
            }
            
            CompoundTag playerData = targetPlayer.getPersistentData();
            // Stores role.getName() rather than the raw argument, so the tag holds the name Role
            // itself produces, the same string the suggestions offer.
            playerData.m_128359_("passport_role", role.getName());
            
            context.getSource().m_288197_(() -> 
                Component.m_237110_("command.setrole.success", 
                    targetPlayer.m_7755_().getString(), role.getDisplayName()), true);
            
            targetPlayer.m_213846_(Component.m_237110_("command.setrole.notify", role.getDisplayName()));
            
            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("Failed to set role: " + e.getMessage()));
            return 0;
        }
    }
}
