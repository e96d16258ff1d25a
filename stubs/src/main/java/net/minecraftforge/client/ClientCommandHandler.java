// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

/** The commands the client runs itself, before a chat line goes to the server. */
public class ClientCommandHandler extends CommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    public ClientCommandHandler() {
        super(null);
    }

    /** The integrated server, or none in multiplayer. */
    @Override
    protected MinecraftServer getServer() {
        return Minecraft.func_71410_x().func_71401_C();
    }

    /** A command the client lacks goes on to the server: nothing is said here. */
    @Override
    protected void unknownCommand(ICommandSender sender) {
    }
}
