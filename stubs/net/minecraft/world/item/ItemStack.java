// Game stand-in.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack m_41777_() {
        return new ItemStack(item, m_41613_());
    }

    public ItemStack m_41620_(int amount) {
        ItemStack part = new ItemStack(item, Math.min(amount, m_41613_()));
        count -= part.m_41613_();
        return part;
    }

    /**
     * Null when empty; the game gives air.
     */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    /**
     * Always 64; the game asks the item.
     */
    public int m_41741_() {
        return 64;
    }

    public static boolean m_150942_(ItemStack first, ItemStack second) {
        return first.m_41720_() == second.m_41720_();
    }
}
