// Stand-in for Minecraft 1.20.1 (not the real game): one side's view of the shared world.
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockEntity> blockEntities;

    public Level(boolean clientSide, Map<BlockPos, BlockEntity> blockEntities) {
        this.f_46443_ = clientSide;
        this.blockEntities = blockEntities;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }
}
