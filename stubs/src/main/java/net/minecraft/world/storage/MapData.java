// Stand-in for Minecraft 1.16.5's MapData: only the colour bytes.
package net.minecraft.world.storage;

public class MapData {

    /** 128 × 128 colour bytes, row by row. */
    public byte[] field_76198_e = new byte[128 * 128];
}
