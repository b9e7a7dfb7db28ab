// Game stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class Player {
    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory();

    public Inventory m_150109_() {
        return inventory;
    }
}
