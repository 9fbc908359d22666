// Stand-in for Minecraft 1.16.5's ItemStack: its item and, for a map, the map id.
package net.minecraft.item;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(new Item(), -1);

    private final Item item;
    final int mapId;

    public ItemStack(Item item, int mapId) {
        this.item = item;
        this.mapId = mapId;
    }

    public Item func_77973_b() {
        return item;
    }
}
