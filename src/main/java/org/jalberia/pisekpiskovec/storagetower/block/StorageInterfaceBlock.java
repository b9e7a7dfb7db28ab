/*
 * Defines the storage interface block. Each block gets a StorageInterfaceBlockEntity that ticks
 * through the STORAGE_INTERFACE type. Unlike the controllers, it has no use handler and opens no
 * screen. Placement sweeps the X,Z column and calls invalidateTower on controllers, crafting
 * controllers and interfaces there. Removal only invalidates the interface at that position.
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
import org.jalberia.pisekpiskovec.storagetower.block.entity.StorageInterfaceBlockEntity;
import org.jetbrains.annotations.Nullable;

public class StorageInterfaceBlock extends BaseEntityBlock {
    protected StorageInterfaceBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each interface block gets its own StorageInterfaceBlockEntity.
        return new StorageInterfaceBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // MODEL makes the block render from its block model.
        return RenderShape.MODEL;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // The sweep runs only when m_60734_() changes between the old and new state.
        if (state.m_60734_() != oldState.m_60734_()) {
            invalidateNearbyControllers(level, pos);
        }
    }

    /**
     * Checks heights -64 to 320 in this X,Z column and invalidates matching block entities;
     * unloaded positions are skipped.
     */
    private void invalidateNearbyControllers(Level level, BlockPos pos) {
        // When level.f_46443_ is true, the method returns without reading any position.
        if (level.f_46443_) return;
        
        // Invalidate controllers and interfaces in the same X,Z column
        for (int y = -64; y <= 320; y++) {
            // Only Y changes. For example, pos (-7, 40, 2) yields (-7, -64, 2) through (-7, 320,
            // 2), and the placed interface's own position is among them.
            BlockPos checkPos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (level.m_46749_(checkPos)) {
                BlockState blockState = level.m_8055_(checkPos);
                // The state check limits entity lookups to the three storage block kinds and
                // leaves every other height untouched.
                if (blockState.m_60713_(ModBlocks.STORAGE_CONTROLLER.get()) || 
                    blockState.m_60713_(ModBlocks.STORAGE_CONTROLLER_CRAFTING.get()) ||
                    blockState.m_60713_(ModBlocks.STORAGE_INTERFACE.get())) {
                    BlockEntity be = level.m_7702_(checkPos);
                    // Controller is tested first, then crafting controller, then interface, and
                    // the first type that fits has invalidateTower called.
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
        // Removal invalidates only this interface, and does so before super.m_6810_ runs. No
        // column sweep happens here.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof StorageInterfaceBlockEntity interfaceBlock) {
                interfaceBlock.invalidateTower();
            }
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // A ticker is built only for the STORAGE_INTERFACE type, and each tick is handed to the
        // interface entity's own tick.
        return m_152132_(blockEntityType, ModBlockEntities.STORAGE_INTERFACE.get(),
                (tickLevel, tickPos, tickState, blockEntity) -> blockEntity.tick(tickLevel, tickPos, tickState));
    }
}
