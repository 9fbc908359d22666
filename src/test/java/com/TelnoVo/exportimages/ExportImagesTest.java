/*
 * Drives each chat command through the static Forge event bus the way the client posts a typed
 * line, then checks the chat replies, the saved PNGs and the selection. The mod is built once for
 * the class, and its handler stays on the bus. Before each test, the shared Minecraft singleton
 * gets a fresh game folder, no server, this test's world and player and a new GUI, and the
 * selection is cleared. Maps are filled with one colour byte, so each exported pixel can be
 * checked against a known colour.
 */
package com.TelnoVo.exportimages;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each chat command through the mod as Forge loads it, on the stand-in client. */
class ExportImagesTest {

    /**
     * Expected pixels for colour bytes 18, 6 and 50. Byte / 4 picks palette slot 4, 1 or 12, and
     * byte % 4 = 2 picks the full 255 shade, so each is its slot's base colour with alpha FF.
     */
    private static final int RED = 0xFFFF0000, GREEN = 0xFF7FB238, BLUE = 0xFF4040FF;
    private static final String[] HELP = {
            "[ExportImages] Commands:",
            "//spos1 - first point (target block)",
            "//spos2 - second point (target block)",
            "//sexport - Collect maps in an area and save as PNGs",
            "//sclear - reset selection",
            "//shelp - this help command"};

    private final Minecraft mc = Minecraft.func_71410_x();
    private final ClientWorld world = new ClientWorld();
    /**
     * The centre of block (3, 64, -1) is about 5.94 from these eyes and that of (1, 66, 0) about
     * 6.15; the first test expects both to be accepted.
     */
    private final ClientPlayerEntity player = new ClientPlayerEntity(0.5, 65.62, -5.5);
    /**
     * Each test gets a new folder as its game folder, so an export from one test never shows up in
     * another's listing.
     */
    @TempDir
    Path gameDir;

    @BeforeAll
    static void loadMod() {
        new ExportImages();
    }

    /**
     * Minecraft.func_71410_x returns one instance for all tests, so each field is set again here.
     * A null serverData means single player, and a new IngameGui empties the sent-message list
     * checked below.
     */
    @BeforeEach
    void enterWorld() {
        mc.field_71412_D = gameDir.toFile();
        mc.serverData = null;
        mc.field_71441_e = world;
        mc.field_71439_g = player;
        mc.field_71456_v = new IngameGui();
        SelectionManager.clear();
    }

    /**
     * True when the mod cancelled the line, keeping it from going to the server.
     */
    private boolean chat(String line) {
        return MinecraftForge.EVENT_BUS.post(new ClientChatEvent(line));
    }

    private void aimAndChat(int x, int y, int z, String command) {
        player.target = new BlockPos(x, y, z);
        chat(command);
    }

    /**
     * Map ids follow the order of adding (0, 1, 2, …), and all 16384 bytes get one colour, so any
     * pixel of the map's 128 × 128 tile shows it.
     */
    private void addMap(int x, int y, int z, Direction facing, int colorByte) {
        MapData data = new MapData();
        Arrays.fill(data.field_76198_e, (byte) colorByte);
        world.maps.put(world.maps.size(), data);
        addFrame(x, y, z, facing, new ItemStack(new FilledMapItem(), world.maps.size() - 1));
    }

    private void addFrame(int x, int y, int z, Direction facing, ItemStack stack) {
        world.entities.add(new ItemFrameEntity(new BlockPos(x, y, z), facing, stack));
    }

    private String lastLine() {
        return player.chat.get(player.chat.size() - 1);
    }

    private void selectAndExport(int x1, int y1, int z1, int x2, int y2, int z2) {
        aimAndChat(x1, y1, z1, "//spos1");
        aimAndChat(x2, y2, z2, "//spos2");
        chat("//sexport");
    }

    /** The PNG that the last chat line names. */
    private Path savedPng() {
        // The path is everything after "-> " in the last chat line, which the save message ends
        // with.
        return Paths.get(lastLine().substring(lastLine().indexOf("-> ") + 3));
    }

    @Test
    void posCommandsTakeTheTargetedBlockWithinReach() {
        aimAndChat(3, 64, -1, "//spos1");
        aimAndChat(1, 66, 0, "//spos2");
        assertEquals(Arrays.asList("[ExportImages] Position 1: 3, 64, -1", "[ExportImages] Position 2: 1, 66, 0"),
                player.chat);

        // A null target and a block 600 away both get the same refusal, and neither moves the
        // corners set earlier.
        player.target = null;
        chat("//spos1");
        aimAndChat(0, 64, 600, "//spos2");
        assertEquals(Collections.nCopies(2, "[ExportImages] Aim at the block."), player.chat.subList(2, 4));
        assertEquals(new BlockPos(3, 64, -1), SelectionManager.getPos1());
        assertEquals(new BlockPos(1, 66, 0), SelectionManager.getPos2());
    }

    @Test
    void exportStitchesTheDominantWallIntoOnePng() throws IOException {
        mc.serverData = new ServerData("localhost:25565");
        addMap(0, 65, 0, Direction.NORTH, 18);
        addMap(1, 65, 0, Direction.NORTH, 6);
        addMap(0, 64, 0, Direction.NORTH, 50);
        // Only the three north-wall maps with data count. The plain item, the empty frame and map
        // id 99, which has no data, are left out, and the east frame is on another wall.
        addFrame(1, 64, 0, Direction.NORTH, new ItemStack(new Item(), -1));
        addMap(2, 64, 0, Direction.EAST, 10);
        addFrame(2, 65, 0, Direction.NORTH, ItemStack.EMPTY);
        addFrame(3, 65, 0, Direction.NORTH, new ItemStack(new FilledMapItem(), 99));

        selectAndExport(0, 64, 0, 3, 65, 0);
        Path png = savedPng();

        assertEquals("[ExportImages] Several walls were found. Exporting wall, looking at north",
                player.chat.get(2));
        assertTrue(lastLine().startsWith("[ExportImages] Saved: 3 map(s) -> "));
        // The colon of the server address becomes an underscore in the folder name.
        File folder = gameDir.resolve("exported_images").resolve("localhost_25565").toFile();
        assertArrayEquals(new File[] {png.toFile()}, folder.listFiles());
        assertTrue(png.getFileName().toString().matches("map_export_[0-9_.-]+\\.png"));
        BufferedImage image = ImageIO.read(png.toFile());
        assertEquals(256, image.getWidth());
        assertEquals(256, image.getHeight());
        // Seen from the north, larger x lies to the left: columns 0–127 are x 1 and rows 0–127 are
        // y 65, so the top left is the green map at (1, 65).
        assertEquals(GREEN, image.getRGB(0, 0));
        assertEquals(RED, image.getRGB(255, 127));
        // The tile for x 1, y 64 holds no map, so it stays fully transparent.
        assertEquals(0, image.getRGB(127, 255));
        assertEquals(BLUE, image.getRGB(128, 128));
    }

    @Test
    void exportRefusesWithoutCornersOrFramedMaps() {
        addFrame(0, 64, 0, Direction.NORTH, ItemStack.EMPTY);
        aimAndChat(0, 64, 0, "//spos1");
        chat("//sexport");
        assertEquals("[ExportImages] First, select the area: //spos1 и //spos2", lastLine());

        aimAndChat(0, 64, 0, "//spos2");
        chat("//sexport");
        assertEquals("[ExportImages] No maps were found in the selected area within the framework.", lastLine());
        assertFalse(Files.exists(gameDir.resolve("exported_images")));
    }

    @Test
    void clearForgetsBothCorners() {
        aimAndChat(0, 64, 0, "//spos1");
        aimAndChat(1, 65, 0, "//spos2");
        chat("//sclear");
        assertEquals("[ExportImages] Selection cleared.", lastLine());
        chat("//sexport");
        assertEquals("[ExportImages] First, select the area: //spos1 и //spos2", lastLine());
    }

    @Test
    void helpAndExportimagesListTheCommands() {
        chat("//shelp");
        chat("//exportimages");
        assertEquals(Arrays.asList(HELP), player.chat.subList(0, 6));
        assertEquals(Arrays.asList(HELP), player.chat.subList(6, 12));
    }

    @Test
    void onlyDoubleSlashLinesAreTakenTrimmedAndCaseInsensitive() {
        assertTrue(chat("  //SHELP "));
        assertEquals(Arrays.asList(HELP), player.chat);
        assertTrue(chat("//nope"));
        assertEquals("[ExportImages] Unknown command. Enter //shelp", lastLine());
        assertFalse(chat("hello"));
        assertFalse(chat("/tp 0 64 0"));
        // Six help lines plus one unknown-command reply.
        assertEquals(7, player.chat.size());
        // Handled commands are expected in the sent-message history, trimmed but in the case
        // typed. "hello" is absent because this helper, unlike ExampleGame, adds nothing itself.
        assertEquals(Arrays.asList("//SHELP", "//nope"), mc.field_71456_v.func_146158_b().func_146238_c());
    }

    @Test
    void eastWallRunsAgainstZSouthWallWithXInSingleplayerFolder() throws IOException {
        addMap(5, 64, 0, Direction.EAST, 18);
        addMap(5, 64, 1, Direction.EAST, 6);
        selectAndExport(5, 64, 0, 5, 64, 1);
        BufferedImage east = ImageIO.read(savedPng().toFile());
        // On an east wall, larger z lies to the left, so the z 1 map fills column 0.
        assertEquals(GREEN, east.getRGB(0, 0));
        assertEquals(RED, east.getRGB(128, 0));

        addMap(0, 64, 5, Direction.SOUTH, 18);
        addMap(1, 64, 5, Direction.SOUTH, 6);
        selectAndExport(0, 64, 5, 1, 64, 5);
        Path south = savedPng();
        assertEquals(gameDir.resolve("exported_images").resolve("singleplayer"), south.getParent());
        BufferedImage image = ImageIO.read(south.toFile());
        assertEquals(RED, image.getRGB(0, 0));
        assertEquals(GREEN, image.getRGB(128, 0));
    }

    @Test
    void exportReportsAFolderThatCannotBeMade() throws IOException {
        // With a plain file as the game folder, the export folder cannot be created under it.
        File notAFolder = Files.createFile(gameDir.resolve("game")).toFile();
        mc.field_71412_D = notAFolder;
        addMap(0, 64, 0, Direction.NORTH, 18);
        selectAndExport(0, 64, 0, 0, 64, 0);
        assertEquals("[ExportImages] Error saving the file. See logs for details.", lastLine());
    }

    @Test
    void colorBytesBecomeArgbPixels() {
        // Byte 0 and byte 238 (slot 59, null in the stub palette) are both expected as fully
        // transparent.
        assertEquals(0, MapColorConverter.toArgb(0));
        assertEquals(0, MapColorConverter.toArgb(59 * 4 + 2));
        // Byte 16 is slot 4 at shade 0, scale 180, so red is 255 * 180 / 255 = 0xB4. The stub puts
        // red in the low byte; ARGB puts it high.
        assertEquals(0xFFB40000, MapColorConverter.toArgb(16));
        assertEquals(BLUE, MapColorConverter.toArgb(50));
    }
}
