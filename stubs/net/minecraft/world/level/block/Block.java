// Stand-in for Minecraft 1.20.1 (not the real game): a block type; its id is set at registration.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour {
    /** The registry id, such as feds_passport:passport_writer. */
    public String id;

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState m_49966_() {
        return new BlockState(this);
    }

    public String m_7705_() {
        return "block." + id.replace(':', '.');
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
}
