/*
 * Holds the two selection corners as static state shared by the command handler and the exporter.
 * getMin and getMax combine the corners on each axis, so they may be picked in any order.
 */
package com.TelnoVo.exportimages;

import net.minecraft.util.math.BlockPos;

public class SelectionManager {

    /**
     * Both fields are null until set, clear restores null, and isComplete checks both.
     */
    private static BlockPos pos1 = null;
    private static BlockPos pos2 = null;

    public static void setPos1(BlockPos pos) { pos1 = pos; }
    public static void setPos2(BlockPos pos) { pos2 = pos; }

    public static BlockPos getPos1() { return pos1; }
    public static BlockPos getPos2() { return pos2; }

    public static boolean isComplete() { return pos1 != null && pos2 != null; }

    /**
     * Минимальный (нижний северо-западный) угол выделения
     */
    public static BlockPos getMin() {
        // This requires both points to be set: pos1 (5,70,-3) and pos2 (1,64,2) give min (1,64,-3)
        // and max (5,70,2).
        return new BlockPos(
                Math.min(pos1.func_177958_n(), pos2.func_177958_n()),
                Math.min(pos1.func_177956_o(), pos2.func_177956_o()),
                Math.min(pos1.func_177952_p(), pos2.func_177952_p())
        );
    }

    /** Максимальный (верхний юго-восточный) угол выделения. */
    public static BlockPos getMax() {
        return new BlockPos(
                Math.max(pos1.func_177958_n(), pos2.func_177958_n()),
                Math.max(pos1.func_177956_o(), pos2.func_177956_o()),
                Math.max(pos1.func_177952_p(), pos2.func_177952_p())
        );
    }

    public static void clear() {
        pos1 = null;
        pos2 = null;
    }
}
