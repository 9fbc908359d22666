// Stand-in for Minecraft 1.16.5's Direction, in its declaration order.
package net.minecraft.util;

import java.util.Locale;

public enum Direction {
    DOWN(Axis.Y), UP(Axis.Y), NORTH(Axis.Z), SOUTH(Axis.Z), WEST(Axis.X), EAST(Axis.X);

    public enum Axis { X, Y, Z }

    private final Axis axis;

    Direction(Axis axis) {
        this.axis = axis;
    }

    public String func_176742_j() {
        return name().toLowerCase(Locale.ROOT);
    }

    public Axis func_176740_k() {
        return axis;
    }
}
