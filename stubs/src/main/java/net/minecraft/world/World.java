// Stand-in for Minecraft 1.16.5's World: the item frames in it and the map data it has received.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapData;

public class World {

    public final List<ItemFrameEntity> entities = new ArrayList<>();
    /** Map data by map id; a map the server has not sent yet is missing. */
    public final Map<Integer, MapData> maps = new HashMap<>();

    /** The entities of that class whose block overlaps the box. */
    public <T> List<T> func_217357_a(Class<T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<>();
        // Checks only item frames, as whole blocks, unlike Minecraft's per-entity bounding boxes.
        for (ItemFrameEntity entity : entities) {
            BlockPos pos = entity.func_174857_n();
            if (type.isInstance(entity)
                    && box.minX < pos.func_177958_n() + 1 && box.maxX > pos.func_177958_n()
                    && box.minY < pos.func_177956_o() + 1 && box.maxY > pos.func_177956_o()
                    && box.minZ < pos.func_177952_p() + 1 && box.maxZ > pos.func_177952_p()) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
