/*
 * Intercepts client chat messages that begin with "//", cancels them so they are not sent on, adds
 * them to the sent-message history and runs the matching selection or export command. //spos1 and
 * //spos2 store the raycast block in SelectionManager's static state, //sexport hands that state
 * to MapExporter only once both points exist, and //sclear resets it. Replies are written to the
 * local player's chat.
 */
package com.TelnoVo.exportimages;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Обрабатывает клиентские команды (начинающиеся на {@code //}).
 * Использует ClientChatEvent — событие шины событий Forge,
 * которое срабатывает до того, как сообщение будет отправлено на сервер.
 * Отменяя событие, мы гарантируем, что сервер никогда не увидит наши команды.
 */
public class ClientCommandHandler {

    /**
     * This method is non-static, so an instance of this class, not the class itself, has to be
     * registered on the Forge event bus for it to fire.
     */
    @SubscribeEvent
    public void onClientChat(ClientChatEvent event) {
        String message = event.getMessage().trim();
        // Matching uses the lowercased copy, so " //SPos1 " runs //spos1, while the history keeps
        // the trimmed text in its original casing.
        String messageLower = message.toLowerCase();

        // Ordinary chat and single-slash commands pass through untouched.
        if (!messageLower.startsWith("//")) {
            return;
        }

        // Отмена события не даёт сообщению уйти на сервер.
        event.setCanceled(true);
        // The message is recorded before the player check and the switch, so unknown or unexecuted
        // //-messages can still be recalled.
        addToChatHistory(message);

        Minecraft mc = Minecraft.func_71410_x();

        // The message is already swallowed at this point, but nothing runs, because sendMessage
        // dereferences this same field.
        if (mc.field_71439_g == null) {
            return;
        }

        // The switch matches the whole message exactly, so any extra text such as "//spos1 now"
        // lands in default.
        switch (messageLower) {

            case "//spos1": {
                // Используем Raycast, чтобы точно определить, на какой блок указывает игрок.
                BlockPos targetedBlock = RaycastHelper.getTargetedBlock(mc);
                // The result is null when the aim does not hit a block within reach, for example
                // when aiming at the sky, and the earlier point stays unchanged.
                if (targetedBlock == null) {
                    sendMessage(mc, "§c[ExportImages] Aim at the block.");
                    return;
                }
                // The points may be set in either order, because getMin and getMax sort them on
                // each axis.
                SelectionManager.setPos1(targetedBlock);
                sendMessage(mc, "§a[ExportImages] Position 1: §f" + formatPos(targetedBlock));
                break;
            }

            case "//spos2": {
                BlockPos targetedBlock = RaycastHelper.getTargetedBlock(mc);
                if (targetedBlock == null) {
                    sendMessage(mc, "§c[ExportImages] Aim at the block.");
                    return;
                }
                SelectionManager.setPos2(targetedBlock);
                sendMessage(mc, "§a[ExportImages] Position 2: §f" + formatPos(targetedBlock));
                break;
            }

            case "//sexport": {
                // This check is required because MapExporter.export reads getMin and getMax, which
                // use both points.
                if (!SelectionManager.isComplete()) {
                    sendMessage(mc, "§c[ExportImages] First, select the area: //spos1 и //spos2");
                    return;
                }
                MapExporter.export();
                break;
            }

            case "//sclear": {
                SelectionManager.clear();
                sendMessage(mc, "§e[ExportImages] Selection cleared.");
                break;
            }

            case "//shelp":
            case "//exportimages": {
                printHelp(mc);
                break;
            }

            default:
                sendMessage(mc, "§c[ExportImages] Unknown command. Enter //shelp");
                break;
        }
    }

    private static void printHelp(Minecraft mc) {
        sendMessage(mc, "§6[ExportImages] Commands:");
        sendMessage(mc, "§e//spos1 §7- first point (target block)");
        sendMessage(mc, "§e//spos2 §7- second point (target block)");
        sendMessage(mc, "§e//sexport §7- Collect maps in an area and save as PNGs");
        sendMessage(mc, "§e//sclear §7- reset selection");
        sendMessage(mc, "§e//shelp §7- this help command");
    }

    private static String formatPos(BlockPos pos) {
        return pos.func_177958_n() + ", " + pos.func_177956_o() + ", " + pos.func_177952_p();
    }

    private static void sendMessage(Minecraft mc, String message) {
        mc.field_71439_g.func_146105_b(new StringTextComponent(message), false);
    }
    private void addToChatHistory(String message) {
        Minecraft mc = Minecraft.func_71410_x();
        // Any Throwable raised while reaching the chat GUI is ignored, so a failed history write
        // never stops command handling.
        try {
            if (mc.field_71456_v != null && mc.field_71456_v.func_146158_b().func_146238_c() != null) {
                // func_146238_c() хранит отправленные сообщения, вызов add добавляет сообщение
                mc.field_71456_v.func_146158_b().func_146238_c().add(message);
            }
        } catch (Throwable ignored) {}
    }
}
