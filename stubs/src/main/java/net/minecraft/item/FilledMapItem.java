// Stand-in for Minecraft 1.16.5's FilledMapItem.
package net.minecraft.item;

import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class FilledMapItem extends Item {

    /** The world's map data for the stack's map id, or null. */
    public static MapData func_219994_a(ItemStack stack, World world) {
        return world.maps.get(stack.mapId);
    }
}
