// Stand-in for Minecraft 1.16.5's MaterialColor: the 64 map palette slots.
package net.minecraft.block.material;

public class MaterialColor {

    private static final int[] BASE_COLORS = {
            0x000000, 0x7FB238, 0xF7E9A3, 0xC7C7C7, 0xFF0000, 0xA0A0FF, 0xA7A7A7, 0x007C00,
            0xFFFFFF, 0xA4A8B8, 0x976D4D, 0x707070, 0x4040FF, 0x8F7748, 0xFFFCF5, 0xD87F33,
            0xB24CD8, 0x6699D8, 0xE5E533, 0x7FCC19, 0xF27FA5, 0x4C4C4C, 0x999999, 0x4C7F99,
            0x7F3FB2, 0x334CB2, 0x664C33, 0x667F33, 0x993333, 0x191919, 0xFAEE4D, 0x5CDBD5,
            0x4A80FF, 0x00D93A, 0x815631, 0x700200, 0xD1B1A1, 0x9F5224, 0x95576C, 0x706C8A,
            0xBA8524, 0x677535, 0xA04D4E, 0x392923, 0x876B62, 0x575C5C, 0x7A4958, 0x4C3E5C,
            0x4C3223, 0x4C522A, 0x8E3C2E, 0x251610, 0xBD3031, 0x943F61, 0x5C191D, 0x167E86,
            0x3A8E8C, 0x562C3E, 0x14B485};
    private static final int[] SHADES = {180, 220, 255, 135};

    /** Slots 0–58 hold the base colours, 59–63 are unused and null. */
    public static final MaterialColor[] field_76281_a = new MaterialColor[64];

    static {
        for (int i = 0; i < BASE_COLORS.length; i++) {
            field_76281_a[i] = new MaterialColor(BASE_COLORS[i]);
        }
    }

    private final int colorValue;

    private MaterialColor(int colorValue) {
        this.colorValue = colorValue;
    }

    /** The colour for shade 0–3, as 0xFF000000 | blue << 16 | green << 8 | red. */
    public int func_151643_b(int shade) {
        // A shade outside 0–3 throws here, while Minecraft's func_151643_b falls back to scale
        // 220.
        int scale = SHADES[shade];
        int red = (colorValue >> 16 & 0xFF) * scale / 255;
        int green = (colorValue >> 8 & 0xFF) * scale / 255;
        int blue = (colorValue & 0xFF) * scale / 255;
        return 0xFF000000 | blue << 16 | green << 8 | red;
    }
}
