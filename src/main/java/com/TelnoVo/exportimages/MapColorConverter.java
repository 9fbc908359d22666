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
        int rgb = base.func_151643_b(colorByte % 4);
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8)  & 0xFF;
        int b =  rgb        & 0xFF;
        return (0xFF << 24) | (b << 16) | (g << 8) | r;
    }
}
