// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

public class CPacketChatMessage implements Packet {
    private final String message;

    public CPacketChatMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
