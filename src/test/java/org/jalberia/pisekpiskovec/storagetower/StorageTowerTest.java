/*
 * Runs the mod in a small in-memory level: the static block builds the mod once so its registers
 * fill, place() sets a block at x=z=0 and ticks every block entity so towers rebuild, and open()
 * puts a crate at y=1, places the block under test at y=0 and right-clicks it. The tests then
 * check menu sizes, how slots map across crates, drops when a crate breaks, and shift-click moves
 * in both directions.
 */
package org.jalberia.pisekpiskovec.storagetower;

import static org.junit.Assert.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.jalberia.pisekpiskovec.storagetower.block.ModBlocks;
import org.jalberia.pisekpiskovec.storagetower.block.entity.ModBlockEntities;
import org.junit.Test;

public class StorageTowerTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    /**
     * A server-side level, new for each test because JUnit 4 makes a fresh instance per test
     * method.
     */
    private final Level level = new Level(false);

    static {
        // Every get() on a registry handle below depends on this having run once.
        new StorageTower();
    }

    private BlockEntity place(Level level, int y, RegistryObject<Block> block) {
        BlockPos pos = new BlockPos(0, y, 0);
        // A null block places air, which removes whatever block entity stood there.
        level.m_7731_(pos, (block == null ? Blocks.f_50016_ : block.get()).m_49966_(), 3);
        // Ticking after each placement rebuilds any tower that was invalidated before the caller
        // reads it.
        level.tickBlockEntities();
        return level.m_7702_(pos);
    }

    private ServerPlayer open(Level level, RegistryObject<Block> block, InteractionResult expected) {
        // The crate goes in first, so the block at y=0 finds one crate on its first tick.
        place(level, 1, ModBlocks.STORAGE_CRATE);
        place(level, 0, block);
        BlockState state = level.m_8055_(ORIGIN);
        ServerPlayer player = new ServerPlayer();
        // The click result depends on the side: CONSUME on a server level, SUCCESS on a client
        // one.
        assertEquals(expected, state.m_60734_().m_6227_(state, level, ORIGIN, player, InteractionHand.MAIN_HAND, null));
        return player;
    }

    @Test
    public void startRegistersTheBlocksAndTheirEntityTypes() {
        assertSame(ModBlockEntities.STORAGE_CRATE.get(), place(level, 0, ModBlocks.STORAGE_CRATE).m_58903_());
    }

    @Test
    public void controllerOpensItsMenuOnTheServerWhileItStands() {
        ServerPlayer player = open(level, ModBlocks.STORAGE_CONTROLLER, InteractionResult.CONSUME);
        // One crate gives 27 tower slots plus the player's 36.
        assertEquals(27 + 36, player.f_36096_.f_38839_.size());
        place(level, 0, null);
        // Replacing the controller with air makes the still-open menu invalid.
        assertFalse(player.f_36096_.m_6875_(player));
        // On a client level the click succeeds without opening any menu.
        assertNull(open(new Level(true), ModBlocks.STORAGE_CONTROLLER, InteractionResult.SUCCESS).f_36096_);
    }

    @Test
    public void craftingControllerOpensItsOwnMenu() {
        assertNotNull(open(level, ModBlocks.STORAGE_CONTROLLER_CRAFTING, InteractionResult.CONSUME).f_36096_);
        assertEquals("container.storagetower.storage_controller_crafting", ((MenuProvider) level.m_7702_(ORIGIN)).m_5446_().toString());
        assertNull(open(new Level(true), ModBlocks.STORAGE_CONTROLLER_CRAFTING, InteractionResult.SUCCESS).f_36096_);
    }

    @Test
    public void crateJoinsTheTowerWhenPlacedAndDropsItsItemsWhenBroken() {
        Container controller = (Container) place(level, 0, ModBlocks.STORAGE_CONTROLLER);
        place(level, 1, ModBlocks.STORAGE_CRATE);
        // Written before the second crate exists, into slot 0 of the crate at y=1.
        controller.m_6836_(0, new ItemStack(new Item(), 5));
        place(level, 2, ModBlocks.STORAGE_CRATE);
        // The second crate joins on the next tick: 2 × 27 = 54.
        assertEquals(54, controller.m_6643_());
        place(level, 1, null);
        // Only the y=2 crate is left, and the 5 items of the broken one are dropped.
        assertEquals(27, controller.m_6643_());
        assertEquals(5, level.dropped.get(0).m_41613_());
    }

    @Test
    public void crateBrokenFarAboveTheControllerLeavesItsTower() {
        // A crate at y=100 is far above the controller but still inside the scanned column.
        place(level, 100, ModBlocks.STORAGE_CRATE);
        Container controller = (Container) place(level, 0, ModBlocks.STORAGE_CONTROLLER);
        assertEquals(27, controller.m_6643_());
        place(level, 100, null);
        // Removing it must reach the controller even at that distance, leaving 0 slots.
        assertEquals(0, controller.m_6643_());
    }

    @Test
    public void interfacePutsIntoAndTakesFromTheCratesBottomFirst() {
        place(level, 1, ModBlocks.STORAGE_CRATE);
        place(level, 3, ModBlocks.STORAGE_CRATE);
        Container storageInterface = (Container) place(level, 5, ModBlocks.STORAGE_INTERFACE);
        // Slot 28 is slot 1 of the upper crate at y=3, since crates count bottom first; taking 1
        // of 3 leaves 2, which drop when that crate breaks.
        storageInterface.m_6836_(28, new ItemStack(new Item(), 3));
        assertEquals(1, storageInterface.m_7407_(28, 1).m_41613_());
        place(level, 3, null);
        assertEquals(2, level.dropped.get(0).m_41613_());
    }

    @Test
    public void shiftClickMovesAStackFromTheTowerToThePlayerAndBack() {
        ServerPlayer player = open(level, ModBlocks.STORAGE_CONTROLLER, InteractionResult.CONSUME);
        Container tower = (Container) level.m_7702_(ORIGIN);
        tower.m_6836_(0, new ItemStack(new Item(), 40));
        // All 40 leave tower slot 0 and land in menu index 62, the last hotbar slot, checked
        // first.
        assertEquals(40, player.f_36096_.m_7648_(player, 0).m_41613_());
        // Index 62 is 27 + 36 - 1; the 40 go back into tower slot 0, the first one tried.
        assertEquals(40, player.f_36096_.m_7648_(player, 62).m_41613_());
        assertEquals(40, tower.m_8020_(0).m_41613_());
        // The source slot is empty now, so a second shift-click moves nothing.
        assertSame(ItemStack.f_41583_, player.f_36096_.m_7648_(player, 62));
    }
}
