/*
 * Serves the crates of one column as a single flat container by splitting each slot index into a
 * crate index and a slot inside that crate. The crate list is built lazily: the server-side tick
 * scans the column whenever the list is null, and invalidateTower drops it so the next tick scans
 * again. Until that tick, size is zero, the container reads as empty and clearing does nothing,
 * while the get, remove and set calls need the list to exist.
 */
package org.jalberia.pisekpiskovec.storagetower.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The crates of this X,Z column, bottom first, as one container: slot i is slot i % 27 of crate i / 27.
 */
public abstract class TowerBlockEntity extends BlockEntity implements Container {
    /**
     * Also the size of each crate's own container, so the index split below lines up with the
     * crates.
     */
    static final int CRATE_SLOTS = 27;

    /** The crates' containers, or null until the server's next tick rebuilds them. */
    @Nullable
    private List<Container> tower;

    protected TowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // Client levels never build a tower, and a built one is kept until invalidated.
        if (level.f_46443_ || tower != null) return;
        List<Container> crates = new ArrayList<>();
        // Scanning bottom to top fixes the slot order: with crates at y=1 and y=3, slots 0-26
        // belong to the lower crate and 27-53 to the upper one.
        for (int y = -64; y <= 320; y++) {
            BlockPos checkPos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            // Keeps each crate's own container, not a copy, so writes through the tower land in
            // the crates.
            if (level.m_46749_(checkPos) && level.m_7702_(checkPos) instanceof StorageCrateBlockEntity crate) {
                crates.add(crate.inventory);
            }
        }
        tower = crates;
    }

    public void invalidateTower() {
        tower = null;
    }

    @Override
    public int m_6643_() {
        // Three crates give 3 × 27 = 81 slots.
        return tower == null ? 0 : tower.size() * CRATE_SLOTS;
    }

    @Override
    public boolean m_7983_() {
        // With no tower built yet the container counts as empty.
        return tower == null || tower.stream().allMatch(Container::m_7983_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // Slot 30 maps to crate 30 / 27 = 1, slot 30 % 27 = 3; callers must keep the slot below
        // m_6643_() and call only after the tower is built.
        return tower.get(slot / CRATE_SLOTS).m_8020_(slot % CRATE_SLOTS);
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        return tower.get(slot / CRATE_SLOTS).m_7407_(slot % CRATE_SLOTS, count);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return tower.get(slot / CRATE_SLOTS).m_8016_(slot % CRATE_SLOTS);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        tower.get(slot / CRATE_SLOTS).m_6836_(slot % CRATE_SLOTS, stack);
    }

    @Override
    public boolean m_6542_(Player player) {
        // An open menu asks this; the test shows the menu turning invalid once the controller's
        // block is replaced by air.
        return !m_58901_();
    }

    @Override
    public void m_6211_() {
        if (tower != null) {
            // Empties the crates themselves, not just this view.
            tower.forEach(Container::m_6211_);
        }
    }
}
