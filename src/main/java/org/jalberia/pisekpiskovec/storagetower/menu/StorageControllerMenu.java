/*
 * Builds a menu over any container, with the player's inventory after it, and moves stacks between
 * these two halves on shift-click. The slot count is taken once, when the menu is built, so crates
 * that join the tower later add no slots to an already open menu.
 */
package org.jalberia.pisekpiskovec.storagetower.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** The controllers' menu: a slot for each slot of the tower, nine to a row, then the player's 36. */
public class StorageControllerMenu extends AbstractContainerMenu {
    private final Container tower;

    public StorageControllerMenu(int containerId, Inventory inventory, Container tower) {
        super(null, containerId);
        this.tower = tower;
        int towerSlots = tower.m_6643_();
        for (int i = 0; i < towerSlots; i++) {
            // Slot i sits at column i % 9 and row i / 9, 18 pixels apart: slot 10 is at (26, 36).
            m_38897_(new Slot(tower, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        // Rows round up: 27 tower slots give 3 rows and top = 32 + 54 = 86; 28 slots give 4 rows
        // and top = 104.
        int top = 32 + (towerSlots + 8) / 9 * 18;
        // Menu index i shows inventory slot (i + 9) % 36: indices 0-26 get inventory slots 9-35,
        // indices 27-35 get the hotbar 0-8.
        for (int i = 0; i < 36; i++) {
            // The three inventory rows, then the hotbar.
            m_38897_(new Slot(inventory, (i + 9) % 36, 8 + i % 9 * 18, top + i / 9 * 18));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        ItemStack moved = stack.m_41777_();
        // The last 36 slots are always the player's, so every index before them is a tower slot.
        int towerSlots = f_38839_.size() - 36;
        boolean fromTower = index < towerSlots;
        // Tower stacks go to the player range filled from its end, so the hotbar first; player
        // stacks go into the tower from its start. An empty source, or nothing moved, gives the
        // empty stack.
        if (stack.m_41619_() || !m_38903_(stack, fromTower ? towerSlots : 0, fromTower ? f_38839_.size() : towerSlots, fromTower)) {
            return ItemStack.f_41583_;
        }
        // moved began as a copy of the whole stack; subtracting what stayed behind leaves the
        // amount that went over, e.g. 40 - 0 = 40.
        moved.m_41774_(stack.m_41613_());
        // An emptied source slot gets the shared empty stack instead of keeping a zero-count one.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return moved;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays usable only while the tower's block entity says it is valid.
        return tower.m_6542_(player);
    }
}
