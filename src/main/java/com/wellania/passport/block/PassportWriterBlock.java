/*
 * Block type for the passport writer. m_142194_ creates the block entity that holds the passport
 * slot, m_7514_ has the block drawn as a plain model, and m_6227_ passes a player's use on to that
 * block entity's menu. CraftPassportTable extends it and overrides only m_142194_, so both blocks
 * share the shape and the way the menu opens.
 */
package com.wellania.passport.block;

import com.wellania.passport.block.entity.PassportWriterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Passport writer block. Using it on the server opens its block entity's menu; the block's
 * position is sent along so the client can find the same block entity.
 */
public class PassportWriterBlock extends BaseEntityBlock {

    public PassportWriterBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PassportWriterBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen opens only when f_46443_ is false and the block entity at pos is a
        // MenuProvider. A missing block entity, or one of another type, opens nothing, and the use
        // still returns the result below.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof MenuProvider provider) {
            NetworkHooks.openScreen((ServerPlayer) player, provider, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
