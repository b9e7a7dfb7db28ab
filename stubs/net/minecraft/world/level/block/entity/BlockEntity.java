// Game stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos f_58858_;
    protected Level f_58857_;
    private boolean removed;

    /**
     * Ignores state, unlike Minecraft, which stores it as the block state.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        f_58858_ = pos;
    }

    public BlockEntityType<?> m_58903_() {
        return type;
    }

    public void m_142339_(Level level) {
        f_58857_ = level;
    }

    public boolean m_58901_() {
        return removed;
    }

    public void m_7651_() {
        removed = true;
    }

    public void m_6596_() {
    }
}
