// Stand-in for the Minecraft 1.16.5 client: the one instance and the parts of it that the mod reads.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public IngameGui field_71456_v = new IngameGui();
    public File field_71412_D = new File(".");
    /** The server the player is on, null in single player. */
    public ServerData serverData;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public ServerData func_147104_D() {
        return serverData;
    }
}
