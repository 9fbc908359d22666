package com.TelnoVo.exportimages;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;

/**
 * Raycast от лица игрока с увеличенной дальностью.
 */
public final class RaycastHelper {

    /** Максимальное расстояние захвата. */
    private static final double MAX_REACH = 512.0D;

    private RaycastHelper() {}

    /**
     * Возвращает блок, на который в данный момент указывает игрок
     *
     * @param mc Текущий экземпляр Minecraft.
     * @return Позиция блока, или {@code null}, если в пределах досягаемости нет ни одного блока.
     */
    public static BlockPos getTargetedBlock(Minecraft mc) {
        ClientPlayerEntity player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null) return null;

        // Используйте объект raycast самого игрока
        RayTraceResult ray = player.func_213324_a(MAX_REACH, 1.0F, false);

        // A miss or an entity hit both return null, which the command handler reports as "Aim at
        // the block."
        if (ray.func_216346_c() != RayTraceResult.Type.BLOCK) {
            return null;
        }

        // The cast is only reached after the type check confirms a block hit.
        return ((BlockRayTraceResult) ray).func_216350_a();
    }
}
