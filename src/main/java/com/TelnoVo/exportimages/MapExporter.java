/*
 * Exports the maps hung in item frames inside the current selection as one stitched PNG. export
 * turns SelectionManager's two corners into a block-inclusive box and collects the frames that
 * hold filled maps with colour data. It keeps only the frames facing the most common direction and
 * passes them to stitchAndSave, which places each map on a 128-pixel grid by its position on the
 * wall and writes the file through FileManager. Outcomes are reported in the player's chat, and IO
 * failures are also logged.
 */
package com.TelnoVo.exportimages;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.storage.MapData;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Обходит все рамки предметов в прямоугольной области выделения.
 * Оставляет карты, находящиеся на той же стене, что и большинство найденных рамок.
 */
public class MapExporter {

    private static final Logger LOGGER = LogManager.getLogger("ExportImages");

    /** Размер карты в Minecraft */
    private static final int MAP_SIZE = 128;

    private MapExporter() {}

    /**
     * Основной метод экспорта. Вызывается из обработчика команд.
     */
    public static void export() {
        Minecraft mc = Minecraft.func_71410_x();
        // The world is needed for the entity query and the map lookup, and the player is needed
        // for chat replies.
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        BlockPos minCorner = SelectionManager.getMin();
        BlockPos maxCorner = SelectionManager.getMax();

        // Adding 1 to the max corner makes the box cover the whole far block: corners (0,64,0) and
        // (2,65,0) give a box spanning 3×2×1 blocks.
        AxisAlignedBB searchBox = new AxisAlignedBB(
                minCorner.func_177958_n(),     minCorner.func_177956_o(),     minCorner.func_177952_p(),
                maxCorner.func_177958_n() + 1, maxCorner.func_177956_o() + 1, maxCorner.func_177952_p() + 1
        );

        List<ItemFrameEntity> allFrames = mc.field_71441_e.func_217357_a(ItemFrameEntity.class, searchBox);

        // Сначала отфильтруйте рамки, содержащие карты
        List<MapFrame> mapFrames = new ArrayList<>();
        for (ItemFrameEntity frame : allFrames) {
            ItemStack stack = frame.func_82335_i();
            // Empty frames and frames holding other items are skipped.
            if (!(stack.func_77973_b() instanceof FilledMapItem)) continue;

            MapData data = FilledMapItem.func_219994_a(stack, mc.field_71441_e);
            // Maps whose data or colour array is absent on the client are skipped, since drawMap
            // reads that array directly.
            if (data == null || data.field_76198_e == null) continue;

            mapFrames.add(new MapFrame(frame, data));
        }

        if (mapFrames.isEmpty()) {
            sendMessage(mc, "§c[ExportImages] No maps were found in the selected area within the framework.");
            return;
        }

        // Определите основное направление, в котором смотрит стена, исходя из большинства рамок.
        Direction wallFacing = detectDominantFacing(mapFrames);

        // Отфильтруйте все карты, которые не лежат на той же стороне, что и все остальное.
        List<MapFrame> filtered = new ArrayList<>();
        for (MapFrame mf : mapFrames) {
            if (mf.facing == wallFacing) {
                filtered.add(mf);
            }
        }

        if (filtered.isEmpty()) {
            // Если отфильтровано слишком много, используйте набор без фильтрации.
            filtered = mapFrames;
            wallFacing = mapFrames.get(0).facing;
        }

        // Fewer kept frames than found frames means that frames on other faces were dropped.
        if (filtered.size() < mapFrames.size()) {
            sendMessage(mc, "§e[ExportImages] Several walls were found. Exporting wall, looking at §f"
                            + wallFacing.func_176742_j());
        }

        try {
            Path outputPath = stitchAndSave(filtered, wallFacing);
            sendMessage(mc, "§a[ExportImages] Saved: §f" + filtered.size()
                            + " §amap(s) -> §f" + outputPath);
        } catch (IOException e) {
            LOGGER.error("Failed to save PNG", e);
            sendMessage(mc, "§c[ExportImages] Error saving the file. See logs for details.");
        }
    }

    private static Path stitchAndSave(List<MapFrame> frames, Direction facing)
            throws IOException {


        // frames is never empty here, so each min and max comes from real positions.
        int minPrimary = frames.stream().mapToInt(f -> getPrimary(f.pos, facing)).min().orElse(0);
        int maxPrimary = frames.stream().mapToInt(f -> getPrimary(f.pos, facing)).max().orElse(0);
        int minSecondary = frames.stream().mapToInt(f -> getSecondary(f.pos, facing)).min().orElse(0);
        int maxSecondary = frames.stream().mapToInt(f -> getSecondary(f.pos, facing)).max().orElse(0);

        // For example, frames spanning primary 10..12 and secondary 64..65 give 3 columns and 2
        // rows, which makes a 384×256 image.
        int cols = maxPrimary - minPrimary + 1;
        int rows = maxSecondary - minSecondary + 1;
        int imageWidth = cols * MAP_SIZE;
        int imageHeight= rows * MAP_SIZE;

        // A new ARGB buffer starts at zero, so grid cells with no map stay fully transparent.
        BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);

        for (MapFrame mf : frames) {
            int col;

            // Инвертировать столбцы, чтобы увеличить значения слева направо.
            if (facing == Direction.NORTH || facing == Direction.EAST) {
                col = maxPrimary - getPrimary(mf.pos, facing);
            } else {
                col = getPrimary(mf.pos, facing) - minPrimary;
            }

            // Строка: флип, чтобы увеличить значения вверх по оси Y
            int row = maxSecondary - getSecondary(mf.pos, facing);

            // Frames that share a block position overwrite each other, and the later one in the
            // list wins.
            drawMap(image, mf.mapData, col * MAP_SIZE, row * MAP_SIZE);
        }

        String timestamp  = FileManager.createTimestamp();
        String serverAddr = FileManager.getServerAddress();
        Path   outputPath = FileManager.resolveOutputPath(serverAddr, "map_export_" + timestamp);
        ImageIO.write(image, "png", outputPath.toFile());
        return outputPath;
    }

    /**
     * Copies one 128×128 map, whose colours are stored row by row at index px + py*128, onto the
     * canvas at the given pixel offset.
     */
    private static void drawMap(BufferedImage canvas, MapData mapData, int offsetX, int offsetY) {
        byte[] colors = mapData.field_76198_e;
        for (int py = 0; py < MAP_SIZE; py++) {
            for (int px = 0; px < MAP_SIZE; px++) {
                // The & 0xFF mask keeps values above 127 non-negative, so byte -1 becomes 255
                // before toArgb.
                int colorByte = colors[px + py * MAP_SIZE] & 0xFF;
                int argb = MapColorConverter.toArgb(colorByte);
                canvas.setRGB(offsetX + px, offsetY + py, argb);
            }
        }
    }

    /** Основная ось для сортировки в горизонтальном направлении. */
    private static int getPrimary(BlockPos pos, Direction facing) {
        // Y-axis facings return the same component as north/south walls, so floors and ceilings
        // share their column axis.
        if (facing.func_176740_k() == Direction.Axis.Y) {

            return pos.func_177958_n();
        } else if (facing.func_176740_k() == Direction.Axis.Z) {
            return pos.func_177958_n(); // For N/S walls, Z is constant; X forms a row
        } else {
            // For E/W walls, X is constant; Z forms a row
            return pos.func_177952_p();
        }
    }

    /** Вторичная ось для сортировки в вертикальном направлении. */
    private static int getSecondary(BlockPos pos, Direction facing) {
        // For floors and ceilings the third component serves as the row axis, and stitchAndSave's
        // flip puts its highest value in the top row.
        if (facing.func_176740_k() == Direction.Axis.Y) {
            // Для потолков/полов: вторичный размер Z (глубина)
            return pos.func_177952_p();
        }
        // Для стен вертикальным сорткой является ось Y
        return pos.func_177956_o();
    }

    /** Фасад, чаще всего встречающийся среди всех рамок. */
    private static Direction detectDominantFacing(List<MapFrame> frames) {
        // The EnumMap iterates in enum declaration order, and Stream.max keeps the first of equal
        // maxima, so a tie goes to the earlier constant: 3 NORTH and 3 SOUTH frames give NORTH.
        Map<Direction, Integer> counts = new EnumMap<>(Direction.class);
        for (MapFrame mf : frames) {
            counts.merge(mf.facing, 1, Integer::sum);
        }
        return counts.entrySet().stream()
                .max(Comparator.comparingInt(Map.Entry::getValue))
                .map(Map.Entry::getKey)
                .orElse(Direction.NORTH);
    }

    private static void sendMessage(Minecraft mc, String msg) {
        mc.field_71439_g.func_146105_b(new StringTextComponent(msg), false);
    }

    /**
     * Holds a snapshot of each frame's block position, facing and map data, taken when export
     * runs.
     */
    private static final class MapFrame {
        final BlockPos  pos;
        final Direction facing;
        final MapData   mapData;

        MapFrame(ItemFrameEntity frame, MapData data) {
            this.pos     = frame.func_174857_n();
            this.facing  = frame.func_174811_aO();
            this.mapData = data;
        }
    }
}
