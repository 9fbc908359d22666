package com.TelnoVo.exportimages;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

/**
 * Управляет путями к файлам для хранения экспортируемых изображений.
 *
 * Дерево каталогов выглядит следующим образом:
 * <pre>
 *   exported_images/
 *       &lt;адрес-сервера&gt;/
 *           map_export_&lt;гггг-ММ-дд_ЧЧ.мм.сс&gt;.png
 * </pre>
 * Для однопользовательской игры {@link #getServerAddress()} возвращает {@code singleplayer}.
 */
public class FileManager {

    /**
     * @param serverAddress Имя папки, представляющее адрес сервера (или
     *                      {@code singleplayer} в одиночной игре).
     * @param filename      Имя файла без расширения.
     * @return Путь к PNG-файлу.
     * @throws IOException При сбое создания каталога.
     */
    public static Path resolveOutputPath(String serverAddress, String filename) throws IOException {
        // Output lives under the game directory, next to the other client folders.
        Path gameDir = Minecraft.func_71410_x().field_71412_D.toPath();
        Path rootDir = gameDir.resolve("exported_images");

        // Заменяем символы, недопустимые в именах папок
        Path serverDir = rootDir.resolve(sanitize(serverAddress));
        // Creates missing parents as needed and does nothing if the folder already exists.
        Files.createDirectories(serverDir);

        return serverDir.resolve(filename + ".png");
    }

    /**
     * Генерирует метку времени, пригодную для использования в качестве имени файла (формат: {@code гггг-ММ-дд_ЧЧ.мм.сс}).
     */
    public static String createTimestamp() {
        // Resolution is one second, so two exports in the same second resolve to the same file
        // name.
        return new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
    }

    /** Заменяет символы, недопустимые для имен файлов в Windows/Linux, символом подчеркивания. */
    private static String sanitize(String address) {
        // Example: "localhost:25565" becomes "localhost_25565", so the port colon never reaches
        // the file system.
        return address.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * Текущая строка адреса сервера или {@code singleplayer}, если мод работает в локальном мире.
     */
    public static String getServerAddress() {
        Minecraft mc = Minecraft.func_71410_x();
        ServerData serverData = mc.func_147104_D();
        // A missing server entry or address falls back to the single-player folder.
        if (serverData != null && serverData.field_78845_b != null) {
            return serverData.field_78845_b;
        }
        return "singleplayer";
    }
}
