// Stand-in for the game's part: drives the mod on the stand-in host.
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.jalberia.pisekpiskovec.storagetower.StorageTower;
import org.jalberia.pisekpiskovec.storagetower.block.ModBlocks;

public class Example {
    public static void main(String[] args) {
        new StorageTower();
        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 0, 0);
        level.m_7731_(pos, ModBlocks.STORAGE_CONTROLLER.get().m_49966_(), 3);
        for (int y = 1; y <= 3; y++) {
            level.m_7731_(new BlockPos(0, y, 0), ModBlocks.STORAGE_CRATE.get().m_49966_(), 3);
        }
        level.m_7731_(new BlockPos(0, 4, 0), ModBlocks.STORAGE_INTERFACE.get().m_49966_(), 3);
        level.m_7731_(new BlockPos(0, 5, 0), ModBlocks.STORAGE_CONTROLLER_CRAFTING.get().m_49966_(), 3);
        level.tickBlockEntities();
        Container storageInterface = (Container) level.m_7702_(new BlockPos(0, 4, 0));
        System.out.println("Tower of 3 crates: " + storageInterface.m_6643_() + " slots");

        storageInterface.m_6836_(0, new ItemStack(new Item(), 64));
        storageInterface.m_6836_(30, new ItemStack(new Item(), 10));
        ServerPlayer player = new ServerPlayer();
        System.out.println("Put in 64 + 10 items; right-click: "
                + ModBlocks.STORAGE_CONTROLLER.get().m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, null)
                + ", menu of " + player.f_36096_.f_38839_.size() + " slots");
        System.out.println("Shift-click moved " + player.f_36096_.m_7648_(player, 0).m_41613_() + " items");

        level.m_7731_(new BlockPos(0, 2, 0), Blocks.f_50016_.m_49966_(), 3);
        level.tickBlockEntities();
        System.out.println("Broke a crate: " + level.dropped.get(0).m_41613_() + " items dropped, "
                + storageInterface.m_6643_() + " slots left");
    }
}
