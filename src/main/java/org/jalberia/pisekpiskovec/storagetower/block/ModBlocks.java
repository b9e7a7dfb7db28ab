/*
 * Declares the mod's four blocks as lazy handles: each supplier builds its block, all with the
 * same default properties, only when the register fires on the mod bus.
 */
package org.jalberia.pisekpiskovec.storagetower.block;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jalberia.pisekpiskovec.storagetower.StorageTower;

public class ModBlocks {
    /**
     * Unless this register is attached to the mod bus, as the mod constructor does, get() on any
     * handle below throws.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, StorageTower.MOD_ID);

    public static final RegistryObject<Block> STORAGE_CONTROLLER = BLOCKS.register("storage_controller",
            () -> new StorageControllerBlock(Block.Properties.m_284310_()));
    public static final RegistryObject<Block> STORAGE_CONTROLLER_CRAFTING = BLOCKS.register("storage_controller_crafting",
            () -> new StorageCraftingControllerBlock(Block.Properties.m_284310_()));
    public static final RegistryObject<Block> STORAGE_CRATE = BLOCKS.register("storage_crate",
            () -> new StorageCrateBlock(Block.Properties.m_284310_()));
    public static final RegistryObject<Block> STORAGE_INTERFACE = BLOCKS.register("storage_interface",
            () -> new StorageInterfaceBlock(Block.Properties.m_284310_()));
}
