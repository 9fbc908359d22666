// Stand-in for Minecraft 1.16.5's ServerData: only the address.
package net.minecraft.client.multiplayer;

public class ServerData {

    public String field_78845_b;

    public ServerData(String address) {
        this.field_78845_b = address;
    }
}
