// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.GameType;

/** /gamemode <0-3>: sets the sending player's game mode and tells it. */
public class CommandGameMode extends CommandBase {
    @Override
    public String func_71517_b() {
        return "gamemode";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/gamemode <0-3>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 1) throw new WrongUsageException(func_71518_a(sender));
        EntityPlayer player = func_184884_a(server, sender, "@s", EntityPlayer.class);
        GameType type;
        try {
            // Only a number is read here; the game also takes names such as survival or s, and an
            // optional player.
            type = GameType.values()[Integer.parseInt(args[0])];
        } catch (RuntimeException e) {
            throw new CommandException("Unknown game mode '" + args[0] + "'");
        }
        player.setGameType(type);
        String name = type.name().charAt(0) + type.name().substring(1).toLowerCase();
        sender.func_145747_a(new TextComponentString("Set own game mode to " + name + " Mode"));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos pos) {
        return Collections.emptyList();
    }
}
