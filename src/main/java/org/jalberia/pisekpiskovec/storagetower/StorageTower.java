/*
 * Mod entry point: when the loader constructs it, it attaches the block and block-entity registers
 * to the mod event bus, so their entries are created when registration runs.
 */
package org.jalberia.pisekpiskovec.storagetower;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.jalberia.pisekpiskovec.storagetower.block.ModBlocks;
import org.jalberia.pisekpiskovec.storagetower.block.entity.ModBlockEntities;

@Mod(StorageTower.MOD_ID)
public class StorageTower {
    /**
     * The namespace under which both registers create their ids.
     */
    public static final String MOD_ID = "storagetower";

    public StorageTower() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
    }
}
