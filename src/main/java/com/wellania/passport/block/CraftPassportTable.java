package com.wellania.passport.block;

import com.wellania.passport.block.entity.CraftPassportTableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Craft passport table block. It renders and opens like the passport writer, but holds a
 * CraftPassportTableBlockEntity.
 */
public class CraftPassportTable extends PassportWriterBlock {

    public CraftPassportTable(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CraftPassportTableBlockEntity(pos, state);
    }
}
