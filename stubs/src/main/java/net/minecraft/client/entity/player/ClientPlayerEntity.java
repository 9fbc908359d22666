// Stand-in for Minecraft 1.16.5's client player: its chat and the block under its crosshair.
package net.minecraft.client.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;

public class ClientPlayerEntity {

    /** Chat lines as the player sees them, formatting codes left out. */
    public final List<String> chat = new ArrayList<>();
    /** The block under the crosshair, null when the player aims at nothing. */
    public BlockPos target;
    private final double eyeX, eyeY, eyeZ;

    public ClientPlayerEntity(double eyeX, double eyeY, double eyeZ) {
        this.eyeX = eyeX;
        this.eyeY = eyeY;
        this.eyeZ = eyeZ;
    }

    public void func_146105_b(ITextComponent text, boolean actionBar) {
        String shown = text.getString().replaceAll("§.", "");
        chat.add(shown);
        System.out.println(shown);
    }

    /** The targeted block when its centre lies within {@code distance} of the eyes, else a miss. */
    public RayTraceResult func_213324_a(double distance, float partialTicks, boolean hitFluids) {
        if (target != null) {
            double dx = target.func_177958_n() + 0.5 - eyeX;
            double dy = target.func_177956_o() + 0.5 - eyeY;
            double dz = target.func_177952_p() + 0.5 - eyeZ;
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) <= distance) {
                return new BlockRayTraceResult(RayTraceResult.Type.BLOCK, target);
            }
        }
        return new BlockRayTraceResult(RayTraceResult.Type.MISS, null);
    }
}
