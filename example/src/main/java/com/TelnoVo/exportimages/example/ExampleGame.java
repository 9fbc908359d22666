package com.TelnoVo.exportimages.example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import com.TelnoVo.exportimages.ExportImages;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Plays the host's part on the stand-in Minecraft: a wall of framed maps, the mod constructed as
 * Forge does, and chat typed on standard input. {@code aim X Y Z} puts the crosshair on a block,
 * {@code aim} alone on nothing; every other line is typed into chat. The optional argument is the
 * address of the server the player is on.
 */
public class ExampleGame {

    public static void main(String[] args) throws IOException {
        Minecraft mc = Minecraft.func_71410_x();
        // Exports go under run/exported_images, in a folder named after the server, or
        // singleplayer when no argument is given.
        mc.field_71412_D = new File("run");
        if (args.length > 0) mc.serverData = new ServerData(args[0]);

        ClientWorld world = new ClientWorld();
        // Three north-facing maps outnumber the one east-facing map, so exporting this area keeps
        // the north wall.
        addMap(world, new BlockPos(0, 65, 0), Direction.NORTH, 18);
        addMap(world, new BlockPos(1, 65, 0), Direction.NORTH, 6);
        addMap(world, new BlockPos(0, 64, 0), Direction.NORTH, 50);
        world.entities.add(new ItemFrameEntity(new BlockPos(2, 65, 0), Direction.NORTH, ItemStack.EMPTY));
        addMap(world, new BlockPos(2, 64, 0), Direction.EAST, 10);
        mc.field_71441_e = world;
        // In front of the north-facing wall, eyes at 1.62 above the feet.
        ClientPlayerEntity player = new ClientPlayerEntity(1.0, 65.62, -4.0);
        mc.field_71439_g = player;

        // Must come before the loop, because constructing the mod is what registers its chat
        // handler on the bus.
        new ExportImages();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // An empty line splits into one empty word, so words[0] always exists.
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("aim")) {
                // Fewer than three numbers aims at nothing. A word that is not a number throws and
                // ends the program.
                player.target = words.length < 4 ? null : new BlockPos(
                        Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            } else if (!MinecraftForge.EVENT_BUS.post(new ClientChatEvent(line))) {
                mc.field_71456_v.func_146158_b().func_146238_c().add(line);
                System.out.println("<sent to the server> " + line);
            }
        }
    }

    private static void addMap(ClientWorld world, BlockPos pos, Direction facing, int colorByte) {
        MapData data = new MapData();
        Arrays.fill(data.field_76198_e, (byte) colorByte);
        // Ids follow the map count, so each call takes the next id from 0 upward.
        int mapId = world.maps.size();
        world.maps.put(mapId, data);
        world.entities.add(new ItemFrameEntity(pos, facing, new ItemStack(new FilledMapItem(), mapId)));
    }
}
