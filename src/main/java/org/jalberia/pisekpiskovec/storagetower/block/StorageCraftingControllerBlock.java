/*
 * Defines the crafting controller block, built the same way as the plain controller but around
 * StorageCraftingControllerBlockEntity and the STORAGE_CONTROLLER_CRAFTING type. Using the block
 * on the non-f_46443_ side opens the entity's screen for a ServerPlayer. Each tick is forwarded to
 * the entity. Placement sweeps the X,Z column and makes matching controllers, crafting controllers
 * and interfaces drop their tower. Removal tells only the crafting controller at that spot.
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

public class StorageCraftingControllerBlock extends BaseEntityBlock {
    protected StorageCraftingControllerBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each crafting controller block gets its own entity, used both as the screen provider and
        // as the ticking object.
        return new StorageCraftingControllerBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // MODEL makes the block render from its block model.
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only a ServerPlayer on the side where level.f_46443_ is false gets a screen, since
        // NetworkHooks.openScreen requires a ServerPlayer.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            BlockEntity be = level.m_7702_(pos);
            // An entity of another type, or none at all, leaves the use with no effect but the
            // same return value.
            if (be instanceof StorageCraftingControllerBlockEntity controller) {
                // The crafting controller serves as menu provider, and pos travels with the
                // opening data.
                NetworkHooks.openScreen(serverPlayer, controller, pos);
            }
        }
        // The returned result is chosen by level.f_46443_ alone.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // The column is swept only when m_60734_() changes between the old and new state.
        if (state.m_60734_() != oldState.m_60734_()) {
            invalidateNearbyControllers(level, pos);
        }
    }

    /**
     * Looks at heights -64 to 320 in this position's X,Z column and tells any
     * controller, crafting controller or interface there to drop its cached tower.
     */
    private void invalidateNearbyControllers(Level level, BlockPos pos) {
        // On the side where level.f_46443_ is true, the method returns at once and invalidates
        // nothing.
        if (level.f_46443_) return;
        
        // Clear controllers in the same X,Z column that might be affected by the block change
        for (int y = -64; y <= 320; y++) {
            // Only Y varies, from the fixed lower bound to the fixed upper bound. For example, pos
            // (3, 12, 8) yields (3, -64, 8) through (3, 320, 8), including (3, 12, 8) itself.
            BlockPos checkPos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            // m_46749_ must pass before the state at a position is read.
            if (level.m_46749_(checkPos)) {
                BlockState blockState = level.m_8055_(checkPos);
                // Matching the state against the three registered storage blocks keeps entity
                // lookups to those positions only.
                if (blockState.m_60713_(ModBlocks.STORAGE_CONTROLLER.get()) || 
                    blockState.m_60713_(ModBlocks.STORAGE_CONTROLLER_CRAFTING.get()) ||
                    blockState.m_60713_(ModBlocks.STORAGE_INTERFACE.get())) {
                    BlockEntity be = level.m_7702_(checkPos);
                    // The else-if chain tests controller, then crafting controller, then
                    // interface, and calls invalidateTower on the first type that fits.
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
        // Removal touches only this position's entity. No column sweep runs here.
        if (state.m_60734_() != newState.m_60734_()) {
            // The entity is fetched before super.m_6810_ is called.
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof StorageCraftingControllerBlockEntity controller) {
                controller.invalidateTower();
            }
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The ticker exists only for the STORAGE_CONTROLLER_CRAFTING type. The lambda's entity is
        // that type, so its tick is called directly.
        return m_152132_(blockEntityType, ModBlockEntities.STORAGE_CONTROLLER_CRAFTING.get(),
                (tickLevel, tickPos, tickState, blockEntity) -> blockEntity.tick(tickLevel, tickPos, tickState));
    }
}
