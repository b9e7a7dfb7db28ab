/*
 * Declares one block-entity type for each of the four blocks, pairing each entity constructor with
 * the single block that may host it. The suppliers call get() on the block handles, so they can
 * only run once the blocks exist; this holds because Forge fills the block registry before the
 * block-entity one. Each entity class passes its own type from here to its super constructor, so a
 * type and its class must stay paired.
 */
package org.jalberia.pisekpiskovec.storagetower.block.entity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jalberia.pisekpiskovec.storagetower.StorageTower;
import org.jalberia.pisekpiskovec.storagetower.block.ModBlocks;

public class ModBlockEntities {
    /**
     * Ids repeat the block ids; the test checks that a placed crate's entity reports the crate
     * type from here.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, StorageTower.MOD_ID);

    public static final RegistryObject<BlockEntityType<StorageControllerBlockEntity>> STORAGE_CONTROLLER =
            BLOCK_ENTITIES.register("storage_controller", () -> BlockEntityType.Builder.m_155273_(
                    StorageControllerBlockEntity::new, ModBlocks.STORAGE_CONTROLLER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<StorageCraftingControllerBlockEntity>> STORAGE_CONTROLLER_CRAFTING =
            BLOCK_ENTITIES.register("storage_controller_crafting", () -> BlockEntityType.Builder.m_155273_(
                    StorageCraftingControllerBlockEntity::new, ModBlocks.STORAGE_CONTROLLER_CRAFTING.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<StorageCrateBlockEntity>> STORAGE_CRATE =
            BLOCK_ENTITIES.register("storage_crate", () -> BlockEntityType.Builder.m_155273_(
                    StorageCrateBlockEntity::new, ModBlocks.STORAGE_CRATE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<StorageInterfaceBlockEntity>> STORAGE_INTERFACE =
            BLOCK_ENTITIES.register("storage_interface", () -> BlockEntityType.Builder.m_155273_(
                    StorageInterfaceBlockEntity::new, ModBlocks.STORAGE_INTERFACE.get()).m_58966_(null));
}
