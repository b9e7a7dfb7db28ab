// Game stand-in.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /**
     * Unlike the game's version, this never asks a slot whether it accepts the stack, and matches
     * stacks by item alone.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                int count = Math.min(stack.m_41613_(), stack.m_41741_() - there.m_41613_());
                if (count > 0 && (pass == 0 ? ItemStack.m_150942_(stack, there) : there.m_41619_())) {
                    if (pass == 0) {
                        there.m_41769_(count);
                        stack.m_41774_(count);
                        slot.m_6654_();
                    } else {
                        slot.m_5852_(stack.m_41620_(count));
                    }
                    moved = true;
                }
            }
        }
        return moved;
    }
}
