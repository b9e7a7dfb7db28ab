/*
 * Block entity of the crafting controller: it opens the same menu class as the plain controller;
 * only its entity type and title key differ.
 */
package org.jalberia.pisekpiskovec.storagetower.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jalberia.pisekpiskovec.storagetower.menu.StorageControllerMenu;

public class StorageCraftingControllerBlockEntity extends TowerBlockEntity implements MenuProvider {
    public StorageCraftingControllerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STORAGE_CONTROLLER_CRAFTING.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        // The test reads this exact key back through the menu title.
        return Component.m_237115_("container.storagetower.storage_controller_crafting");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // Same slot layout as the plain controller: tower slots first, then the player's 36.
        return new StorageControllerMenu(containerId, inventory, this);
    }
}
