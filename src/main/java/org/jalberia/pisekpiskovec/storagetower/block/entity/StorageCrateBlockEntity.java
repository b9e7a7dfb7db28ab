package org.jalberia.pisekpiskovec.storagetower.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StorageCrateBlockEntity extends BlockEntity {
    /**
     * Package-private so TowerBlockEntity can gather it. The 27 slots are one crate's share of the
     * tower index.
     */
    final SimpleContainer inventory = new SimpleContainer(TowerBlockEntity.CRATE_SLOTS);

    public StorageCrateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STORAGE_CRATE.get(), pos, state);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // A crate keeps no tower, so there is nothing to rebuild.
    }

    public void invalidateTower() {
        // A crate keeps no tower; its block tells the controllers and interfaces of its column.
    }

    /**
     * Spills every non-empty stack at this crate's own position.
     */
    public void drops() {
        Containers.m_19002_(f_58857_, f_58858_, inventory);
    }
}
