/*
 * Defines the storage crate block. Its StorageCrateBlockEntity ticks through the STORAGE_CRATE
 * type and has no screen. Placing a crate, or removing it, makes the controllers, crafting
 * controllers and interfaces in its X,Z column drop their cached tower. On removal, the crate
 * first invalidates its own tower and calls drops, then the column is swept.
 */
package org.jalberia.pisekpiskovec.storagetower.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jalberia.pisekpiskovec.storagetower.block.entity.ModBlockEntities;
import org.jalberia.pisekpiskovec.storagetower.block.entity.StorageControllerBlockEntity;
import org.jalberia.pisekpiskovec.storagetower.block.entity.StorageCraftingControllerBlockEntity;
import org.jalberia.pisekpiskovec.storagetower.block.entity.StorageCrateBlockEntity;
import org.jalberia.pisekpiskovec.storagetower.block.entity.StorageInterfaceBlockEntity;
import org.jetbrains.annotations.Nullable;

public class StorageCrateBlock extends BaseEntityBlock {
    protected StorageCrateBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each crate block gets its own StorageCrateBlockEntity.
        return new StorageCrateBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // MODEL makes the crate render from its block model.
        return RenderShape.MODEL;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // The column is swept only when m_60734_() differs between the new and old state.
        if (state.m_60734_() != oldState.m_60734_()) {
            invalidateNearbyControllers(level, pos);
        }
    }

    /**
     * Heights run from -64 to 320 in this crate's column, covering 385 positions; unloaded ones are
     * skipped.
     */
    private void invalidateNearbyControllers(Level level, BlockPos pos) {
        // Returns at once when level.f_46443_ is true, so no position is read there.
        if (level.f_46443_) return;
        
        // Invalidate controllers and interfaces in the same X,Z column
        for (int y = -64; y <= 320; y++) {
            // X and Z stay fixed. A crate at (0, 100, 0) checks (0, -64, 0) through (0, 320, 0).
            BlockPos checkPos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (level.m_46749_(checkPos)) {
                BlockState blockState = level.m_8055_(checkPos);
                // Crates themselves are not in this list, so only controllers, crafting
                // controllers and interfaces in the column are told. Other crates are left alone.
                if (blockState.m_60713_(ModBlocks.STORAGE_CONTROLLER.get()) || 
                    blockState.m_60713_(ModBlocks.STORAGE_CONTROLLER_CRAFTING.get()) ||
                    blockState.m_60713_(ModBlocks.STORAGE_INTERFACE.get())) {
                    BlockEntity be = level.m_7702_(checkPos);
                    // The entity's type selects which invalidateTower is called. An entity of any
                    // other type is skipped.
                    if (be instanceof StorageControllerBlockEntity controller) {
                        controller.invalidateTower();
                    } else if (be instanceof StorageCraftingControllerBlockEntity craftingController) {
                        craftingController.invalidateTower();
                    } else if (be instanceof StorageInterfaceBlockEntity interfaceBlock) {
                        interfaceBlock.invalidateTower();
                    }
                }
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The steps below run only when m_60734_() differs between the old and new state, and all
        // of them happen before super.m_6810_.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof StorageCrateBlockEntity crate) {
                // The crate invalidates its own tower first, then drops is called on it.
                crate.invalidateTower();
                crate.drops();
            }
            // Trigger tower invalidation when crate is removed
            invalidateNearbyControllers(level, pos);
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The ticker is returned only for the STORAGE_CRATE type. The lambda forwards level,
        // position and state to the crate's tick.
        return m_152132_(blockEntityType, ModBlockEntities.STORAGE_CRATE.get(),
                (tickLevel, tickPos, tickState, blockEntity) -> blockEntity.tick(tickLevel, tickPos, tickState));
    }
}
