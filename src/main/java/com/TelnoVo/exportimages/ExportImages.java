package com.TelnoVo.exportimages;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/**
 * Точка входа мода: Forge создаёт этот класс при загрузке и регистрирует обработчик команд.
 */
@Mod("exportimages")
public class ExportImages {

    /**
     * Construct this once. Each instance registers another handler, so every command would run
     * twice.
     */
    public ExportImages() {
        // onClientChat is an instance method, so the bus gets an instance of the handler.
        MinecraftForge.EVENT_BUS.register(new ClientCommandHandler());
    }
}
