// Stand-in for Minecraft 1.16.5's chat GUI: only the list of sent messages.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class NewChatGui {

    private final List<String> sentMessages = new ArrayList<>();

    public List<String> func_146238_c() {
        return sentMessages;
    }
}
