// Stand-in for Minecraft 1.16.5's AxisAlignedBB.
package net.minecraft.util.math;

public class AxisAlignedBB {

    public final double minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Keeps the bounds as given, unlike Minecraft, whose constructor sorts each pair into min and
     * max.
     */
    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }
}
