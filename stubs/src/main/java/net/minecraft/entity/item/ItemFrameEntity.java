// Stand-in for Minecraft 1.16.5's ItemFrameEntity: its block, the way it faces and the stack it holds.
package net.minecraft.entity.item;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public class ItemFrameEntity {

    private final BlockPos pos;
    private final Direction facing;
    private final ItemStack stack;

    public ItemFrameEntity(BlockPos pos, Direction facing, ItemStack stack) {
        this.pos = pos;
        this.facing = facing;
        this.stack = stack;
    }

    public ItemStack func_82335_i() { return stack; }
    public BlockPos func_174857_n() { return pos; }
    public Direction func_174811_aO() { return facing; }
}
