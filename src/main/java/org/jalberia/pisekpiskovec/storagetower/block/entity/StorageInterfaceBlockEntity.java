/*
 * Block entity that offers the column's crates as a container with no menu of its own; all of its
 * slot behaviour comes from the tower base.
 */
package org.jalberia.pisekpiskovec.storagetower.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** The tower's {@link net.minecraft.world.Container} for hoppers and pipes. */
public class StorageInterfaceBlockEntity extends TowerBlockEntity {
    public StorageInterfaceBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STORAGE_INTERFACE.get(), pos, state);
    }
}
