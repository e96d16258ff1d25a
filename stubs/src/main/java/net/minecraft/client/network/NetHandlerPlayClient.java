// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.network.play.client.CPacketTabComplete;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** The client's connection to a server in the same process: the server handles each packet as it is sent. */
public class NetHandlerPlayClient {
    private final Minecraft mc;
    private final MinecraftServer server;

    public NetHandlerPlayClient(Minecraft mc, MinecraftServer server) {
        this.mc = mc;
        this.server = server;
    }

    public Collection<NetworkPlayerInfo> func_175106_d() {
        List<NetworkPlayerInfo> infos = new ArrayList<>();
        for (EntityPlayer player : server.func_184103_al().getPlayers()) infos.add(new NetworkPlayerInfo(player.getGameProfile(), player.getGameType()));
        return infos;
    }

    /** A chat line runs as a command or goes to every player; a Tab request is answered to the open chat screen. */
    public void func_147297_a(Packet packet) {
        FMLCommonHandler.instance().runOnServer(() -> {
            EntityPlayer player = mc.field_71439_g;
            if (packet instanceof CPacketChatMessage) {
                String message = ((CPacketChatMessage) packet).getMessage();
                if (message.startsWith("/")) {
                    server.func_71187_D().func_71556_a(player, message);
                } else {
                    server.func_184103_al().func_148539_a(new TextComponentString("<" + player.func_70005_c_() + "> " + message));
                }
            } else if (packet instanceof CPacketTabComplete) {
                CPacketTabComplete request = (CPacketTabComplete) packet;
                String[] matches = server.getTabCompletions(player, request.getMessage(), request.getTargetBlock()).toArray(new String[0]);
                mc.func_152344_a(() -> {
                    if (mc.field_71462_r instanceof GuiChat) ((GuiChat) mc.field_71462_r).func_184072_a(matches);
                });
            }
        });
    }

    /** A chat message from the server, as the client receives it. */
    public void handleChat(ITextComponent message) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
        if (!MinecraftForge.EVENT_BUS.post(event)) mc.field_71456_v.func_146158_b().func_146227_a(event.getMessage());
    }
}
