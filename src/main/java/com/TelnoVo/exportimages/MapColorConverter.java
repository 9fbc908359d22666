package com.TelnoVo.exportimages;

import net.minecraft.block.material.MaterialColor;

final class MapColorConverter {

    private MapColorConverter() {}

    /**
     * @param colorByte Байт цвета из {@code MapData.colors[]}, 0–255.
     * @return ARGB-целочисленное значение пикселя для {@link java.awt.image.BufferedImage}.
     *         Возвращает полную прозрачность ({@code 0}) при нулевом значении байта.
     */
    static int toArgb(int colorByte) {
        // Byte 0 and anything negative map to a fully transparent pixel.
        if (colorByte <= 0) return 0x00000000;

        //Цвет кодируется: старшие 6 бит = индекс в массиве MaterialColor, младшие 2 бита = оттенок
        MaterialColor base = MaterialColor.field_76281_a[colorByte / 4];
        // Unused palette slots are null and also render transparent.
        if (base == null) {
            return 0x00000000;
        }

        // Возвращаем ARGB целое число: upper 8 bits = alpha, then R, G, B
        int abgr = base.func_151643_b(colorByte % 4);
        int b = (abgr >> 16) & 0xFF;
        int g = (abgr >> 8)  & 0xFF;
        int r =  abgr        & 0xFF;
        return (0xFF << 24) | (r << 16) | (g << 8) | b;
    }
}
