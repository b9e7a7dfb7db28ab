/*
 * Defines the storage controller block. Each placed block gets a StorageControllerBlockEntity,
 * which is opened as a screen for a ServerPlayer on use and ticked through the STORAGE_CONTROLLER
 * block entity type. Placement and removal keep cached tower data current. On placement, every
 * controller, crafting controller and interface found at loaded positions in the same X,Z column
 * is told to invalidateTower. On removal, only this position's own controller is told.
 */
package org.jalberia.pisekpiskovec.storagetower.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jalberia.pisekpiskovec.storagetower.block.entity.ModBlockEntities;
import org.jalberia.pisekpiskovec.storagetower.block.entity.StorageControllerBlockEntity;
import org.jalberia.pisekpiskovec.storagetower.block.entity.StorageCraftingControllerBlockEntity;
import org.jalberia.pisekpiskovec.storagetower.block.entity.StorageInterfaceBlockEntity;
import org.jetbrains.annotations.Nullable;

public class StorageControllerBlock extends BaseEntityBlock {
    protected StorageControllerBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each controller block gets its own entity, and that entity is both the screen that opens
        // and the object that ticks.
        return new StorageControllerBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Returns MODEL, so the block is drawn from its block model.
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // A screen opens only when level.f_46443_ is false and the player is a ServerPlayer,
        // because NetworkHooks.openScreen takes a ServerPlayer. Otherwise nothing opens.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            BlockEntity blockEntity = level.m_7702_(pos);
            // If the entity at pos is missing or of another type, the use does nothing, yet still
            // returns the same result.
            if (blockEntity instanceof StorageControllerBlockEntity controller) {
                // The controller acts as the menu provider, and pos is written into the opening
                // data, so the receiving side can find the same block.
                NetworkHooks.openScreen(serverPlayer, controller, pos);
            }
        }
        // The result depends only on level.f_46443_, not on whether a screen actually opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // A ticker is built only when the requested type matches STORAGE_CONTROLLER. The lambda
        // hands each tick's level, position and state to the entity's own tick.
        return m_152132_(blockEntityType, ModBlockEntities.STORAGE_CONTROLLER.get(),
                (tickLevel, tickPos, tickState, blockEntity) -> blockEntity.tick(tickLevel, tickPos, tickState));
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // The column is rescanned only when m_60734_() differs between the new and old state.
        // Changes that leave it equal cost no scan.
        if (state.m_60734_() != oldState.m_60734_()) {
            invalidateNearbyControllers(level, pos);
        }
    }

    /**
     * Scans every height from -64 to 320 in this block's X,Z column, wherever the block itself
     * stands, 385 positions in all.
     */
    private void invalidateNearbyControllers(Level level, BlockPos pos) {
        // Nothing is scanned when level.f_46443_ is true.
        if (level.f_46443_) return;
        
        // Invalidate controllers and interfaces in the same X,Z column
        for (int y = -64; y <= 320; y++) {
            // X and Z are taken from pos and only Y changes. For example, pos (10, 70, -5) checks
            // (10, -64, -5) up to (10, 320, -5). pos itself is included, so the block just placed
            // is matched too.
            BlockPos checkPos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (level.m_46749_(checkPos)) {
                BlockState blockState = level.m_8055_(checkPos);
                // The block state is tested first, so block entities are read only where one of
                // the three storage blocks stands.
                if (blockState.m_60713_(ModBlocks.STORAGE_CONTROLLER.get()) || 
                    blockState.m_60713_(ModBlocks.STORAGE_CONTROLLER_CRAFTING.get()) ||
                    blockState.m_60713_(ModBlocks.STORAGE_INTERFACE.get())) {
                    BlockEntity be = level.m_7702_(checkPos);
                    // The entity's type decides which invalidateTower runs. A matching state whose
                    // entity is none of the three types is passed over.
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
        // Removal invalidates only this position's own controller. Unlike placement, no column
        // scan runs here.
        if (state.m_60734_() != newState.m_60734_()) {
            // The entity is looked up before super.m_6810_ runs, so it is read while this method
            // still holds the old state.
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof StorageControllerBlockEntity controller) {
                controller.invalidateTower();
            }
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
